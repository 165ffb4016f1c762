/*
 * Builds a HomePresenter in two steps. The model and view from their providers go to the
 * constructor, then the RxPermissions, RxErrorHandler and Gson fields are set through
 * HomePresenter_MembersInjector's static setters. get() forwards to provideInstance, so each call
 * resolves all five providers once and returns a new presenter. create wraps the providers in a
 * factory, while newHomePresenter only runs the constructor and leaves the three fields for the
 * caller to fill.
 */
package com.velvaro.masterwifikey.mvp.presenter;

import com.google.gson.Gson;
import com.velvaro.masterwifikey.mvp.contract.HomeContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<HomeContract.Model> modelProvider;

  private final Provider<HomeContract.View> rootViewProvider;

  private final Provider<RxPermissions> mRxPermissionsProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Gson> mGsonProvider;

  public HomePresenter_Factory(Provider<HomeContract.Model> modelProvider,
      Provider<HomeContract.View> rootViewProvider, Provider<RxPermissions> mRxPermissionsProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Gson> mGsonProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mRxPermissionsProvider = mRxPermissionsProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mGsonProvider = mGsonProvider;
  }

  @Override
  public HomePresenter get() {
    // Nothing is cached here, so two get() calls give two distinct presenters.
    return provideInstance(modelProvider, rootViewProvider, mRxPermissionsProvider, mErrorHandlerProvider, mGsonProvider);
  }

  public static HomePresenter provideInstance(Provider<HomeContract.Model> modelProvider,
      Provider<HomeContract.View> rootViewProvider, Provider<RxPermissions> mRxPermissionsProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Gson> mGsonProvider) {
    // The constructor runs first and the setters need the instance, so constructor code cannot
    // rely on mRxPermissions, mErrorHandler or mGson having been injected yet.
    HomePresenter instance = new HomePresenter(modelProvider.get(), rootViewProvider.get());
    HomePresenter_MembersInjector.injectMRxPermissions(instance, mRxPermissionsProvider.get());
    HomePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    HomePresenter_MembersInjector.injectMGson(instance, mGsonProvider.get());
    return instance;
  }

  public static HomePresenter_Factory create(Provider<HomeContract.Model> modelProvider,
      Provider<HomeContract.View> rootViewProvider, Provider<RxPermissions> mRxPermissionsProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Gson> mGsonProvider) {
    return new HomePresenter_Factory(modelProvider, rootViewProvider, mRxPermissionsProvider, mErrorHandlerProvider, mGsonProvider);
  }

  // Fields filled by injection are not set on the returned object.
  public static HomePresenter newHomePresenter(HomeContract.Model model, HomeContract.View rootView) {
    return new HomePresenter(model, rootView);
  }
}
