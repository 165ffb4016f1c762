/*
 * Binds the home contract's Model to HomeModel and supplies a fragment-scoped RxPermissions built
 * from the home View.
 */
package com.velvaro.masterwifikey.di.module;

import com.jess.arms.di.scope.FragmentScope;
import com.velvaro.masterwifikey.mvp.contract.HomeContract;
import com.velvaro.masterwifikey.mvp.model.HomeModel;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class HomeFModule {

    @Binds
    abstract HomeContract.Model bindsHomeModel(HomeModel model);

    @FragmentScope
    @Provides
    static RxPermissions provideRxPermissions(HomeContract.View view) {
        // Built on the View's fragment, so permission requests are tied to that fragment.
        // FragmentScope keeps one instance per component.
        return new RxPermissions(view.getFragment());
    }
}
