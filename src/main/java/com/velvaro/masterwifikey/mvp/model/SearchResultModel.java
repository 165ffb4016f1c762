package com.velvaro.masterwifikey.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.velvaro.masterwifikey.mvp.contract.SearchResultContract;
import com.velvaro.masterwifikey.mvp.model.api.service.CommonService;
import com.velvaro.masterwifikey.mvp.model.entity.HotRecommend;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Activity-scoped model. The injected fields are set after construction and cleared in onDestroy.
 */
@ActivityScope
public class SearchResultModel extends BaseModel implements SearchResultContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public SearchResultModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, mGson and mApplication are null, so nothing here may use them.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<HotRecommend> searchItem(int pageSize, int pageNum, String isTmall, String sortType, String location, String cat, String title, String isHasCoupon, String isNeedFreeShipment) {
        // All nine arguments are forwarded unchanged and in order, so this order must match the
        // service method. Nulls or any pageSize and pageNum values go through without checks.
        return mRepositoryManager.obtainRetrofitService(CommonService.class)
                .searchItem(pageSize, pageNum, isTmall, sortType, location, cat, title, isHasCoupon, isNeedFreeShipment);
    }
}
