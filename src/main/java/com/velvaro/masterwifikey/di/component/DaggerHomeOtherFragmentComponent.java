/*
 * Builds the dependencies for HomeOtherFragmentFragment and injects its presenter. builder()
 * returns a Builder that needs both the view and the AppComponent before build() succeeds.
 * initialize then creates adapter providers over the AppComponent, plus memoized model and
 * presenter providers, without building anything yet. The first inject call triggers model and
 * presenter creation, and further inject calls on the same component receive that same presenter.
 * A fresh component from a new builder produces a fresh model and presenter.
 */
package com.velvaro.masterwifikey.di.component;

import android.app.Application;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.velvaro.masterwifikey.mvp.contract.HomeOtherFragmentContract;
import com.velvaro.masterwifikey.mvp.model.HomeOtherFragmentModel;
import com.velvaro.masterwifikey.mvp.model.HomeOtherFragmentModel_Factory;
import com.velvaro.masterwifikey.mvp.presenter.HomeOtherFragmentPresenter;
import com.velvaro.masterwifikey.mvp.presenter.HomeOtherFragmentPresenter_Factory;
import com.velvaro.masterwifikey.mvp.ui.fragment.HomeOtherFragmentFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerHomeOtherFragmentComponent implements HomeOtherFragmentComponent {
  /**
   * Adapter fields: each get() re-queries the AppComponent, and nothing is cached.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * The first get() runs HomeOtherFragmentModel_Factory with the repository manager adapter and
   * keeps the result.
   */
  private Provider<HomeOtherFragmentModel> homeOtherFragmentModelProvider;

  /**
   * Holds the builder's view as is; get() hands back that instance.
   */
  private Provider<HomeOtherFragmentContract.View> viewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private com_jess_arms_di_component_AppComponent_imageLoader imageLoaderProvider;

  private com_jess_arms_di_component_AppComponent_appManager appManagerProvider;

  /**
   * Memoized presenter, shared by all inject calls made through this component.
   */
  private Provider<HomeOtherFragmentPresenter> homeOtherFragmentPresenterProvider;

  /**
   * Private: instances come only from Builder.build(), after both inputs are checked.
   */
  private DaggerHomeOtherFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static HomeOtherFragmentComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Assignments follow dependency order because each factory stores the provider references it is
   * given. Moving the presenter line above any field it reads would capture null and break only at
   * the first get().
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.applicationProvider =
        new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
    this.homeOtherFragmentModelProvider =
        DoubleCheck.provider(HomeOtherFragmentModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    this.imageLoaderProvider =
        new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);
    this.appManagerProvider =
        new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
    // The raw cast removes the type argument so the invariant generic
    // Provider<HomeOtherFragmentModel> can be passed as the factory's first parameter. Order is
    // positional and must match HomeOtherFragmentPresenter_Factory.create: model, view, error
    // handler, application, image loader, app manager.
    this.homeOtherFragmentPresenterProvider =
        DoubleCheck.provider(
            HomeOtherFragmentPresenter_Factory.create(
                (Provider) homeOtherFragmentModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  @Override
  public void inject(HomeOtherFragmentFragment homeOtherFragmentFragment) {
    injectHomeOtherFragmentFragment(homeOtherFragmentFragment);
  }

  /**
   * Sets only mPresenter, through the base fragment injector. The presenter's dependencies, such
   * as application and app manager, are fetched from the AppComponent at that first get().
   */
  private HomeOtherFragmentFragment injectHomeOtherFragmentFragment(HomeOtherFragmentFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, homeOtherFragmentPresenterProvider.get());
    return instance;
  }

  /**
   * Setters reject null with NullPointerException and return this; a second call to the same
   * setter replaces the earlier value.
   */
  private static final class Builder implements HomeOtherFragmentComponent.Builder {
    private AppComponent appComponent;

    private HomeOtherFragmentContract.View view;

    @Override
    public Builder view(HomeOtherFragmentContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public HomeOtherFragmentComponent build() {
      // The inputs are checked in this order, so a builder lacking both reports the AppComponent
      // first; both errors are IllegalStateException.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            HomeOtherFragmentContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeOtherFragmentComponent(this);
    }
  }

  /**
   * Each adapter forwards one AppComponent method; checkNotNull converts a null return into a
   * NullPointerException carrying the message shown.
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

  /**
   * Supplies the AppManager passed last to the presenter factory.
   */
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
