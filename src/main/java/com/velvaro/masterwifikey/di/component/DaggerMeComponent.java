/*
 * Supplies a MeFragment with its presenter. A builder gathers the AppComponent and the view,
 * initialize chains the repository manager into the model, then the model and the view into the
 * presenter, and inject sets the fragment's presenter. The model and presenter providers are
 * memoized, so every fragment this component injects shares one presenter and one model.
 */
package com.velvaro.masterwifikey.di.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.velvaro.masterwifikey.mvp.contract.MeContract;
import com.velvaro.masterwifikey.mvp.model.MeModel;
import com.velvaro.masterwifikey.mvp.model.MeModel_Factory;
import com.velvaro.masterwifikey.mvp.presenter.MePresenter;
import com.velvaro.masterwifikey.mvp.presenter.MePresenter_Factory;
import com.velvaro.masterwifikey.mvp.ui.fragment.MeFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMeComponent implements MeComponent {
  private Provider<MeContract.View> viewProvider;

  /**
   * This provider does not cache, but it is only read when the memoized model provider builds the
   * model for the first time.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<MeModel> meModelProvider;

  private Provider<MePresenter> mePresenterProvider;

  private DaggerMeComponent(Builder builder) {
    initialize(builder);
  }

  public static MeComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // This provider comes first because the model factory on the next step takes it as input.
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);

    this.meModelProvider = DoubleCheck.provider(MeModel_Factory.create(repositoryManagerProvider));

    this.viewProvider = InstanceFactory.create(builder.view);

    // The presenter needs both the model and view providers, so it is wired last.
    this.mePresenterProvider =
        DoubleCheck.provider(MePresenter_Factory.create((Provider) meModelProvider, viewProvider));
  }

  @Override
  public void inject(MeFragment meFragment) {
    injectMeFragment(meFragment);
  }

  private MeFragment injectMeFragment(MeFragment instance) {
    // The first call builds the model and presenter. Any later injection through this component
    // reuses them.
    BaseFragment_MembersInjector.injectMPresenter(instance, mePresenterProvider.get());
    return instance;
  }

  private static final class Builder implements MeComponent.Builder {
    private AppComponent appComponent;

    private MeContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(MeContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MeComponent build() {
      // Both setters reject null at call time, so reaching build with a null field means that
      // setter was skipped, and the message names which one.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(MeContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerMeComponent(this);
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
      // Turns a null repository manager from the AppComponent into a NullPointerException with
      // this message.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
