/*
 * Builds the graph for the search result screen, scoped to one activity. It joins AppComponent's
 * shared bindings with SearchResultModule and a View handed in through the builder, then injects
 * the fields of a SearchResultActivity.
 */
package com.velvaro.masterwifikey.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.velvaro.masterwifikey.di.module.SearchResultModule;
import com.velvaro.masterwifikey.mvp.contract.SearchResultContract;
import com.velvaro.masterwifikey.mvp.ui.activity.SearchResultActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = SearchResultModule.class, dependencies = AppComponent.class)
public interface SearchResultComponent {
    void inject(SearchResultActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        SearchResultComponent.Builder view(SearchResultContract.View view);

        /**
         * The dependency component must be set before build(). Dagger's builder throws
         * IllegalStateException when a required dependency or bound instance is missing.
         */
        SearchResultComponent.Builder appComponent(AppComponent appComponent);

        SearchResultComponent build();
    }
}
