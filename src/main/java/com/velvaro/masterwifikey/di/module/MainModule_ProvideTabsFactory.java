/*
 * Supplies the bottom tab entries. get() forwards through provideInstance to
 * MainModule.provideTabs, and since no inputs are needed a single static factory is reused.
 */
package com.velvaro.masterwifikey.di.module;

import com.flyco.tablayout.listener.CustomTabEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class MainModule_ProvideTabsFactory implements Factory<ArrayList<CustomTabEntity>> {
  /**
   * Shared by every create() call, because the factory carries no fields.
   */
  private static final MainModule_ProvideTabsFactory INSTANCE = new MainModule_ProvideTabsFactory();

  @Override
  public ArrayList<CustomTabEntity> get() {
    return provideInstance();
  }

  public static ArrayList<CustomTabEntity> provideInstance() {
    return proxyProvideTabs();
  }

  public static MainModule_ProvideTabsFactory create() {
    return INSTANCE;
  }

  public static ArrayList<CustomTabEntity> proxyProvideTabs() {
    // Each call builds a fresh two-entry tab list. A null result throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        MainModule.provideTabs(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
