/*
 * Maps FindContract.Model to FindModel, so a request for that Model yields a FindModel.
 */
package com.velvaro.masterwifikey.di.module;

import com.velvaro.masterwifikey.mvp.contract.FindContract;
import com.velvaro.masterwifikey.mvp.model.FindModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class FindFModule {

    @Binds
    abstract FindContract.Model bindsFindModel(FindModel model);

}
