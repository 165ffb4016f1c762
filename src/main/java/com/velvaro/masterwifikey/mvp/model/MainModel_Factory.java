/*
 * Dagger factory for MainModel. get() fetches an IRepositoryManager from the held provider and
 * builds a new MainModel on each call. create() only stores the provider, and newMainModel()
 * constructs from a manager the caller passes in.
 */
package com.velvaro.masterwifikey.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainModel_Factory implements Factory<MainModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public MainModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public MainModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static MainModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new MainModel(repositoryManagerProvider.get());
  }

  public static MainModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new MainModel_Factory(repositoryManagerProvider);
  }

  public static MainModel newMainModel(IRepositoryManager repositoryManager) {
    return new MainModel(repositoryManager);
  }
}
