/*
 * Supplies the user entity list. It needs no inputs, so a single static factory forwards every
 * get() to UserModule.provideUserList.
 */
package com.velvaro.masterwifikey.di.module;

import com.velvaro.masterwifikey.mvp.model.entity.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class UserModule_ProvideUserListFactory
    implements Factory<List<User>> {
  /**
   * One shared object, since the factory has no fields to vary.
   */
  private static final UserModule_ProvideUserListFactory INSTANCE =
      new UserModule_ProvideUserListFactory();

  @Override
  public List<User> get() {
    return provideInstance();
  }

  public static List<User> provideInstance() {
    return proxyProvideUserList();
  }

  public static UserModule_ProvideUserListFactory create() {
    return INSTANCE;
  }

  public static List<User> proxyProvideUserList() {
    // Runs the module method on each call. A null list throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        UserModule.provideUserList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
