/*
 * Shows one fixed web page inside the app under a white toolbar. initData recolours the back icon,
 * toolbar, status bar and title for a light look, then loadWebView enables JavaScript, loads the
 * page and installs a client that keeps link navigation inside the same WebView.
 */
package com.velvaro.masterwifikey.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.app.utils.CommonUtils;

public class WebViewActivity extends BaseActivity {

    /**
     * The only page this activity loads; nothing passed in through the intent changes it.
     */
    private static final String WEB_VIEW_URL = "http://h5.eqxiu.com/ls/zlvoHPw3";

    @BindView(R.id.web_view)
    WebView webView;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.right_btn)
    Button rightBtn;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_web_view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ivBack.setImageResource(R.drawable.btn_rutern_black);
        toolbar.setBackgroundColor(CommonUtils.getColor(R.color.white));
        activity.getWindow().setStatusBarColor(CommonUtils.getColor(R.color.white));
        toolbarTitle.setTextColor(CommonUtils.getColor(R.color.text_black_333));
        // Setting rather than adding the flag replaces any other system UI flags on the decor
        // view. The light-status-bar flag draws dark status icons on the white bar.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        loadWebView();
    }

    private void loadWebView() {
        // 让 WebView 能够执行 javaScript
        // 打开js
        webView.getSettings().setJavaScriptEnabled(true);
        // 加载网页
        webView.loadUrl(WEB_VIEW_URL);
        // H5界面如果继续关联内部其他页面，就在当前页面显示并加载新的URL
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps the navigation inside this WebView
                // instead of handing the link to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }
}
