/*
 * Wires HomeFragment's presenter graph from two inputs, the view and the AppComponent, and the
 * builder demands both before initialize runs. The presenter, the model and the RxPermissions
 * object are each memoized per component instance, so later inject calls on the same component
 * reuse them. The error handler and Gson adapters instead query the AppComponent on every get().
 * The repository manager reaches the model only through its adapter, when the model is first
 * built.
 */
package com.velvaro.masterwifikey.di.component;

import com.google.gson.Gson;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velvaro.masterwifikey.di.module.HomeFModule_ProvideRxPermissionsFactory;
import com.velvaro.masterwifikey.mvp.contract.HomeContract;
import com.velvaro.masterwifikey.mvp.model.HomeModel;
import com.velvaro.masterwifikey.mvp.model.HomeModel_Factory;
import com.velvaro.masterwifikey.mvp.presenter.HomePresenter;
import com.velvaro.masterwifikey.mvp.presenter.HomePresenter_Factory;
import com.velvaro.masterwifikey.mvp.ui.fragment.HomeFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Injects HomeFragment with a HomePresenter built from a HomeModel, the view given to the builder,
 * the fragment's RxPermissions and the AppComponent's error handler and Gson.
 */
public final class DaggerHomeFComponent implements HomeFComponent {
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<HomeModel> homeModelProvider;

  private Provider<HomeContract.View> viewProvider;

  /**
   * Built by the HomeFModule factory from the view provider; memoized, so this component creates
   * at most one RxPermissions.
   */
  private Provider<RxPermissions> provideRxPermissionsProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private Provider<HomePresenter> homePresenterProvider;

  private DaggerHomeFComponent(Builder builder) {
    initialize(builder);
  }

  public static HomeFComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the RxPermissions provider is created after viewProvider because the module
   * factory captures that field's current value. The presenter provider comes last because it
   * captures the five providers assigned above it.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.homeModelProvider =
        DoubleCheck.provider(HomeModel_Factory.create(repositoryManagerProvider));
    // Wraps the builder's view; get() returns that same instance, which both the permissions
    // factory and the presenter receive.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.provideRxPermissionsProvider =
        DoubleCheck.provider(HomeFModule_ProvideRxPermissionsFactory.create(viewProvider));
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
    // The raw cast drops the type argument because generics are invariant. Argument order must
    // match HomePresenter_Factory.create: model, view, permissions, error handler, Gson.
    this.homePresenterProvider =
        DoubleCheck.provider(
            HomePresenter_Factory.create(
                (Provider) homeModelProvider,
                viewProvider,
                provideRxPermissionsProvider,
                rxErrorHandlerProvider,
                gsonProvider));
  }

  @Override
  public void inject(HomeFragment fragment) {
    injectHomeFragment(fragment);
  }

  /**
   * Only mPresenter is set, via the base fragment injector. The first call builds the model,
   * RxPermissions and presenter, and later calls on this component reuse them.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, homePresenterProvider.get());
    return instance;
  }

  /**
   * Setters reject null at once with NullPointerException. build() checks the AppComponent first,
   * then the view, and throws IllegalStateException for whichever input is still missing.
   */
  private static final class Builder implements HomeFComponent.Builder {
    private AppComponent appComponent;

    private HomeContract.View view;

    @Override
    public Builder view(HomeContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public HomeFComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(HomeContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeFComponent(this);
    }
  }

  /**
   * Adapters forward to the matching AppComponent method on every get() and throw
   * NullPointerException with the given message if it returns null.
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

  private static class com_jess_arms_di_component_AppComponent_rxErrorHandler
      implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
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
}
