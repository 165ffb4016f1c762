package com.velvaro.masterwifikey.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.velvaro.masterwifikey.mvp.presenter.HomeRecommendPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills in the presenter of a HomeRecommendFragment. Each injectMembers call takes one presenter
 * from the provider and passes it to the base-fragment injector, which sets the presenter field.
 * create and the constructor only keep the provider.
 */
public final class HomeRecommendFragment_MembersInjector implements MembersInjector<HomeRecommendFragment> {
  private final Provider<HomeRecommendPresenter> mPresenterProvider;

  public HomeRecommendFragment_MembersInjector(Provider<HomeRecommendPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeRecommendFragment> create(
      Provider<HomeRecommendPresenter> mPresenterProvider) {
    return new HomeRecommendFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeRecommendFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
