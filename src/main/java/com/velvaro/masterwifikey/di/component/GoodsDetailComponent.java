/*
 * Declares the activity-scoped Dagger component that injects a GoodsDetailActivity, drawing on
 * GoodsDetailModule and on AppComponent as a dependency, with the GoodsDetailContract.View
 * supplied through the builder.
 */
package com.velvaro.masterwifikey.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.velvaro.masterwifikey.di.module.GoodsDetailModule;
import com.velvaro.masterwifikey.mvp.contract.GoodsDetailContract;
import com.velvaro.masterwifikey.mvp.ui.activity.GoodsDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = GoodsDetailModule.class)
public interface GoodsDetailComponent {
    void inject(GoodsDetailActivity goodsDetailActivity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(GoodsDetailContract.View view);

        Builder appComponent(AppComponent appComponent);

        GoodsDetailComponent build();
    }
}
