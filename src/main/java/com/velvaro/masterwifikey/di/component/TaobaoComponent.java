/*
 * Graph for the Taobao page, scoped to a fragment rather than an activity. It takes the View and
 * AppComponent from the builder, adds TaobaoModule, and injects a TaobaoFragment.
 */
package com.velvaro.masterwifikey.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.velvaro.masterwifikey.di.module.TaobaoModule;
import com.velvaro.masterwifikey.mvp.contract.TaobaoContract;
import com.velvaro.masterwifikey.mvp.ui.fragment.TaobaoFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * FragmentScope must match the scope of any scoped bindings in TaobaoModule. Otherwise Dagger
 * refuses to build the graph.
 */
@FragmentScope
@Component(modules = TaobaoModule.class, dependencies = AppComponent.class)
public interface TaobaoComponent {
    void inject(TaobaoFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        TaobaoComponent.Builder view(TaobaoContract.View view);

        TaobaoComponent.Builder appComponent(AppComponent appComponent);

        TaobaoComponent build();
    }
}
