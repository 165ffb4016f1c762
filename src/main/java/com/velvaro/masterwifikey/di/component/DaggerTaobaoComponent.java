/*
 * Builds the graph for TaobaoFragment. The builder requires an AppComponent and a TaobaoContract
 * view, and inject fills the fragment's model and error-handler fields. The model is built from
 * the repository manager, Gson and Application read from the AppComponent, and DoubleCheck caches
 * it per component. The view is checked at build, but no provider holds it.
 */
package com.velvaro.masterwifikey.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.velvaro.masterwifikey.mvp.contract.TaobaoContract;
import com.velvaro.masterwifikey.mvp.model.TaobaoModel;
import com.velvaro.masterwifikey.mvp.model.TaobaoModel_Factory;
import com.velvaro.masterwifikey.mvp.ui.fragment.TaobaoFragment;
import com.velvaro.masterwifikey.mvp.ui.fragment.TaobaoFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injects TaobaoFragment with its (cached) TaobaoModel and the app's RxErrorHandler; there is no
 * presenter, so mPresenter stays null.
 */
public final class DaggerTaobaoComponent implements TaobaoComponent {
  /**
   * Kept from the builder so that inject can read the error handler directly, with no provider
   * wrapper.
   */
  private AppComponent appComponent;

  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * Creates one TaobaoModel per component on its first get and returns that same model afterwards.
   */
  private Provider<TaobaoModel> taobaoModelProvider;

  private DaggerTaobaoComponent(Builder builder) {
    initialize(builder);
  }

  public static TaobaoComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Creates the three AppComponent wrappers before the model factory that takes them. appComponent
   * is stored last, which causes no problem because it is read only during inject, after the
   * constructor returns.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
    this.applicationProvider =
        new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
    this.taobaoModelProvider =
        DoubleCheck.provider(
            TaobaoModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(TaobaoFragment fragment) {
    injectTaobaoFragment(fragment);
  }

  private TaobaoFragment injectTaobaoFragment(TaobaoFragment instance) {
    // This is the call that builds the cached model the first time.
    TaobaoFragment_MembersInjector.injectMModel(instance, taobaoModelProvider.get());
    // The error handler is requested from the AppComponent on each inject rather than cached here,
    // and a null answer fails with a NullPointerException.
    TaobaoFragment_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Both setters reject null at once, and build then checks that each setter was called,
   * AppComponent first. The view is required even though initialize never reads it.
   */
  private static final class Builder implements TaobaoComponent.Builder {
    private AppComponent appComponent;

    private TaobaoContract.View view;

    @Override
    public Builder view(TaobaoContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public TaobaoComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(TaobaoContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerTaobaoComponent(this);
    }
  }

  /**
   * Asks the AppComponent at each get and rejects a null value; the Gson and Application wrappers
   * below do the same for their types.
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
