/*
 * Shows the share screen. Dagger injects the presenter, initView supplies the activity_share
 * layout, and initData puts a SharePswLittleFragment into frame_container before restyling the
 * toolbar. The restyled toolbar is white with dark text and has a right button that opens
 * WebViewActivity. Auto-size scales this screen by height, against a design height of 667 dp.
 */
package com.velvaro.masterwifikey.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.app.utils.CommonUtils;
import com.velvaro.masterwifikey.di.component.DaggerShareComponent;
import com.velvaro.masterwifikey.mvp.contract.ShareContract;
import com.velvaro.masterwifikey.mvp.presenter.SharePresenter;
import com.velvaro.masterwifikey.mvp.ui.fragment.SharePswLittleFragment;

import me.jessyan.autosize.internal.CustomAdapt;

public class ShareActivity extends BaseActivity<SharePresenter> implements ShareContract.View, CustomAdapt {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds a component from the app-wide component with this activity as the view, then
        // injects this activity's members.
        DaggerShareComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // replace first removes whatever already sits in frame_container, so calling initData
        // again does not stack fragments.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, new SharePswLittleFragment()).commit();

        changeToolbar();
    }

    private void changeToolbar() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        ImageView ivBack = findViewById(R.id.iv_back);
        Button rightBtn = findViewById(R.id.right_btn);

        // Only the toolbar is null-checked. When it exists, the back icon, title and right button
        // must exist too, since they are used without checks.
        if (null == toolbar) return;
        toolbar.setBackgroundColor(CommonUtils.getColor(R.color.white));
        ivBack.setImageResource(R.drawable.btn_rutern_black);
        toolbarTitle.setTextColor(CommonUtils.getColor(R.color.text_black_333));
        // The light status bar flag draws dark status icons, which keeps them visible on the white
        // status bar set next.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));

        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setTextColor(CommonUtils.getColor(R.color.text_black_333));
        rightBtn.setText("场景");

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(WebViewActivity.class);
            }
        });
    }


    /**
     * Messages from the presenter are discarded.
     */
    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_share;
    }

    /**
     * Returning false makes auto-size scale by screen height, using getSizeInDp as the design
     * height: 667 dp.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }
}
