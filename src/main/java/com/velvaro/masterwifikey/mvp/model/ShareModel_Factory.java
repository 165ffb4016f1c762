/*
 * Creates ShareModel objects. get hands the stored repository-manager provider to provideInstance,
 * which fetches a value and calls the constructor. No field injection follows, because ShareModel
 * has only constructor injection.
 */
package com.velvaro.masterwifikey.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareModel_Factory implements Factory<ShareModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ShareModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ShareModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static ShareModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ShareModel(repositoryManagerProvider.get());
  }

  public static ShareModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ShareModel_Factory(repositoryManagerProvider);
  }

  /**
   * Builds a model from a given repository manager and skips providers.
   */
  public static ShareModel newShareModel(IRepositoryManager repositoryManager) {
    return new ShareModel(repositoryManager);
  }
}
