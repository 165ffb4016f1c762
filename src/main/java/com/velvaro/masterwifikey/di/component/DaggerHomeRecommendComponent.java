/*
 * Assembles HomeRecommendFragment's dependencies and injects its presenter. The builder demands
 * the view and the AppComponent. initialize wires six adapter providers over AppComponent methods,
 * wraps the view, and adds memoized providers for the model and the presenter. The model receives
 * Gson and the Application as well as the repository manager. Nothing is built until the first
 * inject, and the model and presenter then live as long as this component.
 */
package com.velvaro.masterwifikey.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.velvaro.masterwifikey.mvp.contract.HomeRecommendContract;
import com.velvaro.masterwifikey.mvp.model.HomeRecommendModel;
import com.velvaro.masterwifikey.mvp.model.HomeRecommendModel_Factory;
import com.velvaro.masterwifikey.mvp.presenter.HomeRecommendPresenter;
import com.velvaro.masterwifikey.mvp.presenter.HomeRecommendPresenter_Factory;
import com.velvaro.masterwifikey.mvp.ui.fragment.HomeRecommendFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerHomeRecommendComponent implements HomeRecommendComponent {
  /**
   * AppComponent adapters: there is no caching, so each get() calls the AppComponent again and
   * rejects null.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * Memoized: built once on the first get() from the repository manager, Gson and application,
   * then reused.
   */
  private Provider<HomeRecommendModel> homeRecommendModelProvider;

  /**
   * Returns the builder's view instance unchanged.
   */
  private Provider<HomeRecommendContract.View> viewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private com_jess_arms_di_component_AppComponent_imageLoader imageLoaderProvider;

  private com_jess_arms_di_component_AppComponent_appManager appManagerProvider;

  /**
   * Memoized presenter, built once per component from the model and the providers assigned in
   * initialize.
   */
  private Provider<HomeRecommendPresenter> homeRecommendPresenterProvider;

  /**
   * Reached only via Builder.build(), which guarantees both inputs are non-null.
   */
  private DaggerHomeRecommendComponent(Builder builder) {
    initialize(builder);
  }

  public static HomeRecommendComponent.Builder builder() {
    return new Builder();
  }

  /**
   * gsonProvider and applicationProvider are assigned before the model provider because the model
   * factory captures them. applicationProvider is then reused by the presenter, so one adapter
   * serves both, though each get() still asks the AppComponent again.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
    this.applicationProvider =
        new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
    // Argument order matches HomeRecommendModel_Factory.create: repository manager, Gson,
    // application. The model is the only object in this graph given Gson.
    this.homeRecommendModelProvider =
        DoubleCheck.provider(
            HomeRecommendModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    this.imageLoaderProvider =
        new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);
    this.appManagerProvider =
        new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
    // The raw cast drops the type argument, which is needed because Java generics are invariant.
    // Arguments must follow HomeRecommendPresenter_Factory.create: model, view, error handler,
    // application, image loader, app manager.
    this.homeRecommendPresenterProvider =
        DoubleCheck.provider(
            HomeRecommendPresenter_Factory.create(
                (Provider) homeRecommendModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  @Override
  public void inject(HomeRecommendFragment fragment) {
    injectHomeRecommendFragment(fragment);
  }

  /**
   * Only mPresenter is injected. On the first call, this get() builds the model (pulling Gson,
   * application and repository manager) and then the presenter. An AppComponent returning null for
   * any of them surfaces here as a NullPointerException.
   */
  private HomeRecommendFragment injectHomeRecommendFragment(HomeRecommendFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, homeRecommendPresenterProvider.get());
    return instance;
  }

  /**
   * Stores the two required inputs; setters throw NullPointerException on null and return this for
   * chaining.
   */
  private static final class Builder implements HomeRecommendComponent.Builder {
    private AppComponent appComponent;

    private HomeRecommendContract.View view;

    @Override
    public Builder view(HomeRecommendContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public HomeRecommendComponent build() {
      // The AppComponent is checked before the view, and either missing input gives an
      // IllegalStateException naming its type.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            HomeRecommendContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeRecommendComponent(this);
    }
  }

  /**
   * Each adapter holds the AppComponent and forwards one accessor per get(); checkNotNull raises
   * NullPointerException with the message if the result is null.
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

  private static class com_jess_arms_di_component_AppComponent_rxErrorHandler
      implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_imageLoader
      implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_imageLoader(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_appManager
      implements Provider<AppManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
