/*
 * The second page of the share pager only inflates fragment_share_psw_code. Component setup,
 * initData and setData are left empty. Its CustomAdapt answers make screen adaptation scale by
 * height against a 667 dp design.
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

public class SharePswCodeFragment extends BaseFragment implements CustomAdapt {

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_share_psw_code, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public boolean isBaseOnWidth() {
        // False makes adaptation use the screen height rather than the width as its basis.
        return false;
    }

    @Override
    public float getSizeInDp() {
        // With height-based adaptation, layouts are scaled so that the full screen height matches
        // 667 design dp.
        return 667;
    }
}
