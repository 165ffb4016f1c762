/*
 * Binds HomeOtherFragmentContract.Model to HomeOtherFragmentModel for any graph that includes this
 * module.
 */
package com.velvaro.masterwifikey.di.module;

import com.velvaro.masterwifikey.mvp.contract.HomeOtherFragmentContract;
import com.velvaro.masterwifikey.mvp.model.HomeOtherFragmentModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract  class HomeOtherFragmentModule {

    @Binds
    abstract HomeOtherFragmentContract.Model bindHomeOtherFragmentModel(HomeOtherFragmentModel model);
 }
