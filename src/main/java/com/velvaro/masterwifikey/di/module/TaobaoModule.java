/*
 * Binds TaobaoContract.Model to TaobaoModel for the Taobao fragment's graph.
 */
package com.velvaro.masterwifikey.di.module;

import com.velvaro.masterwifikey.mvp.contract.TaobaoContract;
import com.velvaro.masterwifikey.mvp.model.TaobaoModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class TaobaoModule {

    @Binds
    abstract TaobaoContract.Model bindsModel(TaobaoModel model);

}
