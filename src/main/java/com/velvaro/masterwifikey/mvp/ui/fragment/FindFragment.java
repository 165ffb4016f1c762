/*
 * Shows the fragment_find layout as a screen whose FindPresenter is supplied by Dagger:
 * setupFragmentComponent builds the find component from the app-wide AppComponent and this
 * fragment, then injects the presenter.
 */
package com.velvaro.masterwifikey.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.di.component.DaggerFindComponent;
import com.velvaro.masterwifikey.mvp.contract.FindContract;
import com.velvaro.masterwifikey.mvp.presenter.FindPresenter;

/**
 * ================================================
 * 发现的fragment
 * ================================================
 */
public class FindFragment extends BaseFragment<FindPresenter> implements FindContract.View {

    /**
     * Creates the fragment with an empty arguments Bundle, so getArguments() returns a non-null
     * Bundle even though nothing is passed in.
     */
    public static FindFragment newInstance() {
        Bundle bundle = new Bundle();
        FindFragment fragment = new FindFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // The component needs both the app-level graph and this fragment as its FindContract.View;
        // inject then sets the fragment's presenter field.
        DaggerFindComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false so the inflated view is returned to the base fragment instead of
        // being added to container here.
        return inflater.inflate(R.layout.fragment_find, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
