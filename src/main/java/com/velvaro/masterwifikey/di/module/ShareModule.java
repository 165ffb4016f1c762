/*
 * Maps ShareContract.Model to ShareModel for the share screen's graph.
 */
package com.velvaro.masterwifikey.di.module;

import com.velvaro.masterwifikey.mvp.contract.ShareContract;
import com.velvaro.masterwifikey.mvp.model.ShareModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ShareModule {

    @Binds
    abstract ShareContract.Model bindShareModel(ShareModel model);
}
