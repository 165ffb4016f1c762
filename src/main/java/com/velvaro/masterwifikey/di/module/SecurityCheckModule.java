/*
 * Makes SecurityCheckModel the implementation injected for SecurityCheckContract.Model.
 */
package com.velvaro.masterwifikey.di.module;

import com.velvaro.masterwifikey.mvp.contract.SecurityCheckContract;
import com.velvaro.masterwifikey.mvp.model.SecurityCheckModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SecurityCheckModule {

    @Binds
    abstract SecurityCheckContract.Model bindSecurityModel(SecurityCheckModel model);
}
