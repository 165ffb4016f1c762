/*
 * Dagger factory for MePresenter: get() takes a fresh value from the model and view providers on
 * each call and passes them to the constructor. create() wraps the providers, and newMePresenter()
 * builds a presenter from values the caller already holds.
 */
package com.velvaro.masterwifikey.mvp.presenter;

import com.velvaro.masterwifikey.mvp.contract.MeContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MePresenter_Factory implements Factory<MePresenter> {
  private final Provider<MeContract.Model> modelProvider;

  private final Provider<MeContract.View> viewProvider;

  public MePresenter_Factory(
      Provider<MeContract.Model> modelProvider, Provider<MeContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Each call builds a new MePresenter, so any sharing of instances depends on the component's
   * scoping.
   */
  @Override
  public MePresenter get() {
    return provideInstance(modelProvider, viewProvider);
  }

  public static MePresenter provideInstance(
      Provider<MeContract.Model> modelProvider, Provider<MeContract.View> viewProvider) {
    return new MePresenter(modelProvider.get(), viewProvider.get());
  }

  public static MePresenter_Factory create(
      Provider<MeContract.Model> modelProvider, Provider<MeContract.View> viewProvider) {
    return new MePresenter_Factory(modelProvider, viewProvider);
  }

  public static MePresenter newMePresenter(MeContract.Model model, MeContract.View view) {
    return new MePresenter(model, view);
  }
}
