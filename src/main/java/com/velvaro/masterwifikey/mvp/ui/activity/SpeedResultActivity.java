/*
 * Shows the result of a network speed test. initData writes the current Wi-Fi name and the delay,
 * download and upload figures carried in the launching Intent. Each onResume records a page start
 * and requests feed ads, and fills nativeAdRv with a NativeAdAdapter when they arrive; onPause
 * records the matching page end. setupActivityComponent is empty, so nothing is injected here.
 */
package com.velvaro.masterwifikey.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.velvaro.adlibrary.AdManager;
import com.velvaro.adlibrary.callback.FeedAdCallBack;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.app.utils.CommonUtils;
import com.velvaro.masterwifikey.mvp.ui.adapter.NativeAdAdapter;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SpeedResultActivity extends BaseActivity {

    @BindView(R.id.ad_wifi_name)
    TextView adWifiName;
    @BindView(R.id.ad_page_name)
    TextView adPageName;
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.wifi_signal_iv)
    ImageView wifiSignalIv;
    @BindView(R.id.right_btn)
    Button rightBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.wifi_name_tv)
    TextView wifiNameTv;
    @BindView(R.id.net_delay_tv)
    TextView netDelayTv;
    @BindView(R.id.download_tv)
    TextView downloadTv;
    @BindView(R.id.upload_tv)
    TextView uploadTv;
    @BindView(R.id.native_ad_top_container)
    RelativeLayout nativeAdTopContainer;
    @BindView(R.id.native_ad_rv)
    RecyclerView nativeAdRv;
    /**
     * Replaced with a new adapter on each successful ad load.
     */
    private NativeAdAdapter mAdAdapter;


    /**
     * Intent extra keys the launcher must fill. All of them are read as strings, so a missing
     * extra is passed on as null.
     */
    public static final String KEY_DELAY = "key_delay";
    public static final String KEY_DOWNLOAD = "key_download";
    public static final String KEY_DOWNLOAD_UNIT = "key_download_unit";
    public static final String KEY_UPLOAD = "key_upload";
    public static final String KEY_UPLOAD_UNIT = "key_upload_unit";


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_speed_result;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        wifiNameTv.setText(CommonUtils.getCurrentWifiName());

        // Delay always uses the fixed unit "ms". Download and upload read their unit from the
        // Intent, so KEY_DOWNLOAD "12.5" with KEY_DOWNLOAD_UNIT "Mb/s" yields that value and unit
        // on downloadTv.
        CommonUtils.setSpannableText(netDelayTv, "ms", getIntent().getStringExtra(KEY_DELAY));
        CommonUtils.setSpannableText(downloadTv, getIntent().getStringExtra(KEY_DOWNLOAD_UNIT), getIntent().getStringExtra(KEY_DOWNLOAD));
        CommonUtils.setSpannableText(uploadTv, getIntent().getStringExtra(KEY_UPLOAD_UNIT), getIntent().getStringExtra(KEY_UPLOAD));

        // The top ad container stays hidden; only the list below shows ads.
        nativeAdTopContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        // The page name must match the one in onPause so the start and end records pair up.
        MobclickAgent.onPageStart("测速结果");
        super.onResume();
        // Ads are requested on every resume, so coming back to this page swaps in a fresh adapter.
        // Only onTikTokAdLoaded fills the list; the other two callbacks leave it unchanged.
        AdManager.loadFeedAd(new FeedAdCallBack() {
            @Override
            public void onTikTokAdLoaded(List<TTFeedAd> ads) {

                mAdAdapter = new NativeAdAdapter(ads, AdManager.NativeAdType.MEASURE_SPEED);
                nativeAdRv.setAdapter(mAdAdapter);
                // A new LinearLayoutManager is also created on each load, together with the new
                // adapter.
                nativeAdRv.setLayoutManager(new LinearLayoutManager(SpeedResultActivity.this));
                mAdAdapter.notifyDataSetChanged();

            }

            @Override
            public void onTencentAdLoaded(List<NativeExpressADView> ads) {
            }

            @Override
            public void onError() {

            }
        }, AdManager.NativeAdType.MEASURE_SPEED);
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("测速结果");
        super.onPause();
    }
}
