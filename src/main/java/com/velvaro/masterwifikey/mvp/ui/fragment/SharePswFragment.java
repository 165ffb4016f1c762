/*
 * Hosts a two-page ViewPager for sharing a network. initData fills mFragments with the mini
 * program page and then the code page, and hands them to a FragmentStatePagerAdapter built on the
 * child fragment manager. It also applies an alpha-and-scale page transformer. The adapter reads
 * its pages straight from mFragments, so the list has to be filled before setAdapter. The
 * indicator image views are bound but not changed here, and the page listener adds nothing to the
 * default. Screen adaptation is height-based against 667 dp.
 */
package com.velvaro.masterwifikey.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.velvaro.masterwifikey.R;
import com.ocnyang.pagetransformerhelp.cardtransformer.AlphaAndScalePageTransformer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

public class SharePswFragment extends BaseFragment implements CustomAdapt {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.indicator_little_iv)
    ImageView indicatorLittleIv;
    @BindView(R.id.indicator_code_iv)
    ImageView indicatorCodeIv;
    /**
     * Index 0 holds the mini program page and index 1 the code page, and MyAdapter's fixed count
     * of 2 depends on exactly these entries.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_share_psw, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mFragments.add(new SharePswLittleFragment());
        mFragments.add(new SharePswCodeFragment());
        // The child fragment manager makes the pages children of this fragment rather than of the
        // host activity.
        viewPager.setAdapter(new MyAdapter(getChildFragmentManager()));
        // The false argument keeps the normal drawing order, so pages are drawn from first to
        // last.
        viewPager.setPageTransformer(false, new AlphaAndScalePageTransformer());

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

            }
        });
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }

    class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance already created in initData rather than a new one, for position
            // 0 or 1.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // The count is fixed at 2, matching the two fragments added in initData.
            return 2;
        }
    }
}
