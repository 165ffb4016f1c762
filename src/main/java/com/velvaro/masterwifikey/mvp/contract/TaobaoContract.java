/*
 * Defines the MVP contract of the shopping tab. The model loads categories, index categories and
 * an Ip answer, and Service maps the two category loads to GET requests with type as a query
 * parameter.
 */
package com.velvaro.masterwifikey.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.velvaro.masterwifikey.mvp.model.entity.Category;
import com.velvaro.masterwifikey.mvp.model.entity.IndexCategory;
import com.velvaro.masterwifikey.mvp.model.entity.Ip;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 购物 tab: the index categories (the first one is the recommend page, its items the banner).
 */
public interface TaobaoContract {

    interface View extends IView {
    }

    interface Model extends IModel {
        Observable<Category> getCategories(String type);

        Observable<IndexCategory> getIndexCategories(String type);

        /**
         * Has no matching method in Service, so the model has to obtain it through some other
         * call.
         */
        Observable<Ip> getIpAddress();
    }

    interface Service {
        @GET("/api/getCategories")
        Observable<Category> getCategories(@Query("type") String type);

        @GET("/api/getIndexCategories")
        Observable<IndexCategory> getIndexCategories(@Query("type") String type);
    }
}
