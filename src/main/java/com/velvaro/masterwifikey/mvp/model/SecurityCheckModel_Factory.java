/*
 * Creates SecurityCheckModel objects. get passes the stored provider to provideInstance, which
 * fetches a repository manager and calls the constructor. No members injector is involved, because
 * the model has no injected fields. Each get builds a new instance.
 */
package com.velvaro.masterwifikey.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecurityCheckModel_Factory implements Factory<SecurityCheckModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public SecurityCheckModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public SecurityCheckModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  /**
   * The provider is read on every call, so the value is never held between builds.
   */
  public static SecurityCheckModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SecurityCheckModel(repositoryManagerProvider.get());
  }

  public static SecurityCheckModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SecurityCheckModel_Factory(repositoryManagerProvider);
  }

  /**
   * Direct construction path that bypasses providers.
   */
  public static SecurityCheckModel newSecurityCheckModel(IRepositoryManager repositoryManager) {
    return new SecurityCheckModel(repositoryManager);
  }
}
