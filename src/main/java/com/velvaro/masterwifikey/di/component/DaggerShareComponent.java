/*
 * Gives a ShareActivity its presenter. The builder collects the AppComponent and the view, and
 * initialize memoizes a model over the AppComponent's repository manager and stores the view
 * directly. Each injection builds a fresh presenter, while the model is shared across all of them.
 */
package com.velvaro.masterwifikey.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.velvaro.masterwifikey.mvp.contract.ShareContract;
import com.velvaro.masterwifikey.mvp.model.ShareModel;
import com.velvaro.masterwifikey.mvp.model.ShareModel_Factory;
import com.velvaro.masterwifikey.mvp.presenter.SharePresenter;
import com.velvaro.masterwifikey.mvp.ui.activity.ShareActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerShareComponent implements ShareComponent {
  private ShareContract.View view;

  /**
   * This provider does not cache, but the memoized model provider asks it only once.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<ShareModel> shareModelProvider;

  private DaggerShareComponent(Builder builder) {
    initialize(builder);
  }

  public static ShareComponent.Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter is made on each call, so presenters differ between injections while the model
   * stays the same.
   */
  private SharePresenter getSharePresenter() {
    return new SharePresenter(shareModelProvider.get(), view);
  }

  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);

    // Memoized here, so the first presenter built triggers model creation and every later one
    // reuses that model.
    this.shareModelProvider =
        DoubleCheck.provider(ShareModel_Factory.create(repositoryManagerProvider));

    this.view = builder.view;
  }

  @Override
  public void inject(ShareActivity shareActivity) {
    injectShareActivity(shareActivity);
  }

  private ShareActivity injectShareActivity(ShareActivity instance) {
    // This calls getSharePresenter directly, so every inject call creates its own presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, getSharePresenter());
    return instance;
  }

  private static final class Builder implements ShareComponent.Builder {
    private AppComponent appComponent;

    private ShareContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(ShareContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ShareComponent build() {
      // The setters already reject null, so these checks only catch a setter that was skipped, and
      // the message names the type that is missing.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            ShareContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerShareComponent(this);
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
      // A null repository manager from the AppComponent fails here with NullPointerException and
      // this message.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
