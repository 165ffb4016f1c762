/*
 * Creates a FindModel for injection. get reads the repository manager from its provider and builds
 * a new model on every call, so any caching has to come from a scope wrapper around this factory.
 * create wraps a provider, and newFindModel builds a model directly from a given manager.
 */
package com.velvaro.masterwifikey.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindModel_Factory implements Factory<FindModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public FindModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public FindModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static FindModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new FindModel(repositoryManagerProvider.get());
  }

  public static FindModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new FindModel_Factory(repositoryManagerProvider);
  }

  public static FindModel newFindModel(IRepositoryManager repositoryManager) {
    return new FindModel(repositoryManager);
  }
}
