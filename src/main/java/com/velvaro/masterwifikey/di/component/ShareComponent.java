/*
 * Activity-scoped graph for the share screen. It takes the View and AppComponent through its
 * builder, adds ShareModule, and fills ShareActivity's injectable fields when inject() is called.
 */
package com.velvaro.masterwifikey.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.velvaro.masterwifikey.di.module.ShareModule;
import com.velvaro.masterwifikey.mvp.contract.ShareContract;
import com.velvaro.masterwifikey.mvp.ui.activity.ShareActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = ShareModule.class, dependencies = AppComponent.class)
public interface ShareComponent {
    /**
     * Call only after build() has received both view and appComponent, which is the only way to
     * obtain this component.
     */
    void inject(ShareActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        ShareComponent.Builder view(ShareContract.View view);

        ShareComponent.Builder appComponent(AppComponent appComponent);

        ShareComponent build();
    }
}
