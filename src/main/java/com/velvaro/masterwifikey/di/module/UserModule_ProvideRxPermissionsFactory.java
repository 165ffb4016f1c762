/*
 * Gives the user screen its RxPermissions. Each get() fetches the View from viewProvider and hands
 * it to UserModule.provideRxPermissions, with no caching in this class. The static proxy lets code
 * build the object directly from a View.
 */
package com.velvaro.masterwifikey.di.module;

import com.velvaro.masterwifikey.mvp.contract.UserContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideRxPermissionsFactory implements Factory<RxPermissions> {
  /**
   * Kept as a provider so the View is looked up only when get() runs.
   */
  private final Provider<UserContract.View> viewProvider;

  public UserModule_ProvideRxPermissionsFactory(Provider<UserContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RxPermissions get() {
    return provideInstance(viewProvider);
  }

  public static RxPermissions provideInstance(Provider<UserContract.View> viewProvider) {
    return proxyProvideRxPermissions(viewProvider.get());
  }

  public static UserModule_ProvideRxPermissionsFactory create(
      Provider<UserContract.View> viewProvider) {
    return new UserModule_ProvideRxPermissionsFactory(viewProvider);
  }

  public static RxPermissions proxyProvideRxPermissions(UserContract.View view) {
    // Converts a null from UserModule.provideRxPermissions into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        UserModule.provideRxPermissions(view),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
