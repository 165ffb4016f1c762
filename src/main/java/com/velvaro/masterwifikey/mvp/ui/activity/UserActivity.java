/*
 * Lists the users passed in the intent under KEY_USERS. The layout manager, the list and the
 * adapter are all injected. initData() attaches the first two to the RecyclerView, then appends
 * the intent's users to the injected list and notifies the adapter.
 */
package com.velvaro.masterwifikey.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.di.component.DaggerUserComponent;
import com.velvaro.masterwifikey.mvp.contract.UserContract;
import com.velvaro.masterwifikey.mvp.model.entity.User;

import java.util.List;

import javax.inject.Inject;

/**
 * 用户列表：显示随 intent 传来的用户（{@link #KEY_USERS}，ArrayList&lt;User&gt;）。
 */
public class UserActivity extends BaseActivity<IPresenter> implements UserContract.View {

    public static final String KEY_USERS = "key_users";

    @Inject
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Users are appended to this list before mAdapter is notified, so the adapter is expected to
     * read this same list.
     */
    @Inject
    List<User> mUsers;
    @Inject
    RecyclerView.Adapter mAdapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
        // Null when the extra is absent, and then the list keeps only what injection put in it.
        // The cast is unchecked, so an element that is not a User fails only when it is read.
        List<User> users = (List<User>) getIntent().getSerializableExtra(KEY_USERS);
        if (users != null) {
            mUsers.addAll(users);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
    }
}
