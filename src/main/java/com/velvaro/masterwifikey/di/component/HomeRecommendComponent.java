/*
 * Declares the fragment-scoped Dagger component that injects a HomeRecommendFragment, using
 * HomeRecommendModule, a dependency on AppComponent, and a HomeRecommendContract.View bound
 * through its builder.
 */
package com.velvaro.masterwifikey.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.velvaro.masterwifikey.di.module.HomeRecommendModule;
import com.velvaro.masterwifikey.mvp.contract.HomeRecommendContract;
import com.velvaro.masterwifikey.mvp.ui.fragment.HomeRecommendFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = HomeRecommendModule.class)
public interface HomeRecommendComponent {
    void inject(HomeRecommendFragment fragment);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(HomeRecommendContract.View view);

        Builder appComponent(AppComponent appComponent);

        HomeRecommendComponent build();
    }
}
