/*
 * Dagger factory for SharePresenter: create keeps the two providers, and every get call builds a
 * new presenter from fresh provider values, with nothing cached or injected afterwards.
 */
package com.velvaro.masterwifikey.mvp.presenter;

import com.velvaro.masterwifikey.mvp.contract.ShareContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharePresenter_Factory
    implements Factory<SharePresenter> {
  private final Provider<ShareContract.Model> modelProvider;

  private final Provider<ShareContract.View> rootViewProvider;

  public SharePresenter_Factory(
      Provider<ShareContract.Model> modelProvider,
      Provider<ShareContract.View> rootViewProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public SharePresenter get() {
    return provideInstance(modelProvider, rootViewProvider);
  }

  /**
   * Shared by get, reading each provider once per presenter built.
   */
  public static SharePresenter provideInstance(
      Provider<ShareContract.Model> modelProvider,
      Provider<ShareContract.View> rootViewProvider) {
    return new SharePresenter(modelProvider.get(), rootViewProvider.get());
  }

  public static SharePresenter_Factory create(
      Provider<ShareContract.Model> modelProvider,
      Provider<ShareContract.View> rootViewProvider) {
    return new SharePresenter_Factory(modelProvider, rootViewProvider);
  }

  /**
   * Constructs from ready values instead of providers.
   */
  public static SharePresenter newSharePresenter(ShareContract.Model model,
      ShareContract.View rootView) {
    return new SharePresenter(model, rootView);
  }
}
