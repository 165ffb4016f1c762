/*
 * Declares an activity-scoped graph for the search screen. The builder takes the screen's View and
 * the shared AppComponent, SearchModule supplies the Model binding, and inject() fills a
 * SearchActivity's injectable fields.
 */
package com.velvaro.masterwifikey.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.velvaro.masterwifikey.di.module.SearchModule;
import com.velvaro.masterwifikey.mvp.contract.SearchContract;
import com.velvaro.masterwifikey.mvp.ui.activity.SearchActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = SearchModule.class, dependencies = AppComponent.class)
public interface SearchComponent {
    void inject(SearchActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The View passed here becomes a binding itself, so SearchModule's bindings can depend on
         * SearchContract.View with no module method for it.
         */
        @BindsInstance
        SearchComponent.Builder view(SearchContract.View view);

        SearchComponent.Builder appComponent(AppComponent appComponent);

        SearchComponent build();
    }
}
