/*
 * Any graph including this module gets a HomeRecommendModel wherever HomeRecommendContract.Model
 * is requested.
 */
package com.velvaro.masterwifikey.di.module;

import com.velvaro.masterwifikey.mvp.contract.HomeRecommendContract;
import com.velvaro.masterwifikey.mvp.model.HomeRecommendModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HomeRecommendModule {

    @Binds
    abstract HomeRecommendContract.Model bindHomeRecommendModel(HomeRecommendModel model);
}
