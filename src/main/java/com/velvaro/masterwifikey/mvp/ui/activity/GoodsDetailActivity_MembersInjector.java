/*
 * Fills GoodsDetailActivity's injected members from two providers. injectMembers calls get() on
 * each provider on every call. It stores the presenter through BaseActivity_MembersInjector and
 * the image loader through injectMImageLoader. create is a static factory for the same object.
 */
package com.velvaro.masterwifikey.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.http.imageloader.ImageLoader;
import com.velvaro.masterwifikey.mvp.presenter.GoodsDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsDetailActivity_MembersInjector implements MembersInjector<GoodsDetailActivity> {
  private final Provider<GoodsDetailPresenter> mPresenterProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  public GoodsDetailActivity_MembersInjector(
      Provider<GoodsDetailPresenter> mPresenterProvider,
      Provider<ImageLoader> mImageLoaderProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
  }

  public static MembersInjector<GoodsDetailActivity> create(
      Provider<GoodsDetailPresenter> mPresenterProvider,
      Provider<ImageLoader> mImageLoaderProvider) {
    return new GoodsDetailActivity_MembersInjector(mPresenterProvider, mImageLoaderProvider);
  }

  @Override
  public void injectMembers(GoodsDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
  }

  public static void injectMImageLoader(
      GoodsDetailActivity instance, ImageLoader mImageLoader) {
    // A direct field write, so mImageLoader must stay visible within the package.
    instance.mImageLoader = mImageLoader;
  }
}
