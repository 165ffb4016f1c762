/*
 * Ties MeContract.Model to MeModel for graphs that include this module.
 */
package com.velvaro.masterwifikey.di.module;

import com.velvaro.masterwifikey.mvp.contract.MeContract;
import com.velvaro.masterwifikey.mvp.model.MeModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MeFModule {

    @Binds
    abstract MeContract.Model bindsMeModel(MeModel model);

}
