/*
 * Hosts the main tab screen and an optional app-update check. Once injection has supplied the
 * presenter and two lists (tab entries and fragments), initData logs analytics events and passes
 * both lists to the tab layout, which swaps fragments inside the frame container. checkUpdate
 * builds a signed query, asks the update service for the latest version and decides whether to
 * update by comparing dotted version numbers. It then shows a dialog whose confirm action starts a
 * download with a progress dialog. A shared-preferences timestamp limits that dialog to once per
 * day, and onDestroy stops the singleton device scanner.
 */
package com.velvaro.masterwifikey.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.velvaro.adlibrary.AdManager;
import com.velvaro.adlibrary.bean.AdInfoBean;
import com.velvaro.adlibrary.util.AppUtils;
import com.velvaro.adlibrary.util.MD5Utils;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.app.utils.AESUtils;
import com.velvaro.masterwifikey.app.utils.HProgressDialogUtils;
import com.velvaro.masterwifikey.app.utils.OkGoUpdateHttpUtil;
import com.velvaro.masterwifikey.app.utils.deviceScan.DeviceScanManager;
import com.velvaro.masterwifikey.di.component.DaggerMainComponent;
import com.velvaro.masterwifikey.mvp.contract.MainContract;
import com.velvaro.masterwifikey.mvp.presenter.MainPresenter;
import com.velvaro.masterwifikey.mvp.ui.dialog.UpdateDialog;
import com.umeng.analytics.MobclickAgent;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.service.DownloadService;

import java.io.File;
import java.util.ArrayList;
import java.util.TreeMap;

import javax.inject.Inject;

import org.json.JSONObject;

import timber.log.Timber;

