/*
 * Assigns SearchActivity's three injected fields, taking one value from each provider per
 * injectMembers() call. The fields are package-private, so the static injectX methods set them
 * directly. These static methods also let a component inject a single field with a value it
 * already holds.
 */
package com.velvaro.masterwifikey.mvp.ui.activity;

import com.jess.arms.integration.IRepositoryManager;
import com.velvaro.masterwifikey.mvp.contract.SearchContract;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchContract.Model> mModelProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<IRepositoryManager> mRepositoryManagerProvider;

  public SearchActivity_MembersInjector(
      Provider<SearchContract.Model> mModelProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<IRepositoryManager> mRepositoryManagerProvider) {
    this.mModelProvider = mModelProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<SearchContract.Model> mModelProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<IRepositoryManager> mRepositoryManagerProvider) {
    return new SearchActivity_MembersInjector(
        mModelProvider, mErrorHandlerProvider, mRepositoryManagerProvider);
  }

  /**
   * Order is model, error handler, repository manager. Each get() runs once per injected activity.
   */
  @Override
  public void injectMembers(SearchActivity instance) {
    injectMModel(instance, mModelProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
  }

  /**
   * Overwrites the field without any check. Once injected, the field holds whatever value was
   * passed in.
   */
  public static void injectMModel(SearchActivity instance, SearchContract.Model mModel) {
    instance.mModel = mModel;
  }

  public static void injectMErrorHandler(SearchActivity instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMRepositoryManager(
      SearchActivity instance, IRepositoryManager mRepositoryManager) {
    instance.mRepositoryManager = mRepositoryManager;
  }
}
