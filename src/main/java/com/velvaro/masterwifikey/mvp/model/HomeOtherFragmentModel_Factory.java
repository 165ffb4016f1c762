/*
 * Dagger factory for HomeOtherFragmentModel. get() and provideInstance() fetch the repository
 * manager from the provider at call time and construct a new model each time, so nothing is cached
 * here. create() only stores the provider. newHomeOtherFragmentModel() skips the provider and
 * builds from a manager already in hand.
 */
package com.velvaro.masterwifikey.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeOtherFragmentModel_Factory implements Factory<HomeOtherFragmentModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public HomeOtherFragmentModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public HomeOtherFragmentModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static HomeOtherFragmentModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    // The provider is asked on every call, so whether models share one repository manager depends
    // on that provider's scope.
    return new HomeOtherFragmentModel(repositoryManagerProvider.get());
  }

  public static HomeOtherFragmentModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new HomeOtherFragmentModel_Factory(repositoryManagerProvider);
  }

  public static HomeOtherFragmentModel newHomeOtherFragmentModel(
      IRepositoryManager repositoryManager) {
    return new HomeOtherFragmentModel(repositoryManager);
  }
}
