/*
 * Fills MainActivity's injected members from three providers. On each call, injectMembers takes
 * one value from each provider and writes the presenter through the BaseActivity injector, then
 * writes the fragment list and the tab-entry list directly into the activity's package-private
 * fields.
 */
package com.velvaro.masterwifikey.mvp.ui.activity;

import android.support.v4.app.Fragment;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.velvaro.masterwifikey.mvp.presenter.MainPresenter;

import dagger.MembersInjector;

import java.util.ArrayList;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {

  private final Provider<MainPresenter> mPresenterProvider;
  private final Provider<ArrayList<Fragment>> mFragmentsProvider;

  private final Provider<ArrayList<CustomTabEntity>> mTabEntitiesProvider;

  public MainActivity_MembersInjector(
      Provider<MainPresenter> mPresenterProvider,
      Provider<ArrayList<Fragment>> mFragmentsProvider,
      Provider<ArrayList<CustomTabEntity>> mTabEntitiesProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentsProvider = mFragmentsProvider;
    this.mTabEntitiesProvider = mTabEntitiesProvider;
  }

  /**
   * Static factory equivalent to the constructor; the providers are stored, not invoked, until
   * injectMembers runs.
   */
  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> mPresenterProvider,
      Provider<ArrayList<Fragment>> mFragmentsProvider,
      Provider<ArrayList<CustomTabEntity>> mTabEntitiesProvider) {
    return new MainActivity_MembersInjector(
        mPresenterProvider, mFragmentsProvider, mTabEntitiesProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each get call asks its provider for a value at injection time; whether that is a shared or a
    // new instance depends on the component's binding.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMFragments(instance, mFragmentsProvider.get());
    injectMTabEntities(instance, mTabEntitiesProvider.get());
  }

  /**
   * Static so a component can set the field without an injector instance; it overwrites any
   * earlier value.
   */
  public static void injectMFragments(
      MainActivity instance, ArrayList<Fragment> mFragments) {
    instance.mFragments = mFragments;
  }

  public static void injectMTabEntities(
      MainActivity instance, ArrayList<CustomTabEntity> mTabEntities) {
    instance.mTabEntities = mTabEntities;
  }
}
