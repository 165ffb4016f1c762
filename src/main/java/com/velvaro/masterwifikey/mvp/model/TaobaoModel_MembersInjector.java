/*
 * Sets the two field-injected members of an existing TaobaoModel. injectMembers reads each
 * provider once and hands the values to the static setters, which TaobaoModel_Factory also calls
 * after construction. The setters assign package-visible fields, so this class has to live in the
 * model's package.
 */
package com.velvaro.masterwifikey.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaobaoModel_MembersInjector implements MembersInjector<TaobaoModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public TaobaoModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<TaobaoModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new TaobaoModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Gson is set before Application, and neither value is checked for null.
   */
  @Override
  public void injectMembers(TaobaoModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(TaobaoModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(TaobaoModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
