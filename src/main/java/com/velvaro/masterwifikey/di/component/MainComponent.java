/*
 * Declares the activity-scoped component that DaggerMainComponent implements, injecting a
 * MainActivity from MainModule, an AppComponent dependency and a bound MainContract.View.
 */
package com.velvaro.masterwifikey.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.velvaro.masterwifikey.di.module.MainModule;
import com.velvaro.masterwifikey.mvp.contract.MainContract;
import com.velvaro.masterwifikey.mvp.ui.activity.MainActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = MainModule.class)
public interface MainComponent {
    void inject(MainActivity mainActivity);

    /**
     * DaggerMainComponent's build throws IllegalStateException if either setter was skipped.
     */
    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(MainContract.View view);

        Builder appComponent(AppComponent appComponent);

        MainComponent build();
    }
}
