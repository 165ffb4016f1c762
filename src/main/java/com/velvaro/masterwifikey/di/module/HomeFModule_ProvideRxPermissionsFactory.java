/*
 * Supplies RxPermissions for the home fragment's graph. get() asks the stored view provider for
 * the current View and passes it through provideInstance and proxyProvideRxPermissions to
 * HomeFModule.provideRxPermissions. The factory caches nothing, so each get() call runs the module
 * method again.
 */
package com.velvaro.masterwifikey.di.module;

import com.velvaro.masterwifikey.mvp.contract.HomeContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeFModule_ProvideRxPermissionsFactory implements Factory<RxPermissions> {
  /**
   * Held rather than resolved in the constructor, so the View is read only when an instance is
   * requested.
   */
  private final Provider<HomeContract.View> viewProvider;

  public HomeFModule_ProvideRxPermissionsFactory(Provider<HomeContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RxPermissions get() {
    return provideInstance(viewProvider);
  }

  public static RxPermissions provideInstance(Provider<HomeContract.View> viewProvider) {
    return proxyProvideRxPermissions(viewProvider.get());
  }

  public static HomeFModule_ProvideRxPermissionsFactory create(
      Provider<HomeContract.View> viewProvider) {
    return new HomeFModule_ProvideRxPermissionsFactory(viewProvider);
  }

  public static RxPermissions proxyProvideRxPermissions(HomeContract.View view) {
    // A null from the module method is turned into a NullPointerException carrying this message
    // rather than being injected.
    return Preconditions.checkNotNull(
        HomeFModule.provideRxPermissions(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
