/*
 * Gives a SecurityCheckActivity its presenter. A builder takes the AppComponent and the view, and
 * initialize memoizes a model built over the repository manager and keeps the view in a plain
 * field. The presenter itself is not memoized: each inject call constructs a new one from the
 * shared model and the stored view.
 */
package com.velvaro.masterwifikey.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.velvaro.masterwifikey.mvp.contract.SecurityCheckContract;
import com.velvaro.masterwifikey.mvp.model.SecurityCheckModel;
import com.velvaro.masterwifikey.mvp.model.SecurityCheckModel_Factory;
import com.velvaro.masterwifikey.mvp.presenter.SecurityCheckPresenter;
import com.velvaro.masterwifikey.mvp.ui.activity.SecurityCheckActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSecurityCheckComponent implements SecurityCheckComponent {
  /**
   * This is held as a plain field rather than a provider, because getSecurityCheckPresenter is its
   * only reader.
   */
  private SecurityCheckContract.View view;

  /**
   * This provider does not cache. The memoized model provider calls it only once, on its own first
   * get().
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<SecurityCheckModel> securityCheckModelProvider;

  private DaggerSecurityCheckComponent(Builder builder) {
    initialize(builder);
  }

  public static SecurityCheckComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new presenter on every call. Two activities injected by the same component therefore
   * get different presenters that share one model.
   */
  private SecurityCheckPresenter getSecurityCheckPresenter() {
    return new SecurityCheckPresenter(
        securityCheckModelProvider.get(), view);
  }

  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);

    // The model is memoized, unlike the presenter, so all presenters made by this component use
    // the same model instance.
    this.securityCheckModelProvider =
        DoubleCheck.provider(SecurityCheckModel_Factory.create(repositoryManagerProvider));

    this.view = builder.view;
  }

  @Override
  public void inject(SecurityCheckActivity securityCheckActivity) {
    injectSecurityCheckActivity(securityCheckActivity);
  }

  private SecurityCheckActivity injectSecurityCheckActivity(SecurityCheckActivity instance) {
    // A new presenter is constructed at this point, and that first call is also when the model is
    // first built.
    BaseActivity_MembersInjector.injectMPresenter(instance, getSecurityCheckPresenter());
    return instance;
  }

  private static final class Builder implements SecurityCheckComponent.Builder {
    private AppComponent appComponent;

    private SecurityCheckContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(SecurityCheckContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public SecurityCheckComponent build() {
      // The setters throw on null, so these checks only fire when a setter was never called, and
      // the message names the missing type.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            SecurityCheckContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerSecurityCheckComponent(this);
    }
  }

  private static class com_jess_arms_di_component_AppComponent_repositoryManager
      implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // If the AppComponent yields null, this throws NullPointerException with this message rather
      // than building a model over null.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
