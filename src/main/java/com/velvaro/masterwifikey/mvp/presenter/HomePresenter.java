/*
 * Drives the WiFi list screen. scan() requests a system scan, and refreshList() turns the scan
 * results into WiFiBeans, puts the connected network first, publishes it in the app cache, shows
 * the list and asks the server about secured networks not asked before. A password comes from
 * HotspotQuery's local store first, then from mSharedPsw, which querySharedWifi fills from the
 * server and which triggers another refreshList when it learns something. connect() runs one
 * attempt at a time; onNetworkStateChanged, onAuthError or a main-thread timeout ends it, and
 * finishConnect reports it once and clears mConnecting so later events are ignored.
 */
package com.velvaro.masterwifikey.mvp.presenter;

import android.Manifest;
import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.integration.cache.IntelligentCache;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velvaro.masterwifikey.app.utils.HotspotQuery;
import com.velvaro.masterwifikey.app.utils.RxUtils;
import com.velvaro.masterwifikey.mvp.contract.HomeContract;
import com.velvaro.masterwifikey.mvp.model.entity.WiFiBean;
import com.velvaro.socket.netty.response.CENettyResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * WiFi 首页：扫描附近的 WiFi，标出可直接连接的（开放的、本机记得密码的、服务器上有人分享过密码的），
 * 已连接的排在最前并放进应用缓存 key_current_wifi；连接并跟踪结果。
 */
@FragmentScope
public class HomePresenter extends BasePresenter<HomeContract.Model, HomeContract.View> {
    @Inject
    RxPermissions mRxPermissions;
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Gson mGson;

    /**
     * Milliseconds after reconnect() before an unanswered attempt counts as failed: 20 s.
     */
    private static final long CONNECT_TIMEOUT = 20000;

    /**
     * Created lazily by wifi(); use wifi() instead of reading this field.
     */
    private WifiManager mWifiManager;
    /** 服务器上分享过的密码，按 BSSID */
    private final Map<String, String> mSharedPsw = new HashMap<>();
    /** 已向服务器问过的 BSSID */
    private final Set<String> mAsked = new HashSet<>();

