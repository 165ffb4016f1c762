/*
 * Wires a FindFragment to its presenter. A builder collects the AppComponent and the view, the
 * constructor turns them into a chain of providers, and inject hands the fragment its presenter.
 * The repository manager from the AppComponent feeds the model, and the model plus the view feed
 * the presenter. The model and presenter providers are memoized, so one component instance gives
 * the same presenter to every fragment it injects.
 */
package com.velvaro.masterwifikey.di.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.velvaro.masterwifikey.mvp.contract.FindContract;
import com.velvaro.masterwifikey.mvp.model.FindModel;
import com.velvaro.masterwifikey.mvp.model.FindModel_Factory;
import com.velvaro.masterwifikey.mvp.presenter.FindPresenter;
import com.velvaro.masterwifikey.mvp.presenter.FindPresenter_Factory;
import com.velvaro.masterwifikey.mvp.ui.fragment.FindFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFindComponent implements FindComponent {
  private Provider<FindContract.View> viewProvider;

  /**
   * This provider does not cache. It is only asked when the memoized model provider first builds
   * its model, so the AppComponent is queried once per component.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<FindModel> findModelProvider;

  private Provider<FindPresenter> findPresenterProvider;

  private DaggerFindComponent(Builder builder) {
    initialize(builder);
  }

  public static FindComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // This provider must exist before the model provider, because the model factory receives it as
    // its argument.
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);

    this.findModelProvider =
        DoubleCheck.provider(FindModel_Factory.create(repositoryManagerProvider));

    this.viewProvider = InstanceFactory.create(builder.view);

    // This step comes last because it needs both the model and view providers already assigned.
    this.findPresenterProvider =
        DoubleCheck.provider(FindPresenter_Factory.create((Provider) findModelProvider, viewProvider));
  }

  @Override
  public void inject(FindFragment findFragment) {
    injectFindFragment(findFragment);
  }

  private FindFragment injectFindFragment(FindFragment instance) {
    // The first get() builds the model and the presenter. Later calls on this component return
    // those same objects.
    BaseFragment_MembersInjector.injectMPresenter(instance, findPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements FindComponent.Builder {
    private AppComponent appComponent;

    private FindContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(FindContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public FindComponent build() {
      // The setters already reject null, so these checks only catch a setter that was never
      // called, and the message names the missing type.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(FindContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerFindComponent(this);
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
      // If the AppComponent returns null, this throws NullPointerException with this message
      // instead of passing null on to the model.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
