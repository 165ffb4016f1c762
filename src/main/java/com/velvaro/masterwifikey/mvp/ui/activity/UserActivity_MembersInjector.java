/*
 * Assigns UserActivity's injected layout manager, user list and adapter, taking one value from
 * each provider per injectMembers() call. The static injectX methods write the package-private
 * fields directly, so a component can also set one field on its own.
 */
package com.velvaro.masterwifikey.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.velvaro.masterwifikey.mvp.model.entity.User;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class UserActivity_MembersInjector implements MembersInjector<UserActivity> {
  private final Provider<RecyclerView.LayoutManager> mLayoutManagerProvider;

  private final Provider<List<User>> mUsersProvider;

  private final Provider<RecyclerView.Adapter> mAdapterProvider;

  public UserActivity_MembersInjector(
      Provider<RecyclerView.LayoutManager> mLayoutManagerProvider,
      Provider<List<User>> mUsersProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    this.mLayoutManagerProvider = mLayoutManagerProvider;
    this.mUsersProvider = mUsersProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<UserActivity> create(
      Provider<RecyclerView.LayoutManager> mLayoutManagerProvider,
      Provider<List<User>> mUsersProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    return new UserActivity_MembersInjector(mLayoutManagerProvider, mUsersProvider, mAdapterProvider);
  }

  /**
   * Order is layout manager, users, adapter. Each get() runs once per injected activity.
   */
  @Override
  public void injectMembers(UserActivity instance) {
    injectMLayoutManager(instance, mLayoutManagerProvider.get());
    injectMUsers(instance, mUsersProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMLayoutManager(
      UserActivity instance, RecyclerView.LayoutManager mLayoutManager) {
    instance.mLayoutManager = mLayoutManager;
  }

  /**
   * Stores the reference as given. Users added by the activity then go into that list.
   */
  public static void injectMUsers(UserActivity instance, List<User> mUsers) {
    instance.mUsers = mUsers;
  }

  public static void injectMAdapter(UserActivity instance, RecyclerView.Adapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
