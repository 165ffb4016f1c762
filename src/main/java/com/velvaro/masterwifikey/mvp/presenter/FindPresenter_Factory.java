/*
 * Dagger factory for FindPresenter. create stores a model provider and a view provider, and get
 * passes them to the static provideInstance. newFindPresenter builds a presenter directly from
 * instances the caller already holds, with no providers involved.
 */
package com.velvaro.masterwifikey.mvp.presenter;

import com.velvaro.masterwifikey.mvp.contract.FindContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindPresenter_Factory implements Factory<FindPresenter> {
  private final Provider<FindContract.Model> modelProvider;
  private final Provider<FindContract.View> rootViewProvider;

  public FindPresenter_Factory(
      Provider<FindContract.Model> modelProvider,
      Provider<FindContract.View> rootViewProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public FindPresenter get() {
    return provideInstance(modelProvider, rootViewProvider);
  }

  public static FindPresenter provideInstance(
      Provider<FindContract.Model> modelProvider,
      Provider<FindContract.View> rootViewProvider) {
    // Each call asks both providers again, so every get() builds a separate presenter; nothing is
    // cached here.
    return new FindPresenter(modelProvider.get(), rootViewProvider.get());
  }

  public static FindPresenter_Factory create(
      Provider<FindContract.Model> modelProvider,
      Provider<FindContract.View> rootViewProvider) {
    return new FindPresenter_Factory(modelProvider, rootViewProvider);
  }

  public static FindPresenter newFindPresenter(FindContract.Model model, FindContract.View rootView) {
    return new FindPresenter(model, rootView);
  }
}
