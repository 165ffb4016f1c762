/*
 * Builds TaobaoModel objects for Dagger. get forwards the stored providers to provideInstance,
 * which constructs the model with a repository manager. It then sets Gson and Application through
 * TaobaoModel_MembersInjector's static setters. No instance is cached, so each get returns a new
 * model built from freshly fetched provider values.
 */
package com.velvaro.masterwifikey.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaobaoModel_Factory implements Factory<TaobaoModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public TaobaoModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public TaobaoModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static TaobaoModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The object must exist before the setters can write to it; mGson and mApplication are null
    // until the next two lines run.
    TaobaoModel instance = new TaobaoModel(repositoryManagerProvider.get());
    TaobaoModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    TaobaoModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static TaobaoModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new TaobaoModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Calls the constructor only, so mGson and mApplication stay null on the returned model.
   */
  public static TaobaoModel newTaobaoModel(IRepositoryManager repositoryManager) {
    return new TaobaoModel(repositoryManager);
  }
}
