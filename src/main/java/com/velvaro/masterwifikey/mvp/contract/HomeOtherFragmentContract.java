/*
 * Defines the MVP contract of a home tab that lists keyword search results page by page; fillData
 * tells the view whether the call is for a further page.
 */
package com.velvaro.masterwifikey.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.velvaro.masterwifikey.mvp.model.entity.HotRecommend;

import io.reactivex.Observable;

public interface HomeOtherFragmentContract {

    interface View extends IView {
        Activity getActivity();

        void fillData(boolean isLoadMore);

        void onPageGridClick(int position);
    }

    interface Model extends IModel {
        /**
         * sortType: "1" 综合, "2" 销量, "3" 价格从低到高 (the same as the search result screen).
         */
        Observable<HotRecommend> searchItem(int pageSize, int pageNum, String sortType, String keyword);
    }
}
