/*
 * Dagger factory for SecurityCheckPresenter: create stores the model and view providers, and each
 * get call passes fresh values from both to the constructor, with nothing cached and no fields to
 * inject afterwards.
 */
package com.velvaro.masterwifikey.mvp.presenter;

import com.velvaro.masterwifikey.mvp.contract.SecurityCheckContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecurityCheckPresenter_Factory
    implements Factory<SecurityCheckPresenter> {
  private final Provider<SecurityCheckContract.Model> modelProvider;

  private final Provider<SecurityCheckContract.View> rootViewProvider;

  public SecurityCheckPresenter_Factory(
      Provider<SecurityCheckContract.Model> modelProvider,
      Provider<SecurityCheckContract.View> rootViewProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public SecurityCheckPresenter get() {
    return provideInstance(modelProvider, rootViewProvider);
  }

  /**
   * Shared by get; unlike the search presenter's factory there is no member injection step after
   * construction.
   */
  public static SecurityCheckPresenter provideInstance(
      Provider<SecurityCheckContract.Model> modelProvider,
      Provider<SecurityCheckContract.View> rootViewProvider) {
    return new SecurityCheckPresenter(modelProvider.get(), rootViewProvider.get());
  }

  public static SecurityCheckPresenter_Factory create(
      Provider<SecurityCheckContract.Model> modelProvider,
      Provider<SecurityCheckContract.View> rootViewProvider) {
    return new SecurityCheckPresenter_Factory(modelProvider, rootViewProvider);
  }

  /**
   * Builds directly from values already at hand, without going through any provider.
   */
  public static SecurityCheckPresenter newSecurityCheckPresenter(
      SecurityCheckContract.Model model, SecurityCheckContract.View rootView) {
    return new SecurityCheckPresenter(model, rootView);
  }
}
