/*
 * Supplies home recommendation data to a fragment-scoped screen. getIndexItems asks the repository
 * manager for the contract's Retrofit service, passes the type through unchanged and returns that
 * service's Observable of HotRecommend as is. Gson and Application are set after construction and
 * set to null in onDestroy.
 */
package com.velvaro.masterwifikey.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.velvaro.masterwifikey.mvp.contract.HomeRecommendContract;
import com.velvaro.masterwifikey.mvp.model.entity.HotRecommend;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class HomeRecommendModel extends BaseModel implements HomeRecommendContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public HomeRecommendModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling runs after the base teardown, so any use of these fields after destroy sees
        // null.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<HotRecommend> getIndexItems(String type) {
        return mRepositoryManager.obtainRetrofitService(HomeRecommendContract.Service.class)
                .getIndexItems(type);
    }
}
