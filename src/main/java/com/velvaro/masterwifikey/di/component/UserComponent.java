/*
 * Activity-scoped graph for the user screen. It merges AppComponent, UserModule and the View
 * supplied to the builder, and inject() fills UserActivity's fields.
 */
package com.velvaro.masterwifikey.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.velvaro.masterwifikey.di.module.UserModule;
import com.velvaro.masterwifikey.mvp.contract.UserContract;
import com.velvaro.masterwifikey.mvp.ui.activity.UserActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = UserModule.class, dependencies = AppComponent.class)
public interface UserComponent {
    void inject(UserActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The bound View is what the UserModule factories, such as those for RxPermissions and the
         * layout manager, read through their view providers.
         */
        @BindsInstance
        UserComponent.Builder view(UserContract.View view);

        UserComponent.Builder appComponent(AppComponent appComponent);

        UserComponent build();
    }
}
