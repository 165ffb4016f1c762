/*
 * Creates a GoodsDetailModel for injection. get builds a new model from the provider's repository
 * manager each time it is called, leaving any caching to a scope wrapper. create wraps a provider
 * for the component, and newGoodsDetailModel builds a model from a manager already in hand.
 */
package com.velvaro.masterwifikey.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoodsDetailModel_Factory implements Factory<GoodsDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public GoodsDetailModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public GoodsDetailModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static GoodsDetailModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new GoodsDetailModel(repositoryManagerProvider.get());
  }

  public static GoodsDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new GoodsDetailModel_Factory(repositoryManagerProvider);
  }

  public static GoodsDetailModel newGoodsDetailModel(IRepositoryManager repositoryManager) {
    return new GoodsDetailModel(repositoryManager);
  }
}
