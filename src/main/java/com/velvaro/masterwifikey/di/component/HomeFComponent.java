/*
 * Declares the fragment-scoped Dagger component that injects a HomeFragment, combining
 * HomeFModule, an AppComponent dependency and a HomeContract.View given to the builder.
 */
package com.velvaro.masterwifikey.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.velvaro.masterwifikey.di.module.HomeFModule;
import com.velvaro.masterwifikey.mvp.contract.HomeContract;
import com.velvaro.masterwifikey.mvp.ui.fragment.HomeFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = HomeFModule.class)
public interface HomeFComponent {
    void inject(HomeFragment fragment);

    /**
     * The view bound here becomes available to this component's bindings. build needs both the
     * view and the appComponent.
     */
    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(HomeContract.View view);

        Builder appComponent(AppComponent appComponent);

        HomeFComponent build();
    }
}