    /**
     * mConnecting is the bean of the attempt in progress, null when there is none. The other three
     * fields belong to that same attempt.
     */
    private WiFiBean mConnecting;
    private String mConnectingPsw;
    private boolean mSavePsw;
    /**
     * The id from addNetwork; -1 when adding failed.
     */
    private int mConnectingId = -1;
    /**
     * Bound to the main looper, so the timeout runs on the UI thread like the other callbacks.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTimeout = () -> finishConnect(false);

    @Inject
    public HomePresenter(HomeContract.Model model, HomeContract.View rootView) {
        super(model, rootView);
    }

    private WifiManager wifi() {
        if (mWifiManager == null) {
            // Uses the application context, so the cached manager does not keep the activity.
            mWifiManager = (WifiManager) mRootView.getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        return mWifiManager;
    }

    /**
     * 扫描结果要定位权限；给不给都扫描，系统给多少列多少。
     */
    public void requestPermissions() {
        // The subscription goes into the presenter's disposables, so a result arriving after
        // destroy is dropped.
        addDispose(mRxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> scan()));
    }

    public void scan() {
        // With WiFi off, the view is asked to offer turning it on and no scan is made.
        if (!wifi().isWifiEnabled()) {
            mRootView.askOpenWifi();
            return;
        }
        // startScan only starts a scan, so refreshList right after lists the results the system
        // already has.
        wifi().startScan();
        refreshList();
    }

    /** 系统若稍后才打开，会广播 WiFi 状态，界面那时再来扫描 */
    public void openWifi() {
        wifi().setWifiEnabled(true);
        if (wifi().isWifiEnabled()) {
            scan();
        }
    }

    /**
     * 按当前的扫描结果和连接重排列表，并向服务器问一次新出现的加密热点。
     */
    public void refreshList() {
        // refreshList is also reached from the server answer, which may arrive after the view is
        // gone.
        if (mRootView == null) {
            return;
        }
        WifiInfo info = wifi().getConnectionInfo();
        // With no connection info, curBssid is "" and cannot match any bean.
        String curBssid = info == null || info.getBSSID() == null ? "" : info.getBSSID();
        String curSsid = info == null ? "" : unquote(info.getSSID());
        List<WiFiBean> list = new ArrayList<>();
        List<ScanResult> results = wifi().getScanResults();
        // A null scan result list is treated as empty.
        for (ScanResult result : results == null ? Collections.<ScanResult>emptyList() : results) {
            WiFiBean bean = newBean(result.SSID, result.BSSID, result.capabilities, result.level);
            // Networks with an empty SSID are skipped. contains() relies on WiFiBean.equals, which
            // decides what counts as a duplicate.
            if (!TextUtils.isEmpty(result.SSID) && !list.contains(bean)) {
                list.add(bean);
            }
        }
        // 已连接的：BSSID 相同的，没有就取同名的，都没有就按连接信息补上
        WiFiBean current = null;
        // A BSSID match wins over an earlier name match. With A (Home, x) and B (Home, y) while
        // connected to y, A is picked first by name, then replaced by B. Empty names never match,
        // because empty SSIDs were skipped above.
        for (WiFiBean bean : list) {
            if (!curBssid.isEmpty() && bean.getBssid().equalsIgnoreCase(curBssid)) {
                current = bean;
            } else if (current == null && bean.getSsid().equals(curSsid)) {
                current = bean;
            }
        }
        // The connected network is missing from the scan results, so a bean is built from the
        // connection info. info is non-null here because curSsid is non-empty. Its empty
        // capabilities make it count as free.
        if (current == null && !TextUtils.isEmpty(curSsid)) {
            current = newBean(curSsid, curBssid, "", info.getRssi());
        }
        // Taking the connected network out means it is neither sorted nor queried; removing null
        // is a no-op.
        list.remove(current);
        List<WiFiBean> toAsk = new ArrayList<>();
        for (WiFiBean bean : list) {
            // Only networks that are neither open nor have a known password are queried, and each
            // BSSID is queried once.
            if (!bean.isCanConnect() && !mAsked.contains(bean.getBssid())) {
                toAsk.add(bean);
            }
        }
        // Ordering comes from WiFiBean's own comparison.
        Collections.sort(list);
        if (current != null) {
            current.setConnecting(true);
            list.add(0, current);
        }
        Cache<String, Object> extras = ArmsUtils.obtainAppComponentFromContext(mRootView.getActivity()).extras();
        if (current != null) {
            // Stored under the keep form of the key. It is removed when nothing is connected, so
            // readers find the current network or nothing.
            extras.put(IntelligentCache.getKeyOfKeep("key_current_wifi"), current);
        } else {
            extras.remove(IntelligentCache.getKeyOfKeep("key_current_wifi"));
        }
        mRootView.showWifiList(list, current);
        // The list is shown first; shared passwords arriving later trigger another refresh.
        querySharedWifi(toAsk);
    }

    private WiFiBean newBean(String ssid, String bssid, String capabilities, int level) {
        WiFiBean bean = new WiFiBean();
        bean.setSsid(ssid);
        bean.setBssid(bssid);
        bean.setCapabilities(capabilities);
        bean.setSignal(level);
        // Free unless the capabilities mention WEP, PSK, EAP or SAE. For example
        // "[WPA2-PSK-CCMP][ESS]" is not free and "[ESS]" is.
        bean.setFree(!bean.getCapabilities().matches(".*(WEP|PSK|EAP|SAE).*"));
        // A locally saved password wins over one shared on the server.
        String password = HotspotQuery.getPassword(bean.getBssid());
        if (TextUtils.isEmpty(password)) {
            password = mSharedPsw.get(bean.getBssid());
        }
        bean.setPassword(password);
        // Free networks can always connect; secured ones only with a non-empty password.
        bean.setCanConnect(bean.isFree() || !TextUtils.isEmpty(password));
        return bean;
    }

    /** "\"Home\"" → "Home"；未连接时系统给的 "<unknown ssid>" → "" */
    private static String unquote(String ssid) {
        // Length over 2 means "\"\"" yields "". Any unquoted value also yields "", so it never
        // matches a bean.
        if (ssid != null && ssid.length() > 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return "";
    }

    private void querySharedWifi(List<WiFiBean> list) {
        for (WiFiBean bean : list) {
            // Marked before the request and never removed, so a network is asked about at most
            // once per presenter, even when the request fails.
            mAsked.add(bean.getBssid());
        }
        mModel.querySharedWifi(list)
                .compose(RxUtils.applySchedulers(mRootView, false))
                .subscribe(new ErrorHandleSubscriber<CENettyResponse>(mErrorHandler) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Adds the subscription to the presenter's disposables, so the request is
                        // dropped when the presenter is destroyed.
                        addDispose(d);
                    }

                    @Override
                    public void onNext(CENettyResponse response) {
                        // The "wifis" value is untyped, so it is serialized back to JSON and
                        // parsed as List<WiFiBean>. A missing value gives null, which the loop
                        // below treats as empty.
                        List<WiFiBean> shared = mGson.fromJson(mGson.toJson(response.get("wifis")),
                                new TypeToken<List<WiFiBean>>() {
                                }.getType());
                        boolean changed = false;
                        for (WiFiBean bean : shared == null ? Collections.<WiFiBean>emptyList() : shared) {
                            // Entries without a password teach nothing. The list is rebuilt only
                            // when at least one password was learned.
                            if (!TextUtils.isEmpty(bean.getPassword())) {
                                mSharedPsw.put(bean.getBssid(), bean.getPassword());
                                changed = true;
                            }
                        }
                        if (changed) {
                            refreshList();
                        }
                    }
                });
    }

    /**
     * 连接一个热点，结果由 {@link #onNetworkStateChanged}、{@link #onAuthError} 或超时给出。
     *
     * @param savePsw 连上后把密码记到本机
     */
    public void connect(WiFiBean bean, String password, boolean savePsw) {
        // Any attempt still pending is dropped without a reported result.
        cancelConnect();
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects the SSID wrapped in double quotes.
        config.SSID = "\"" + bean.getSsid() + "\"";
        if (bean.isFree()) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (bean.getCapabilities().contains("WEP")) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            // The quotes mark the WEP key as text rather than hex; key slot 0 is the one used for
            // sending.
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
        } else {
            // The quoted passphrase is used for every secured network that is not WEP.
            config.preSharedKey = "\"" + password + "\"";
        }
        // Saved before addNetwork, so the immediate failure path below can still report this bean.
        mConnecting = bean;
        mConnectingPsw = password;
        mSavePsw = savePsw;
        // The view shows the attempt before it starts, so even an instant failure is followed by
        // showConnectResult.
        mRootView.showConnecting(bean);
        mConnectingId = wifi().addNetwork(config);
        // If the network cannot be added or enabled, the attempt fails at once and no timeout is
        // posted.
        if (mConnectingId == -1 || !wifi().enableNetwork(mConnectingId, true)) {
            finishConnect(false);
            return;
        }
        wifi().reconnect();
        // The timer starts only after reconnect was issued.
        mHandler.postDelayed(mTimeout, CONNECT_TIMEOUT);
    }

    /** 系统的网络状态变了：连着的若是正在连的热点即为成功；之后重排列表 */
    public void onNetworkStateChanged(NetworkInfo networkInfo) {
        // Only a connected state can end the attempt successfully. It must match the attempted
        // network by BSSID, ignoring case, or by unquoted name. Any other state refreshes the list
        // and leaves the attempt running until its timeout.
        if (mConnecting != null && networkInfo != null && networkInfo.isConnected()) {
            WifiInfo info = wifi().getConnectionInfo();
            if (info != null && (mConnecting.getBssid().equalsIgnoreCase(info.getBSSID())
                    || mConnecting.getSsid().equals(unquote(info.getSSID())))) {
                // finishConnect refreshes the list itself on success, hence the return.
                finishConnect(true);
                return;
            }
        }
        refreshList();
    }

    /** 密码错误 */
    public void onAuthError() {
        if (mConnecting != null) {
            finishConnect(false);
        }
    }

    private void finishConnect(boolean success) {
        // The timeout is removed first so it cannot fire after a result has been given.
        mHandler.removeCallbacks(mTimeout);
        WiFiBean bean = mConnecting;
        // Cleared before the checks, so a later timeout, auth error or state change finds no
        // attempt and does nothing.
        mConnecting = null;
        // Without a view nothing is saved, posted or reported.
        if (bean == null || mRootView == null) {
            return;
        }
        if (success) {
            if (mSavePsw) {
                // The password is saved only on success and only when the caller asked for it.
                HotspotQuery.saveHotspot(bean.getBssid(), mConnectingPsw, false);
            }
            mModel.postConnected(bean);
            // Refreshing puts the newly connected network at the top.
            refreshList();
        } else if (mConnectingId != -1) {
            // On failure the added network is removed, so a wrong password is not kept in the
            // system's saved networks.
            wifi().removeNetwork(mConnectingId);
        }
        mRootView.showConnectResult(bean, success);
    }

    private void cancelConnect() {
        mHandler.removeCallbacks(mTimeout);
        mConnecting = null;
    }

    @Override
    public void onDestroy() {
        // Removes a pending timeout, so the main-thread handler no longer holds this presenter
        // after destroy.
        cancelConnect();
        super.onDestroy();
        this.mRxPermissions = null;
        this.mErrorHandler = null;
        this.mGson = null;
    }
}
