/*
 * Hands out the main activity's fragment list. get() runs through provideInstance to
 * MainModule.provideFragments, which takes no inputs, so one factory object serves every caller.
 */
package com.velvaro.masterwifikey.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class MainModule_ProvideFragmentsFactory
    implements Factory<ArrayList<android.support.v4.app.Fragment>> {
  /**
   * The factory holds no state, so create() returns this single object instead of allocating.
   */
  private static final MainModule_ProvideFragmentsFactory INSTANCE =
      new MainModule_ProvideFragmentsFactory();

  @Override
  public ArrayList<android.support.v4.app.Fragment> get() {
    return provideInstance();
  }

  public static ArrayList<android.support.v4.app.Fragment> provideInstance() {
    return proxyProvideFragments();
  }

  public static MainModule_ProvideFragmentsFactory create() {
    return INSTANCE;
  }

  public static ArrayList<android.support.v4.app.Fragment> proxyProvideFragments() {
    // Each call builds a new list with new fragments. A null return throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        MainModule.provideFragments(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
