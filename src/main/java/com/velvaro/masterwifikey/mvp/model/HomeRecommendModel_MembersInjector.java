/*
 * Fills the two field-injected members of an HomeRecommendModel that already exists. injectMembers
 * reads each provider once and passes the values to the static setters, which the factory also
 * calls directly right after construction. The setters write package-visible fields, so this class
 * has to stay in the model's package.
 */
package com.velvaro.masterwifikey.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeRecommendModel_MembersInjector implements MembersInjector<HomeRecommendModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public HomeRecommendModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<HomeRecommendModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new HomeRecommendModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Gson is set before Application, and neither setter rejects null.
   */
  @Override
  public void injectMembers(HomeRecommendModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(HomeRecommendModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(HomeRecommendModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
