/*
 * Builds a HomeRecommendPresenter. The model and view providers feed the constructor, then the
 * error handler, application, image loader and app manager are set through
 * HomeRecommendPresenter_MembersInjector's static setters. get() forwards to provideInstance,
 * which resolves all six providers once per call and returns a new presenter, keeping no instance
 * between calls. create wraps the providers in a factory, while newHomeRecommendPresenter only
 * runs the constructor and leaves the four injected fields unset.
 */
package com.velvaro.masterwifikey.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.velvaro.masterwifikey.mvp.contract.HomeRecommendContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeRecommendPresenter_Factory implements Factory<HomeRecommendPresenter> {
  // The model and view providers feed the constructor; the other four fill fields afterwards.
  private final Provider<HomeRecommendContract.Model> modelProvider;

  private final Provider<HomeRecommendContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public HomeRecommendPresenter_Factory(Provider<HomeRecommendContract.Model> modelProvider,
      Provider<HomeRecommendContract.View> rootViewProvider,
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
  public HomeRecommendPresenter get() {
    // Each call yields a distinct presenter; sharing one presenter per fragment scope is not
    // handled here.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static HomeRecommendPresenter provideInstance(
      Provider<HomeRecommendContract.Model> modelProvider,
      Provider<HomeRecommendContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // Fields are set only after the constructor returns. The four setters write independent
    // fields, so their order has no effect on the result.
    HomeRecommendPresenter instance = new HomeRecommendPresenter(modelProvider.get(), rootViewProvider.get());
    HomeRecommendPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    HomeRecommendPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    HomeRecommendPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    HomeRecommendPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static HomeRecommendPresenter_Factory create(
      Provider<HomeRecommendContract.Model> modelProvider,
      Provider<HomeRecommendContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new HomeRecommendPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  // Leaves mErrorHandler, mApplication, mImageLoader and mAppManager for the caller to set;
  // getData reads mErrorHandler and item binds read mImageLoader.
  public static HomeRecommendPresenter newHomeRecommendPresenter(HomeRecommendContract.Model model,
      HomeRecommendContract.View rootView) {
    return new HomeRecommendPresenter(model, rootView);
  }
}
