/*
 * Dagger factory for GoodsDetailPresenter. It holds one provider per dependency. Each get() builds
 * a new presenter from the model and view providers, then sets the error handler, app manager,
 * image loader and application fields through GoodsDetailPresenter_MembersInjector's static
 * setters. create() only stores the six providers. newGoodsDetailPresenter() performs just the
 * constructor step.
 */
package com.velvaro.masterwifikey.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.velvaro.masterwifikey.mvp.contract.GoodsDetailContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GoodsDetailPresenter_Factory implements Factory<GoodsDetailPresenter> {
  /**
   * Each provider is asked anew on every get(). Whether presenters share a dependency depends on
   * that provider's scope, not on this class.
   */
  private final Provider<GoodsDetailContract.Model> modelProvider;

  private final Provider<GoodsDetailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<Application> mApplicationProvider;

  public GoodsDetailPresenter_Factory(Provider<GoodsDetailContract.Model> modelProvider,
      Provider<GoodsDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<AppManager> mAppManagerProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public GoodsDetailPresenter get() {
    // get() keeps no instance, so two calls give two presenters.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mAppManagerProvider, mImageLoaderProvider, mApplicationProvider);
  }

  public static GoodsDetailPresenter provideInstance(
      Provider<GoodsDetailContract.Model> modelProvider,
      Provider<GoodsDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<AppManager> mAppManagerProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<Application> mApplicationProvider) {
    // The constructor runs first and the field setters after it. Inside the constructor the four
    // injected fields are still null, and they are filled before the instance is returned.
    GoodsDetailPresenter instance = new GoodsDetailPresenter(modelProvider.get(), rootViewProvider.get());
    // Each setter writes one field, so the order of these four calls has no effect on the result.
    GoodsDetailPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    GoodsDetailPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    GoodsDetailPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    GoodsDetailPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static GoodsDetailPresenter_Factory create(
      Provider<GoodsDetailContract.Model> modelProvider,
      Provider<GoodsDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<AppManager> mAppManagerProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<Application> mApplicationProvider) {
    // Stores the providers without calling them; no dependency is fetched until get().
    return new GoodsDetailPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mAppManagerProvider, mImageLoaderProvider, mApplicationProvider);
  }

  /**
   * Only the model and view are supplied here, so the four injected fields stay null until the
   * caller fills them, for example with the members injector's injectMembers.
   */
  public static GoodsDetailPresenter newGoodsDetailPresenter(GoodsDetailContract.Model model,
      GoodsDetailContract.View rootView) {
    return new GoodsDetailPresenter(model, rootView);
  }
}
