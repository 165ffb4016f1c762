/*
 * Makes GoodsDetailModel the object handed out wherever GoodsDetailContract.Model is injected.
 */
package com.velvaro.masterwifikey.di.module;

import com.velvaro.masterwifikey.mvp.contract.GoodsDetailContract;
import com.velvaro.masterwifikey.mvp.model.GoodsDetailModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class GoodsDetailModule {

    @Binds
    abstract GoodsDetailContract.Model bindGoodsDetailModel(GoodsDetailModel model);
}
