/*
 * Creates MeModel objects. get forwards the stored repository-manager provider to provideInstance,
 * which calls the constructor with a freshly fetched value. No field injection follows, because
 * MeModel uses only constructor injection.
 */
package com.velvaro.masterwifikey.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeModel_Factory implements Factory<MeModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public MeModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public MeModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static MeModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new MeModel(repositoryManagerProvider.get());
  }

  public static MeModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new MeModel_Factory(repositoryManagerProvider);
  }

  /**
   * Direct construction path that bypasses providers entirely.
   */
  public static MeModel newMeModel(IRepositoryManager repositoryManager) {
    return new MeModel(repositoryManager);
  }
}
