/*
 * Loads category data for a fragment-scoped screen and requests an Ip result. getCategories and
 * getIndexCategories pass the type to the contract's Retrofit service. getIpAddress calls
 * CommonService with a fixed absolute URL. Each method returns the service's Observable unchanged.
 * Gson and Application are field-injected and nulled in onDestroy.
 */
package com.velvaro.masterwifikey.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.velvaro.masterwifikey.mvp.contract.TaobaoContract;
import com.velvaro.masterwifikey.mvp.model.api.service.CommonService;
import com.velvaro.masterwifikey.mvp.model.entity.Category;
import com.velvaro.masterwifikey.mvp.model.entity.IndexCategory;
import com.velvaro.masterwifikey.mvp.model.entity.Ip;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class TaobaoModel extends BaseModel implements TaobaoContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public TaobaoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<Category> getCategories(String type) {
        return mRepositoryManager.obtainRetrofitService(TaobaoContract.Service.class)
                .getCategories(type);
    }

    /**
     * Same service as getCategories, obtained again on each call; only the endpoint and the result
     * type differ.
     */
    @Override
    public Observable<IndexCategory> getIndexCategories(String type) {
        return mRepositoryManager.obtainRetrofitService(TaobaoContract.Service.class)
                .getIndexCategories(type);
    }

    @Override
    public Observable<Ip> getIpAddress() {
        // The address is written here in full, so changing the endpoint means editing this string.
        return mRepositoryManager.obtainRetrofitService(CommonService.class)
                .getIp("http://ip.360.cn/IPShare/info");
    }
}
