/*
 * Gives a MeFragment its presenter. On each injectMembers call it takes one MePresenter from the
 * provider and passes it to the base-fragment injector that sets the presenter field. create and
 * the constructor only keep the provider.
 */
package com.velvaro.masterwifikey.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.velvaro.masterwifikey.mvp.presenter.MePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeFragment_MembersInjector implements MembersInjector<MeFragment> {
  private final Provider<MePresenter> mPresenterProvider;

  public MeFragment_MembersInjector(Provider<MePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MeFragment> create(Provider<MePresenter> mPresenterProvider) {
    return new MeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
