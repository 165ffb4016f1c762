/*
 * Sets the RxPermissions, RxErrorHandler and Gson fields of an existing HomePresenter from
 * providers held since construction. injectMembers takes one value from each provider per call and
 * hands it to the matching public static setter. HomePresenter_Factory calls these same setters
 * directly after construction, so both routes fill the fields the same way.
 */
package com.velvaro.masterwifikey.mvp.presenter;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
  private final Provider<RxPermissions> mRxPermissionsProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Gson> mGsonProvider;

  public HomePresenter_MembersInjector(Provider<RxPermissions> mRxPermissionsProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Gson> mGsonProvider) {
    this.mRxPermissionsProvider = mRxPermissionsProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<HomePresenter> create(
      Provider<RxPermissions> mRxPermissionsProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Gson> mGsonProvider) {
    return new HomePresenter_MembersInjector(mRxPermissionsProvider, mErrorHandlerProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    // Each setter writes a separate field, so one assignment has no effect on another.
    injectMRxPermissions(instance, mRxPermissionsProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMGson(instance, mGsonProvider.get());
  }

  // Direct field write; mRxPermissions must stay non-private for this to compile.
  public static void injectMRxPermissions(HomePresenter instance, RxPermissions mRxPermissions) {
    instance.mRxPermissions = mRxPermissions;
  }

  public static void injectMErrorHandler(HomePresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMGson(HomePresenter instance, Gson mGson) {
    instance.mGson = mGson;
  }
}
