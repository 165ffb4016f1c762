/*
 * Builds the graph for UserActivity from the UserModule bindings: a layout manager made from the
 * view's activity, a user list, and an adapter built over that list. DoubleCheck caches every
 * binding per component, so repeated injection from one component hands out the same three
 * objects.
 */
package com.velvaro.masterwifikey.di.component;

import android.support.v7.widget.RecyclerView;

import com.jess.arms.di.component.AppComponent;
import com.velvaro.masterwifikey.di.module.UserModule_ProvideLayoutManagerFactory;
import com.velvaro.masterwifikey.di.module.UserModule_ProvideUserAdapterFactory;
import com.velvaro.masterwifikey.di.module.UserModule_ProvideUserListFactory;
import com.velvaro.masterwifikey.mvp.contract.UserContract;
import com.velvaro.masterwifikey.mvp.model.entity.User;
import com.velvaro.masterwifikey.mvp.ui.activity.UserActivity;
import com.velvaro.masterwifikey.mvp.ui.activity.UserActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

/**
 * Injects UserActivity with a layout manager, a user list and an adapter over that same list. The
 * AppComponent is required by the builder but nothing here draws on it.
 */
public final class DaggerUserComponent implements UserComponent {
  /**
   * Returns the builder's view, from which the layout-manager factory reads the activity when it
   * is first asked.
   */
  private Provider<UserContract.View> viewProvider;

  private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

  private Provider<List<User>> provideUserListProvider;

  private Provider<RecyclerView.Adapter> provideUserAdapterProvider;

  private DaggerUserComponent(Builder builder) {
    initialize(builder);
  }

  public static UserComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The view provider is set before the layout-manager factory that takes it, and the list
   * provider before the adapter factory. Swapping either pair would hand that factory a provider
   * that is still null.
   */
  private void initialize(final Builder builder) {
    this.viewProvider = InstanceFactory.create(builder.view);
    this.provideLayoutManagerProvider =
        DoubleCheck.provider(UserModule_ProvideLayoutManagerFactory.create(viewProvider));
    // The list is cached, so the adapter and the activity hold the same list object.
    this.provideUserListProvider = DoubleCheck.provider(UserModule_ProvideUserListFactory.create());
    this.provideUserAdapterProvider =
        DoubleCheck.provider(UserModule_ProvideUserAdapterFactory.create(provideUserListProvider));
  }

  @Override
  public void inject(UserActivity activity) {
    injectUserActivity(activity);
  }

  private UserActivity injectUserActivity(UserActivity instance) {
    // Each get returns the cached object. The adapter's first get reads the list provider, which
    // by then already holds the list injected on the line before.
    UserActivity_MembersInjector.injectMLayoutManager(instance, provideLayoutManagerProvider.get());
    UserActivity_MembersInjector.injectMUsers(instance, provideUserListProvider.get());
    UserActivity_MembersInjector.injectMAdapter(instance, provideUserAdapterProvider.get());
    return instance;
  }

  /**
   * Both setters reject null, and build reports an unset AppComponent before an unset view.
   */
  private static final class Builder implements UserComponent.Builder {
    private AppComponent appComponent;

    private UserContract.View view;

    @Override
    public Builder view(UserContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public UserComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(UserContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserComponent(this);
    }
  }
}
