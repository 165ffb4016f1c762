/*
 * Builds HomeRecommendModel objects for Dagger. get passes the three stored providers to
 * provideInstance. provideInstance constructs the model with a repository manager, then sets its
 * Gson and Application fields through HomeRecommendModel_MembersInjector. The factory keeps no
 * instance, so every get builds a new model from freshly fetched provider values.
 */
package com.velvaro.masterwifikey.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeRecommendModel_Factory implements Factory<HomeRecommendModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public HomeRecommendModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public HomeRecommendModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static HomeRecommendModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Construction has to come first because the setters need an object to write into; the two
    // fields stay null until the next two lines run.
    HomeRecommendModel instance =
        new HomeRecommendModel(repositoryManagerProvider.get());
    HomeRecommendModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    HomeRecommendModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static HomeRecommendModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // create only stores the providers; none of them is read until get is called.
    return new HomeRecommendModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Uses the constructor argument alone, so mGson and mApplication stay null unless something sets
   * them afterwards.
   */
  public static HomeRecommendModel newHomeRecommendModel(IRepositoryManager repositoryManager) {
    return new HomeRecommendModel(repositoryManager);
  }
}
