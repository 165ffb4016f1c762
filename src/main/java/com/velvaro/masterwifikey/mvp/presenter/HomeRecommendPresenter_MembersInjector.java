/*
 * Sets the four injected fields of an existing HomeRecommendPresenter from providers held since
 * construction. injectMembers takes one value from each provider per call and hands it to the
 * matching public static setter, in the order error handler, application, image loader, app
 * manager. HomeRecommendPresenter_Factory calls these same setters straight after the constructor,
 * so both routes leave the presenter in the same state. The presenter's onDestroy later sets all
 * four to null.
 */
package com.velvaro.masterwifikey.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeRecommendPresenter_MembersInjector implements MembersInjector<HomeRecommendPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  // Stores the providers without calling them; nothing is resolved until injectMembers runs.
  public HomeRecommendPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<HomeRecommendPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new HomeRecommendPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(HomeRecommendPresenter instance) {
    // Calling this again overwrites all four fields with fresh provider values, including fields
    // that onDestroy had set to null.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  // Writes the field directly, so these fields must stay visible to this package.
  public static void injectMErrorHandler(HomeRecommendPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(HomeRecommendPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(HomeRecommendPresenter instance,
      ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(HomeRecommendPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
