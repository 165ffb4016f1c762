/*
 * Second guide page: inflates a fixed layout with no injection or data, and through AutoSize's
 * CustomAdapt scales its dimensions against screen height instead of width.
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

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * ================================================
 * 引导页2的Fragment
 * ================================================
 */
public class GuideTwoFragment extends BaseFragment implements CustomAdapt {

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guide_two, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public boolean isBaseOnWidth() {
        // Returning false makes AutoSize scale this page by screen height.
        return false;
    }

    @Override
    public float getSizeInDp() {
        // The full screen height counts as 667 dp, so on a screen 1334 px tall each layout dp
        // becomes 2 px.
        return 667;
    }
}
