/*
 * Fills TaobaoFragment's two injected fields from providers. injectMembers takes a fresh value
 * from each provider on every call and assigns it straight to the fragment's package-visible
 * fields. The static inject methods can also set a single field on their own.
 */
package com.velvaro.masterwifikey.mvp.ui.fragment;

import com.velvaro.masterwifikey.mvp.contract.TaobaoContract;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Keeps the providers rather than values, so the instance each injection receives is up to each
 * provider.
 */
public final class TaobaoFragment_MembersInjector implements MembersInjector<TaobaoFragment> {
  private final Provider<TaobaoContract.Model> mModelProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public TaobaoFragment_MembersInjector(
      Provider<TaobaoContract.Model> mModelProvider, Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mModelProvider = mModelProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<TaobaoFragment> create(
      Provider<TaobaoContract.Model> mModelProvider, Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new TaobaoFragment_MembersInjector(mModelProvider, mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(TaobaoFragment instance) {
    // The model is assigned before the error handler, and both are in place once this returns.
    injectMModel(instance, mModelProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMModel(TaobaoFragment instance, TaobaoContract.Model mModel) {
    instance.mModel = mModel;
  }

  public static void injectMErrorHandler(TaobaoFragment instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
