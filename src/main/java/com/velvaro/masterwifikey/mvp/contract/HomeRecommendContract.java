/*
 * Defines the MVP contract of the home recommend page together with its Retrofit service. The
 * model loads index items by type, and Service maps that load to a GET on /api/getIndexItems with
 * type as a query parameter.
 */
package com.velvaro.masterwifikey.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.velvaro.masterwifikey.mvp.model.entity.HotRecommend;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HomeRecommendContract {

    interface View extends IView {
        Activity getActivity();

        String getTitle();

        void fillData(HotRecommend hotRecommend);
    }

    interface Model extends IModel {
        Observable<HotRecommend> getIndexItems(String type);
    }

    interface Service {
        /**
         * 首页热卖单品
         */
        @GET("/api/getIndexItems")
        Observable<HotRecommend> getIndexItems(@Query("type") String type);
    }
}
