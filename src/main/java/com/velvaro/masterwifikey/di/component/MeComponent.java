/*
 * Declares the fragment-scoped component that DaggerMeComponent implements. It injects a
 * MeFragment using MeFModule, an AppComponent dependency and a bound MeContract.View.
 */
package com.velvaro.masterwifikey.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.velvaro.masterwifikey.di.module.MeFModule;
import com.velvaro.masterwifikey.mvp.contract.MeContract;
import com.velvaro.masterwifikey.mvp.ui.fragment.MeFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = MeFModule.class)
public interface MeComponent {
    void inject(MeFragment fragment);

    /**
     * DaggerMeComponent's build throws IllegalStateException when either setter was never called.
     */
    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(MeContract.View view);

        Builder appComponent(AppComponent appComponent);

        MeComponent build();
    }
}
