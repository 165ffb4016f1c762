/*
 * Supplies the RecyclerView layout manager for the user screen. get() takes the current View from
 * the stored provider and passes it to UserModule.provideLayoutManager via provideInstance and
 * proxyProvideLayoutManager. Nothing is cached in the factory, so every get() call builds the
 * result anew.
 */
package com.velvaro.masterwifikey.di.module;

import android.support.v7.widget.RecyclerView;

import com.velvaro.masterwifikey.mvp.contract.UserContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideLayoutManagerFactory
    implements Factory<RecyclerView.LayoutManager> {
  /**
   * The View is resolved lazily through this provider, not when the factory is created.
   */
  private final Provider<UserContract.View> viewProvider;

  public UserModule_ProvideLayoutManagerFactory(Provider<UserContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provideInstance(viewProvider);
  }

  public static RecyclerView.LayoutManager provideInstance(
      Provider<UserContract.View> viewProvider) {
    // The View is read here, at request time, so it must already be bound when the layout manager
    // is first needed.
    return proxyProvideLayoutManager(viewProvider.get());
  }

  public static UserModule_ProvideLayoutManagerFactory create(
      Provider<UserContract.View> viewProvider) {
    return new UserModule_ProvideLayoutManagerFactory(viewProvider);
  }

  public static RecyclerView.LayoutManager proxyProvideLayoutManager(UserContract.View view) {
    // Guards the result: a null layout manager raises NullPointerException with this message
    // instead of reaching the injected field.
    return Preconditions.checkNotNull(
        UserModule.provideLayoutManager(view),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