public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {

    /**
     * Assigned by MainActivity_ViewBinding from R.id.common_tab_layout; it is package-private so
     * that class can write it directly.
     */
    @BindView(R.id.common_tab_layout)
    CommonTabLayout commonTabLayout;

    /**
     * Injected tab entries, paired by position with mFragments when both are handed to the tab
     * layout.
     */
    @Inject
    ArrayList<CustomTabEntity> mTabEntities;

    /**
     * Package-private so MainActivity_MembersInjector can assign it without reflection.
     */
    @Inject
    ArrayList<Fragment> mFragments;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app-wide component plus this view, then injects the
        // presenter and both list fields; setViewPager needs those lists to be set already.
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Two analytics events: the home page being shown, and the current connection type as the
        // short label from getNetworkType.
        MobclickAgent.onEvent(this, "HomePage_show");
        MobclickAgent.onEvent(this, "InitialNetwork_Type", getNetworkType(NetworkUtils.getNetworkType()));

        setViewPager();
    }

    private String getAppkey() {
        String appkey = AdManager.mAdInfoBean.getApp_ad_info().getIronSrcId();
        if(TextUtils.isEmpty(appkey)){
            appkey = "918fd83d";
        }
        return appkey;
    }

    /**
     * Messages from the presenter are ignored.
     */
    @Override
    public void showMessage(@NonNull String message) {

    }

    /**
     * Lets the presenter reach this activity through the contract's view interface.
     */
    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long clickTime;
    @Override
    public void onBackPressed() {
        // Presses more than 2000 ms apart only show the hint and restart the window; for example,
        // presses at t and t+1500 ms exit, while presses at t and t+2500 ms show the hint again.
        if ((System.currentTimeMillis() - clickTime) > 2000L) {
            ToastUtils.showLong(R.string.exit_app_tips);
            clickTime = System.currentTimeMillis();
        } else {
            // Finishes every activity in the stack, then ends the process.
            ActivityUtils.finishAllActivities();
            System.exit(0);
        }
    }

    /**
     * Maps the utility's network enum to the label sent with the analytics event; NETWORK_NO gets
     * a Chinese "no network" label, and any value not listed falls through to UNKNOWN.
     */
    private String getNetworkType(NetworkUtils.NetworkType type){
        switch (type){
            case NETWORK_2G:
                return "2G";
            case NETWORK_3G:
                return "3G";
            case NETWORK_4G:
                return "4G";
            case NETWORK_WIFI:
                return "WIFI";
            case NETWORK_UNKNOWN:
                return "UNKNOWN";
            case NETWORK_NO:
                return "无网络";
            case NETWORK_ETHERNET:
                return "ETHERNET";
        }

        return "UNKNOWN";
    }

    private void setViewPager() {
        // The tab layout manages the fragments itself, showing the one at the selected tab's index
        // inside R.id.frame_container.
        commonTabLayout.setTabData(mTabEntities,this,R.id.frame_container,mFragments);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared device scanner so a running scan does not continue after this screen is
        // destroyed.
        DeviceScanManager.getInstance().stopScan();
    }

    /**
     * Suppresses the lint permission warning raised by reading the device identifier through
     * AppUtils.getIMEI.
     */
    @SuppressLint("MissingPermission")
    public void checkUpdate() {
        String bundleId = AppUtils.getAppPackageName();
        String versionId = AppUtils.getAppVersionName();

        // Current time in milliseconds, sent as parameter t and therefore also covered by the
        // signature.
        String t = String.valueOf(System.currentTimeMillis());

        // The TreeMap keeps keys sorted, which fixes the order the signature loop sees: bundleId,
        // city, gender, os, phone, t, uuid, versionId.
        TreeMap<String, String> params = new TreeMap<>();

        params.put("t", t);
        params.put("bundleId", bundleId);
        params.put("versionId", versionId);

        params.put("uuid",  AppUtils.getIMEI());
        params.put("city", "");
        params.put("gender", "-1");
        params.put("os", "Android");
        params.put("phone", Build.DEVICE);

        // sign = md5(md5(reversed "key=value" concatenation in key order))
        StringBuffer sb = new StringBuffer();
        // Pairs are joined with no separator; for example, a=1 and b=2 give a=1b=2, which is
        // reversed to 2=b1=a before hashing, and an empty city still contributes city=.
        for (String key : params.keySet()) {
            sb.append(key);
            sb.append("=");
            sb.append(params.get(key));
        }
        String str = sb.toString();
        StringBuilder sb2 = new StringBuilder(str);
        String reverse = sb2.reverse().toString();
        String reverseMd5 = MD5Utils.MD5Encode(reverse, "utf-8");
        String sign = MD5Utils.MD5Encode(reverseMd5, "utf-8");

        // sign is added only after hashing, so it is never part of its own input; the whole map is
        // sent as query parameters because setPost is false.
        params.put("sign", sign);
        new UpdateAppManager
                .Builder()
                //必须设置，当前Activity
                .setActivity(this)
                //实现httpManager接口的对象
                .setHttpManager(new OkGoUpdateHttpUtil())
                //必须设置，更新地址
                .setUpdateUrl("https://update.example/api/getAppLastVersion")
                .setPost(false)
                .setParams(params)
                .build()
                .checkNewApp(new UpdateCallback() {
                    // Turns the server reply into the update bean: the app_last_version_info
                    // string is passed through AESUtils with a fixed key and IV, and the result is
                    // parsed as JSON holding versionId, versionUpdateInfo and versionDownloadUrl.
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        Timber.d(json);
                        UpdateAppBean updateAppBean = new UpdateAppBean();

                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(json);
                            // A reply without base_resp makes optJSONObject return null, and the
                            // resulting exception lands in the catch below.
                            AdInfoBean.BaseRespBean respBean = new Gson().fromJson(jsonObject.optJSONObject("base_resp").toString(), AdInfoBean.BaseRespBean.class);
                            String encryptResponse = jsonObject.getString("app_last_version_info");
                            String versionInfoJson = AESUtils.encryptAES(encryptResponse, "AES_KEY_16_BYTES", "AES_IV__16_BYTES", false);
                            Timber.d(versionInfoJson);

                            JSONObject versionInfo = new JSONObject(versionInfoJson);
                            String newVersionId = versionInfo.optString("versionId");

                            // Compared segment by segment, a missing segment counting as 0.
                            String[] installedSegments = AppUtils.getAppVersionName().split("\\.");
                            String[] latestSegments = newVersionId.split("\\.");
                            boolean isUpdate = false;
                            // Walks the longer of the two segment lists and stops at the first
                            // difference; for example, installed 1.2 vs latest 1.10 compares 1=1,
                            // then 2<10, so isUpdate is true, while 1.2 vs 1.2.0 never differs and
                            // 2.0 vs 1.9 gives false.
                            for (int i = 0; i < Math.max(installedSegments.length, latestSegments.length); i++) {
                                // A non-numeric segment throws NumberFormatException, which is
                                // caught below before any bean field is set.
                                int installed = i < installedSegments.length ? Integer.parseInt(installedSegments[i]) : 0;
                                int latest = i < latestSegments.length ? Integer.parseInt(latestSegments[i]) : 0;
                                if (installed != latest) {
                                    isUpdate = installed < latest;
                                    break;
                                }
                            }

                            String versionUpdateInfo = versionInfo.optString("versionUpdateInfo");
                            String downloadUrl = versionInfo.optString("versionDownloadUrl");
                            // An update is reported only when a download URL is present; optString
                            // returns an empty string for a missing key, so no URL means No.
                            isUpdate = isUpdate && !TextUtils.isEmpty(downloadUrl);
                            updateAppBean
                                    //（必须）是否更新Yes,No
                                    .setUpdate(isUpdate ? "Yes" : "No")
                                    //（必须）新版本号，
                                    .setNewVersion(newVersionId)
                                    //（必须）下载地址
                                    .setApkFileUrl(downloadUrl)
                                    //（非必须）更新日志
                                    .setUpdateLog(versionUpdateInfo);

                        } catch (Exception e) {
                            // On any failure the bean is returned without the fields this method
                            // sets.
                            e.printStackTrace();
                        }


                        return updateAppBean;
                    }

                    @Override
                    public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        // Time the update dialog was last shown, written by showDiyDialog.
                        long time = SPUtils.getInstance().getLong("key_update_time");
                        // show the update dialog at most once a day
                        if ((System.currentTimeMillis() - time) < 1000 * 60 * 60 * 24) {
                            return;
                        }
                        showDiyDialog(updateApp, updateAppManager);
                    }

                    // The completion, no-update and start notifications need no action here.
                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void noNewApp(String error) {
                    }

                    @Override
                    public void onBefore() {
                    }
                });
    }

    /**
     * Records the show time before displaying the dialog, so the daily limit in hasNewApp applies
     * even if the user closes the dialog without updating; confirming starts the download through
     * the same UpdateAppManager.
     */
    private void showDiyDialog(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        SPUtils.getInstance().put("key_update_time",System.currentTimeMillis());
        String updateLog = updateApp.getUpdateLog();
        UpdateDialog updateDialog = new UpdateDialog(this);
        updateDialog.show();
        updateDialog.setContent(updateLog);

        updateDialog.setListener(() -> {

            updateAppManager.download(new DownloadService.DownloadCallback() {

                @Override
                public void setMax(long totalSize) {

                }

                @Override
                public void onStart() {
                    // Opens the horizontal progress dialog that onProgress updates and that
                    // onFinish or onError close.
                    HProgressDialogUtils.showHorizontalProgressDialog(MainActivity.this, "下载进度", false);
                }

                @Override
                public void onProgress(float progress, long totalSize) {

                    // progress is treated as a fraction; for example, 0.457 becomes 46 percent.
                    HProgressDialogUtils.setProgress(Math.round(progress * 100));
                }

                @Override
                public boolean onFinish(File file) {
                    HProgressDialogUtils.cancel();
                    return true;
                }

                @Override
                public void onError(String msg) {
                    // Shows the service's error text, then closes the progress dialog.
                    Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
                    HProgressDialogUtils.cancel();
                }

                @Override
                public boolean onInstallAppAndAppOnForeground(File file) {
                    return false;
                }
            });

            // The dialog is dismissed right after download is called, while the download reports
            // through the callbacks above.
            updateDialog.dismiss();
        });

    }
}
