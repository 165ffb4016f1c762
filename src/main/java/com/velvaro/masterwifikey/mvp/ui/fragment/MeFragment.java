/*
 * Shows a fixed grid of four WiFi tools, each an icon with its name, and opens the matching tool
 * on a tap. The Dagger component is built and injected before initView inflates the layout. The
 * grid's contents are fixed, so initData and setData have nothing to load.
 */
package com.velvaro.masterwifikey.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.di.component.DaggerMeComponent;
import com.velvaro.masterwifikey.mvp.contract.MeContract;
import com.velvaro.masterwifikey.mvp.presenter.MePresenter;
import com.velvaro.masterwifikey.mvp.ui.adapter.MeGvAdapter;

import java.util.Arrays;

/**
 * 我的：WiFi 工具的宫格，点开对当前 WiFi 的工具。
 */
public class MeFragment extends BaseFragment<MePresenter> implements MeContract.View {

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    /**
     * Builds this screen's component from the app-wide component and this view, then injects the
     * fragment.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerMeComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * The icon list and the name list are parallel, so the entry at index i of each makes up cell
     * i.
     */
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        GridView gridView = view.findViewById(R.id.me_gv);
        // 与 HomeFragment.TOOLS 一一对应
        gridView.setAdapter(new MeGvAdapter(
                Arrays.asList(R.drawable.icon_tool_speed_up, R.drawable.icon_tool_measure_speed,
                        R.drawable.icon_tool_security_check, R.drawable.icon_tool_share),
                Arrays.asList(getString(R.string.home_speed_up), getString(R.string.home_measure_speed),
                        getString(R.string.home_security_check), getString(R.string.home_share)),
                mContext));
        // The tapped cell's position is used directly as an index into HomeFragment.TOOLS, so cell
        // 0 opens TOOLS.get(0). Adding a cell here without adding a tool there would index past
        // that list's end.
        gridView.setOnItemClickListener((parent, v, position, id) -> HomeFragment.openTool(HomeFragment.TOOLS.get(position)));
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Shows messages from the presenter as a short toast instead of a snackbar.
        ToastUtils.showShort(message);
    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
