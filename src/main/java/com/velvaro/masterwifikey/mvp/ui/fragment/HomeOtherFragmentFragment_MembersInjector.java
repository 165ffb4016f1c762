/*
 * Fills in the presenter of a HomeOtherFragmentFragment. Each injectMembers call takes one
 * presenter from the provider and hands it to the base-fragment injector, which sets the
 * fragment's presenter field. create and the constructor only keep the provider.
 */
package com.velvaro.masterwifikey.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.velvaro.masterwifikey.mvp.presenter.HomeOtherFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeOtherFragmentFragment_MembersInjector implements MembersInjector<HomeOtherFragmentFragment> {
  private final Provider<HomeOtherFragmentPresenter> mPresenterProvider;

  public HomeOtherFragmentFragment_MembersInjector(
      Provider<HomeOtherFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeOtherFragmentFragment> create(
      Provider<HomeOtherFragmentPresenter> mPresenterProvider) {
    return new HomeOtherFragmentFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeOtherFragmentFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
