/*
 * WiFi home tab: shows the current network, four tool entries and the nearby networks. initData()
 * registers a receiver for four WifiManager broadcasts that forwards each event to the presenter,
 * and onDestroyView() unregisters it. The presenter replies through askOpenWifi(), showWifiList(),
 * showConnecting() and showConnectResult(). A tap on a network either connects with the network's
 * stored password or first asks for one in InputPswDialog.
 */
package com.velvaro.masterwifikey.mvp.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.velvaro.adlibrary.AdManager;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.app.utils.CommonUtils;
import com.velvaro.masterwifikey.di.component.DaggerHomeFComponent;
import com.velvaro.masterwifikey.mvp.contract.HomeContract;
import com.velvaro.masterwifikey.mvp.model.entity.WiFiBean;
import com.velvaro.masterwifikey.mvp.presenter.HomePresenter;
import com.velvaro.masterwifikey.mvp.ui.activity.MeasureSpeedActivity;
import com.velvaro.masterwifikey.mvp.ui.activity.SecurityCheckActivity;
import com.velvaro.masterwifikey.mvp.ui.activity.ShareActivity;
import com.velvaro.masterwifikey.mvp.ui.activity.SpeedUpActivity;
import com.velvaro.masterwifikey.mvp.ui.adapter.WiFiAdapter;
import com.velvaro.masterwifikey.mvp.ui.dialog.ConnectDialog;
import com.velvaro.masterwifikey.mvp.ui.dialog.InputPswDialog;
import com.velvaro.masterwifikey.mvp.ui.dialog.PromptDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * WiFi 首页：当前连接的 WiFi，对它的工具（加速、测速、安全检测、分享），附近的 WiFi 列表。
 * 点可连接的直接连，点加密的先输入密码。
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View {

    /** 工具入口，与 TOOL_IDS 一一对应 */
    static final List<Class<? extends Activity>> TOOLS = Arrays.asList(SpeedUpActivity.class,
            MeasureSpeedActivity.class, SecurityCheckActivity.class, ShareActivity.class);
    /**
     * The loop in initView() runs over this array's length and reads TOOLS by the same index. The
     * two lists must stay the same length and order.
     */
    private static final int[] TOOL_IDS = {R.id.speed_up_tv, R.id.measure_speed_tv,
            R.id.security_check_tv, R.id.share_tv};

    private ImageView mCurrentSignalIv;
    private TextView mCurrentNameTv;
    private WiFiAdapter mAdapter;
    private ConnectDialog mConnectDialog;
    private PromptDialog mPromptDialog;
    /** 插屏关闭后 AdManager 会再加载一个并再回调：每次连上只展示一次 */
    private boolean mShowAd;

    /**
     * Defined as a field so that the same instance is passed to both registerReceiver and
     * unregisterReceiver.
     */
    private final BroadcastReceiver mWifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive before injection, or without an action, are ignored.
            if (mPresenter == null || intent.getAction() == null) {
                return;
            }
            switch (intent.getAction()) {
                case WifiManager.WIFI_STATE_CHANGED_ACTION:
                    // A missing extra reads as 0. Only a change to WIFI_STATE_ENABLED starts a
                    // scan, and the other states are ignored.
                    if (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0) == WifiManager.WIFI_STATE_ENABLED) {
                        mPresenter.scan();
                    }
                    break;
                case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION:
                    mPresenter.refreshList();
                    break;
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                    mPresenter.onNetworkStateChanged(intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO));
                    break;
                case WifiManager.SUPPLICANT_STATE_CHANGED_ACTION:
                    // Only an authentication error is forwarded. Other supplicant changes reach
                    // the presenter through the network-state case.
                    if (intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 0) == WifiManager.ERROR_AUTHENTICATING) {
                        mPresenter.onAuthError();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /** 打开对当前 WiFi 的工具；没连 WiFi 时提示 */
    static void openTool(Class<? extends Activity> tool) {
        // Checks the connection when tapped, not when the screen is built, so a tool opens only
        // while some WiFi is current.
        if (CommonUtils.getCurrentWiFi() == null) {
            ToastUtils.showShort(R.string.home_connect_wifi_first);
            return;
        }
        ActivityUtils.startActivity(tool);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerHomeFComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        mCurrentSignalIv = view.findViewById(R.id.current_wifi_signal_iv);
        mCurrentNameTv = view.findViewById(R.id.current_wifi_name_tv);
        for (int i = 0; i < TOOL_IDS.length; i++) {
            Class<? extends Activity> tool = TOOLS.get(i);
            // Each listener keeps its own tool, taken from a local copy made on each pass.
            view.findViewById(TOOL_IDS[i]).setOnClickListener(v -> openTool(tool));
        }
        RecyclerView wifiRv = view.findViewById(R.id.wifi_rv);
        wifiRv.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty, and showWifiList() replaces its data.
        mAdapter = new WiFiAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener((adapter, v, position) -> onWifiClick(mAdapter.getItem(position)));
        wifiRv.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        // Registered on mContext in initData() and unregistered in onDestroyView(). The two must
        // stay paired, or the receiver leaks or the unregister call throws.
        mContext.registerReceiver(mWifiReceiver, filter);
        mPresenter.requestPermissions();
    }

    private void onWifiClick(WiFiBean bean) {
        // A network that is already connecting ignores taps, so no second attempt or dialog is
        // started.
        if (bean == null || bean.isConnecting()) {
            return;
        }
        if (bean.isCanConnect()) {
            // Connects with the bean's own password and passes false. The dialog path below passes
            // true with the typed password.
            mPresenter.connect(bean, bean.getPassword(), false);
            return;
        }
        InputPswDialog dialog = new InputPswDialog(mContext);
        dialog.setListener(new InputPswDialog.OnInputPswListener() {
            @Override
            public void sure(String psw) {
                mPresenter.connect(bean, psw, true);
            }

            @Override
            public void cancel() {
            }
        });
        dialog.show();
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void askOpenWifi() {
        // Created once and reused. The isShowing() check keeps repeated prompts from stacking
        // dialogs.
        if (mPromptDialog == null) {
            mPromptDialog = new PromptDialog(mContext);
            mPromptDialog.setListener(new PromptDialog.OnPromptClickListener() {
                @Override
                public void open() {
                    mPresenter.openWifi();
                }

                @Override
                public void cancel() {
                }
            });
        }
        if (!mPromptDialog.isShowing()) {
            mPromptDialog.show();
        }
    }

    @Override
    public void showWifiList(List<WiFiBean> list, WiFiBean current) {
        // Updates that arrive after the view is gone are dropped, since the views below belong to
        // it.
        if (getView() == null) {
            return;
        }
        mAdapter.setNewData(list);
        // With no current network, the name falls back to home_no_wifi and the icon to wifi_gray3.
        mCurrentNameTv.setText(current == null ? getString(R.string.home_no_wifi) : current.getSsid());
        mCurrentSignalIv.setImageResource(current == null ? R.drawable.wifi_gray3 : CommonUtils.getWifiSignalRes(current.getSignal()));
    }

    @Override
    public void showConnecting(WiFiBean bean) {
        // One ConnectDialog is created lazily and reused for every attempt.
        if (mConnectDialog == null) {
            mConnectDialog = new ConnectDialog(mContext);
        }
        mConnectDialog.show();
    }

    @Override
    public void showConnectResult(WiFiBean bean, boolean success) {
        // Dismissed first in both outcomes, even if the fragment has since left its activity.
        if (mConnectDialog != null) {
            mConnectDialog.dismiss();
        }
        if (getActivity() == null) {
            return;
        }
        if (success) {
            CommonUtils.showSuccessDialog(mContext, R.drawable.icon_linked, R.string.home_connect_success);
            // Set before the load. The first callback shows the ad and clears the flag, so a
            // callback after a reload finds it false and does nothing.
            mShowAd = true;
            AdManager.loadInteractionAd(mContext, ad -> {
                if (mShowAd && getActivity() != null) {
                    mShowAd = false;
                    ad.showInteractionAd(getActivity());
                }
            });
        } else {
            // On failure, a toast names the network's SSID.
            showMessage(getString(R.string.home_connect_fail, bean.getSsid()));
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onDestroyView() {
        // Unregistered before super so it runs while mContext is still the same one used to
        // register.
        mContext.unregisterReceiver(mWifiReceiver);
        super.onDestroyView();
    }
}
