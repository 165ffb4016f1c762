/*
 * Dagger factory for HomeOtherFragmentPresenter. It keeps one provider for each dependency, and
 * each get() creates a new presenter. The model and view go through the constructor. The error
 * handler, application, image loader and app manager are then assigned through
 * HomeOtherFragmentPresenter_MembersInjector's static setters before the instance is returned.
 * create() only stores the providers. newHomeOtherFragmentPresenter() builds from a model and view
 * the caller already has.
 */
package com.velvaro.masterwifikey.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.velvaro.masterwifikey.mvp.contract.HomeOtherFragmentContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeOtherFragmentPresenter_Factory implements Factory<HomeOtherFragmentPresenter> {
  // Providers are asked only inside provideInstance, on every get(), so sharing depends on their
  // scopes.
  private final Provider<HomeOtherFragmentContract.Model> modelProvider;

  private final Provider<HomeOtherFragmentContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  // Only assigns the six providers; no dependency is created at this point.
  public HomeOtherFragmentPresenter_Factory(Provider<HomeOtherFragmentContract.Model> modelProvider,
      Provider<HomeOtherFragmentContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public HomeOtherFragmentPresenter get() {
    // No instance is cached, so two calls give two presenters with separate paging and item state.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static HomeOtherFragmentPresenter provideInstance(
      Provider<HomeOtherFragmentContract.Model> modelProvider,
      Provider<HomeOtherFragmentContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // The four field dependencies are still null while the constructor runs and are set only on
    // the following lines.
    HomeOtherFragmentPresenter instance = new HomeOtherFragmentPresenter(modelProvider.get(), rootViewProvider.get());
    // Each setter writes one separate field, so this order, which differs from the members
    // injector's field order, changes nothing.
    HomeOtherFragmentPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    HomeOtherFragmentPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    HomeOtherFragmentPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    HomeOtherFragmentPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    // By here all six dependencies have been supplied.
    return instance;
  }

  public static HomeOtherFragmentPresenter_Factory create(
      Provider<HomeOtherFragmentContract.Model> modelProvider,
      Provider<HomeOtherFragmentContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // The arguments must come in this order (model, view, error handler, application, image
    // loader, app manager) to match the constructor.
    return new HomeOtherFragmentPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  // Only the constructor runs. The error handler, application, image loader and app manager stay
  // null until the caller injects them, and the adapters and getData read them.
  public static HomeOtherFragmentPresenter newHomeOtherFragmentPresenter(
      HomeOtherFragmentContract.Model model, HomeOtherFragmentContract.View rootView) {
    return new HomeOtherFragmentPresenter(model, rootView);
  }
}
