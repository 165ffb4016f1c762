/*
 * Fills a MainActivity with its presenter, its fragment list and its tab list. A builder takes the
 * AppComponent and the view, initialize builds the providers, and inject writes the three values
 * into the activity. The presenter is built from a model, which draws the repository manager from
 * the AppComponent, plus the view. The two lists come from module factories that take no input.
 * Every provider except the repository one and the view wrapper is memoized, so repeated
 * injections from one component share one presenter and the same two lists.
 */
package com.velvaro.masterwifikey.di.component;

import android.support.v4.app.Fragment;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.velvaro.masterwifikey.di.module.MainModule_ProvideFragmentsFactory;
import com.velvaro.masterwifikey.di.module.MainModule_ProvideTabsFactory;
import com.velvaro.masterwifikey.mvp.contract.MainContract;
import com.velvaro.masterwifikey.mvp.model.MainModel;
import com.velvaro.masterwifikey.mvp.model.MainModel_Factory;
import com.velvaro.masterwifikey.mvp.presenter.MainPresenter;
import com.velvaro.masterwifikey.mvp.presenter.MainPresenter_Factory;
import com.velvaro.masterwifikey.mvp.ui.activity.MainActivity;
import com.velvaro.masterwifikey.mvp.ui.activity.MainActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
  private Provider<MainContract.View> viewProvider;

  /**
   * This provider does not cache. The memoized model provider asks it only once, when the model is
   * first built.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<MainModel> mainModelProvider;

  private Provider<MainPresenter> mainPresenterProvider;

  /**
   * This provider is memoized, so every activity this component injects receives the same
   * ArrayList object, and changes made to it through one activity are visible through the others.
   */
  private Provider<ArrayList<Fragment>> provideFragmentsProvider;

  private Provider<ArrayList<CustomTabEntity>> provideTabsProvider;

  private DaggerMainComponent(Builder builder) {
    initialize(builder);
  }

  public static MainComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // This must be created before the model provider, because the model factory takes it as its
    // argument.
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);

    this.mainModelProvider =
        DoubleCheck.provider(MainModel_Factory.create(repositoryManagerProvider));

    this.viewProvider = InstanceFactory.create(builder.view);

    // This depends on the model and view providers, so it must follow both assignments.
    this.mainPresenterProvider =
        DoubleCheck.provider(MainPresenter_Factory.create((Provider) mainModelProvider, viewProvider));

    // These two module factories take no arguments, so their place in initialize does not affect
    // the other providers.
    this.provideFragmentsProvider =
        DoubleCheck.provider(MainModule_ProvideFragmentsFactory.create());

    this.provideTabsProvider = DoubleCheck.provider(MainModule_ProvideTabsFactory.create());
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    // The presenter is set first, then the fragment list and the tab list. Each get() builds its
    // object only on the first call and returns the cached one after that.
    BaseActivity_MembersInjector.injectMPresenter(instance, mainPresenterProvider.get());
    MainActivity_MembersInjector.injectMFragments(instance, provideFragmentsProvider.get());
    MainActivity_MembersInjector.injectMTabEntities(instance, provideTabsProvider.get());
    return instance;
  }

  private static final class Builder implements MainComponent.Builder {
    private AppComponent appComponent;

    private MainContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(MainContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MainComponent build() {
      // The setters already throw on null, so these checks only catch a setter that was never
      // called, and the message names the type that is missing.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(MainContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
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
      // A null from the AppComponent fails here with NullPointerException and this message, before
      // it can reach MainModel.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
