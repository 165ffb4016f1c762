/*
 * Builds SearchActivity's dependencies and injects three fields into it. The builder insists on
 * both a view and the AppComponent. initialize creates adapters for the repository manager, Gson
 * and application, feeds them to a memoized model provider, and keeps the AppComponent itself.
 * inject() takes the model from that provider but asks the AppComponent directly for the error
 * handler and repository manager on every call.
 */
package com.velvaro.masterwifikey.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.velvaro.masterwifikey.mvp.contract.SearchContract;
import com.velvaro.masterwifikey.mvp.model.SearchModel;
import com.velvaro.masterwifikey.mvp.model.SearchModel_Factory;
import com.velvaro.masterwifikey.mvp.ui.activity.SearchActivity;
import com.velvaro.masterwifikey.mvp.ui.activity.SearchActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injects SearchActivity with its (cached) SearchModel, the app's RxErrorHandler and repository
 * manager; there is no presenter, so mPresenter stays null.
 */
public final class DaggerSearchComponent implements SearchComponent {
  /**
   * Kept for injectSearchActivity, which reads two dependencies straight from the AppComponent
   * instead of through providers.
   */
  private AppComponent appComponent;

  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * Memoized: every inject through this component gets the same SearchModel.
   */
  private Provider<SearchModel> searchModelProvider;

  private DaggerSearchComponent(Builder builder) {
    initialize(builder);
  }

  public static SearchComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The model provider captures the three adapters, so they are assigned first. appComponent is
   * stored last; it is read only when inject runs, after initialize has finished.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
    this.applicationProvider =
        new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
    // Arguments must follow the SearchModel_Factory.create order: repository manager, Gson,
    // application.
    this.searchModelProvider =
        DoubleCheck.provider(
            SearchModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(SearchActivity activity) {
    injectSearchActivity(activity);
  }

  /**
   * The model comes from the memoized provider, while the error handler and repository manager are
   * fetched from the AppComponent on each call. Any null result throws NullPointerException before
   * the later fields are set.
   */
  private SearchActivity injectSearchActivity(SearchActivity instance) {
    SearchActivity_MembersInjector.injectMModel(instance, searchModelProvider.get());
    SearchActivity_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    SearchActivity_MembersInjector.injectMRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Setters reject null with NullPointerException and return this for chaining.
   */
  private static final class Builder implements SearchComponent.Builder {
    private AppComponent appComponent;

    private SearchContract.View view;

    @Override
    public Builder view(SearchContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public SearchComponent build() {
      // Both inputs are required: the AppComponent is checked first, and a missing input raises an
      // IllegalStateException naming its type.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(SearchContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchComponent(this);
    }
  }

  /**
   * Adapters forward one AppComponent accessor per get() and turn a null result into a
   * NullPointerException with the message shown.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager
      implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_gson implements Provider<Gson> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_gson(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_application
      implements Provider<Application> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
