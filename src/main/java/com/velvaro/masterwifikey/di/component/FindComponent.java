/*
 * Declares the fragment-scoped Dagger component that injects a FindFragment, using the bindings of
 * FindFModule, a dependency on AppComponent, and a FindContract.View bound through the builder.
 */
package com.velvaro.masterwifikey.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.velvaro.masterwifikey.di.module.FindFModule;
import com.velvaro.masterwifikey.mvp.contract.FindContract;
import com.velvaro.masterwifikey.mvp.ui.fragment.FindFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FindFModule.class)
public interface FindComponent {
    void inject(FindFragment fragment);

    /**
     * Both view and appComponent must be called before build. Calling view with null is rejected.
     */
    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(FindContract.View view);

        Builder appComponent(AppComponent appComponent);

        FindComponent build();
    }
}
