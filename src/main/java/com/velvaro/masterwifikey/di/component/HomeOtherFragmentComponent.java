/*
 * Declares the fragment-scoped Dagger component that injects a HomeOtherFragmentFragment. It pulls
 * from HomeOtherFragmentModule and from AppComponent as a dependency, and takes its
 * HomeOtherFragmentContract.View through the builder.
 */
package com.velvaro.masterwifikey.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.velvaro.masterwifikey.di.module.HomeOtherFragmentModule;
import com.velvaro.masterwifikey.mvp.contract.HomeOtherFragmentContract;
import com.velvaro.masterwifikey.mvp.ui.fragment.HomeOtherFragmentFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = HomeOtherFragmentModule.class)
public interface HomeOtherFragmentComponent {
    void inject(HomeOtherFragmentFragment homeOtherFragmentFragment);

    /**
     * The setters return the builder so they can be chained before build. build requires that both
     * of them have been called.
     */
    @Component.Builder
    interface Builder {

        @BindsInstance
        HomeOtherFragmentComponent.Builder view(HomeOtherFragmentContract.View view);

        HomeOtherFragmentComponent.Builder appComponent(AppComponent appComponent);

        HomeOtherFragmentComponent build();
    }
}
