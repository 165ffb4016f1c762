/*
 * Creates the user list adapter. get() pulls the current list from listProvider and passes it to
 * UserModule.provideUserAdapter. Whether successive adapters see the same list depends on how
 * listProvider supplies it; this class keeps no state beyond that provider.
 */
package com.velvaro.masterwifikey.di.module;

import android.support.v7.widget.RecyclerView;

import com.velvaro.masterwifikey.mvp.model.entity.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class UserModule_ProvideUserAdapterFactory
    implements Factory<RecyclerView.Adapter> {
  /**
   * Source of the list handed to the adapter, read on each get() call.
   */
  private final Provider<List<User>> listProvider;

  public UserModule_ProvideUserAdapterFactory(Provider<List<User>> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public RecyclerView.Adapter get() {
    return provideInstance(listProvider);
  }

  public static RecyclerView.Adapter provideInstance(Provider<List<User>> listProvider) {
    return proxyProvideUserAdapter(listProvider.get());
  }

  public static UserModule_ProvideUserAdapterFactory create(Provider<List<User>> listProvider) {
    return new UserModule_ProvideUserAdapterFactory(listProvider);
  }

  public static RecyclerView.Adapter proxyProvideUserAdapter(List<User> list) {
    // A null adapter from the module method raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        UserModule.provideUserAdapter(list), "Cannot return null from a non-@Nullable @Provides method");
  }
}
