/*
 * Defines the MVP contract of the search result screen: the model runs a paged item search with
 * filter arguments, and the view fills the filter panel and the result list.
 */
package com.velvaro.masterwifikey.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.velvaro.masterwifikey.mvp.model.entity.GoodsBean;
import com.velvaro.masterwifikey.mvp.model.entity.HotRecommend;

import java.util.List;

import io.reactivex.Observable;

public interface SearchResultContract {

    interface View extends IView {
        Activity getActivity();

        /**
         * The categories of the first answer, for the filter panel.
         */
        void fillConditionData(List<GoodsBean> itemCategories);

        void fillData(boolean isLoadMore);
    }

    interface Model extends IModel {
        /**
         * Arguments in the order of CommonService.searchItem.
         */
        Observable<HotRecommend> searchItem(int pageSize, int pageNum, String isTmall, String sortType, String location,
                                            String cat, String title, String isHasCoupon, String isNeedFreeShipment);
    }
}
