/*
 * Declares the activity-scoped bindings a UserContract screen needs: permission requests and a
 * linear list layout, both tied to the view's activity, plus an empty user list and an adapter
 * over that list. All the methods are static, so the abstract module needs no instance.
 */
package com.velvaro.masterwifikey.di.module;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jess.arms.di.scope.ActivityScope;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velvaro.masterwifikey.mvp.contract.UserContract;
import com.velvaro.masterwifikey.mvp.model.entity.User;
import com.velvaro.masterwifikey.mvp.ui.adapter.UserAdapter;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

/**
 * User-list bindings: one of each per UserActivity graph. The adapter wraps the provided list.
 */
@Module
public abstract class UserModule {

    @ActivityScope
    @Provides
    static RxPermissions provideRxPermissions(UserContract.View view) {
        return new RxPermissions(view.getActivity());
    }

    @ActivityScope
    @Provides
    static RecyclerView.LayoutManager provideLayoutManager(UserContract.View view) {
        return new LinearLayoutManager(view.getActivity());
    }

    @ActivityScope
    @Provides
    static List<User> provideUserList() {
        // Starts empty; within one scope, the adapter from provideUserAdapter wraps this same
        // instance.
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    static RecyclerView.Adapter provideUserAdapter(List<User> list) {
        return new UserAdapter(list);
    }
}
