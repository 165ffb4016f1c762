/*
 * Wires the security check screen: an activity-scoped graph combining AppComponent,
 * SecurityCheckModule and the View bound through the builder. SecurityCheckActivity receives its
 * injected fields through inject().
 */
package com.velvaro.masterwifikey.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.velvaro.masterwifikey.di.module.SecurityCheckModule;
import com.velvaro.masterwifikey.mvp.contract.SecurityCheckContract;
import com.velvaro.masterwifikey.mvp.ui.activity.SecurityCheckActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = SecurityCheckModule.class, dependencies = AppComponent.class)
public interface SecurityCheckComponent {
    void inject(SecurityCheckActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binding the View as an instance lets the Model-side bindings reach it without a module
         * constructor, and build() rejects a builder where it was never set.
         */
        @BindsInstance
        SecurityCheckComponent.Builder view(SecurityCheckContract.View view);

        SecurityCheckComponent.Builder appComponent(AppComponent appComponent);

        SecurityCheckComponent build();
    }
}
