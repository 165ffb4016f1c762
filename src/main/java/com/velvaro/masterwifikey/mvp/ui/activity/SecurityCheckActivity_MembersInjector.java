/*
 * Puts a presenter into a SecurityCheckActivity: create wraps the presenter provider, and each
 * injectMembers call gets one presenter from it and hands it to the base activity's presenter
 * injector.
 */
package com.velvaro.masterwifikey.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.velvaro.masterwifikey.mvp.presenter.SecurityCheckPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecurityCheckActivity_MembersInjector implements MembersInjector<SecurityCheckActivity> {
  private final Provider<SecurityCheckPresenter> mPresenterProvider;

  public SecurityCheckActivity_MembersInjector(Provider<SecurityCheckPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SecurityCheckActivity> create(
      Provider<SecurityCheckPresenter> mPresenterProvider) {
    return new SecurityCheckActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SecurityCheckActivity instance) {
    // Calls get on every injection; whether that returns a shared or a new presenter depends on
    // the provider supplied.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
