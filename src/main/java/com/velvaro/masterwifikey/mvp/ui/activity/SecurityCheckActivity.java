/*
 * Runs a staged network check screen while a radar image spins: mHandler moves through stages 1 to
 * 4 by msg.what, and each stage hides one progress bar, reveals one result panel and starts the
 * next step. Stage 1 fires two seconds after initData, and stage 2 two seconds after that. Stage 3
 * waits for the download measurer to report finished, and stage 4 waits for the first device scan
 * result, which carries the device count. Stage 4 stops the radar and collapses the top and result
 * areas so the speed summary shows. The device list and count built by the scan are shared with
 * the click handlers and the popup.
 */
package com.velvaro.masterwifikey.mvp.ui.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.velvaro.adlibrary.AdManager;
import com.velvaro.adlibrary.callback.FeedAdCallBack;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.app.utils.CommonUtils;
import com.velvaro.masterwifikey.app.utils.DeviceNetUtils;
import com.velvaro.masterwifikey.app.utils.HiddenAnimationUtils;
import com.velvaro.masterwifikey.app.utils.NetSpeedMeasurerUtils;
import com.velvaro.masterwifikey.app.utils.deviceScan.DeviceScanManager;
import com.velvaro.masterwifikey.app.utils.deviceScan.IP_MAC;
import com.velvaro.masterwifikey.di.component.DaggerSecurityCheckComponent;
import com.velvaro.masterwifikey.mvp.contract.SecurityCheckContract;
import com.velvaro.masterwifikey.mvp.model.entity.DeviceBean;
import com.velvaro.masterwifikey.mvp.presenter.SecurityCheckPresenter;
import com.velvaro.masterwifikey.mvp.ui.adapter.NativeAdAdapter;
import com.velvaro.socket.CESocketLibrary;
import com.velvaro.socket.netty.callback.listener.CENettyRecvDataListener;
import com.velvaro.socket.netty.response.CENettyResponse;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 安全状态
 *
 */
public class SecurityCheckActivity extends BaseActivity<SecurityCheckPresenter> implements SecurityCheckContract.View ,CustomAdapt {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ad_wifi_name)
    TextView adWifiName;
    @BindView(R.id.ad_page_name)
    TextView adPageName;
    @BindView(R.id.right_btn)
    Button rightBtn;
    @BindView(R.id.network_info_pb)
    ProgressBar networkInfoPb;
    @BindView(R.id.ip_address_tv)
    TextView ipAddressTv;
    @BindView(R.id.mac_address_tv)
    TextView macAddressTv;
    @BindView(R.id.security_pb)
    ProgressBar securityPb;
    @BindView(R.id.iv_safe_1)
    ImageView ivSafe1;
    @BindView(R.id.iv_safe_2)
    ImageView ivSafe2;
    @BindView(R.id.iv_safe_3)
    ImageView ivSafe3;
    @BindView(R.id.speed_pb)
    ProgressBar speedPb;
    @BindView(R.id.tv_speed_title)
    TextView tvSpeedTitle;
    @BindView(R.id.speed_tv)
    TextView speedTv;
    @BindView(R.id.speed_chat_tv)
    TextView speedChatTv;
    @BindView(R.id.speed_video_tv)
    TextView speedVideoTv;
    @BindView(R.id.speed_game_tv)
    TextView speedGameTv;
    @BindView(R.id.speed_network_tv)
    TextView speedNetworkTv;
    @BindView(R.id.check_speed_again_btn)
    TextView checkSpeedAgainBtn;
    @BindView(R.id.speed_up_btn)
    TextView speedUpBtn;
    @BindView(R.id.online_pb)
    ProgressBar onlinePb;
    @BindView(R.id.online_device_num_tv)
    TextView onlineDeviceNumTv;
    @BindView(R.id.look_online_device_btn)
    TextView lookOnlineDeviceBtn;
    @BindView(R.id.radar_iv)
    ImageView radarIv;
    @BindView(R.id.checking_iv)
    ImageView checkingIv;
    @BindView(R.id.checking_tips_tv)
    TextView checkingTipsTv;
    @BindView(R.id.check_top_container)
    FrameLayout topContainer;
    @BindView(R.id.network_info_result_container)
    LinearLayout networkInfoResultContainer;
    @BindView(R.id.security_result_container)
    LinearLayout securityResultContainer;
    @BindView(R.id.network_speed_result_container)
    RelativeLayout networkSpeedResultContainer;
    @BindView(R.id.online_result_container)
    RelativeLayout onlineResultContainer;
    @BindView(R.id.check_result_container)
    ViewGroup resultContainer;
    @BindView(R.id.native_ad_rv)
    RecyclerView nativeAdRv;
    @BindView(R.id.native_ad_top_container)
    ViewGroup nativeAdTopContainer;
    @BindView(R.id.speed_top)
    TextView speedTop;
    @BindView(R.id.speed_top_container)
    ViewGroup speedTopContainer;

    /**
     * Radar rotation set up in startCheckAnimation; stage 4 and onDestroy cancel it.
     */
    private Animation animation;
    /**
     * Built on the first tap of the banner container and reused after that, so its layout and
     * texts are computed only once.
     */
    private PopupWindow popupWindow;
    private TextView popuNetWorkSpeed;
    private TextView popuLookOnlineDeviceBtn;
    private TextView popuOnlineDeviceNum;
    /**
     * Set only in stage 4, so it stays 0 if the popup is built before the scan finishes.
     */
    private int onlineDeviceNum;
    private NativeAdAdapter mAdAdapter;
    private boolean isScanHandled;
    /**
     * Stays null until the scan callback runs; the device-list screen receives whatever it holds
     * when it is opened.
     */
    private ArrayList<DeviceBean> deviceBeans;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSecurityCheckComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_security_check;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        startCheckAnimation();
        mHandler.sendEmptyMessageDelayed(1, 2000);
        adWifiName.setText(CommonUtils.getCurrentWifiName());
        adPageName.setText(R.string.security_detail);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("安全检测");
        AdManager.loadFeedAd(new FeedAdCallBack() {
            @Override
            public void onTencentAdLoaded(List<NativeExpressADView> ad) {

            }

            @Override
            public void onTikTokAdLoaded(List<TTFeedAd> ad) {
                mAdAdapter = new NativeAdAdapter(ad, AdManager.NativeAdType.SECURITY_CHECK);
                nativeAdRv.setAdapter(mAdAdapter);
                nativeAdRv.setLayoutManager(new LinearLayoutManager(SecurityCheckActivity.this));
                mAdAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError() {

            }
        }, AdManager.NativeAdType.SECURITY_CHECK);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("安全检测");
    }

    /**
     * Created with the no-argument constructor during construction, so it is bound to the main
     * looper and every stage touches views on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Stage 2 is queued before the views are filled, so its two-second delay
                    // counts from this point.
                    mHandler.sendEmptyMessageDelayed(2, 2000);
                    //网络信息检测
                    ipAddressTv.setText(DeviceNetUtils.getIP());
                    macAddressTv.setText(DeviceNetUtils.getMAC());
                    networkInfoPb.setVisibility(View.INVISIBLE);
                    securityPb.setVisibility(View.VISIBLE);
                    HiddenAnimationUtils.newInstance(159).openAnim(networkInfoResultContainer);
                    break;
                case 2:
                    //网络安全检测
                    securityPb.setVisibility(View.INVISIBLE);
                    speedPb.setVisibility(View.VISIBLE);
                    HiddenAnimationUtils.newInstance(159).openAnim(securityResultContainer);
                    // Stage 3 is not posted here; it is sent from the measurer callback only once
                    // that callback reports finished.
                    getNetworkSpeed();

                    break;
                case 3:
                    //网络速度检测
                    if (speedPb == null){
                        return;
                    }
                    speedPb.setVisibility(View.INVISIBLE);
                    onlinePb.setVisibility(View.VISIBLE);
                    HiddenAnimationUtils.newInstance(77).openAnim(networkSpeedResultContainer);
                    startScanDevice();

                    break;
                case 4:
                    //设备扫描检测
                    onlinePb.setVisibility(View.INVISIBLE);
                    HiddenAnimationUtils.newInstance(53).openAnim(onlineResultContainer);
                    // The list size is boxed into msg.obj by startScanDevice and unboxed here.
                    onlineDeviceNum = (int) msg.obj;
                    onlineDeviceNumTv.setText(String.format("发现%d台设备连接此网络", onlineDeviceNum));
                    animation.cancel();
                    radarIv.setVisibility(View.INVISIBLE);
                    checkingIv.setImageResource(R.drawable.img_safe);
                    checkingTipsTv.setText(R.string.check_complete);
                    startAdShowAnimation();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shrinks the top and result containers from their measured heights to zero over 500 ms, then
     * reveals the speed summary.
     */
    private void startAdShowAnimation() {

        Timber.tag("adanimation").e("startAdShowAnimation");
        // Both heights are read once before the animation starts, so each frame scales from the
        // starting size. For example, a top height of 300 gives 150 at fraction 0.5 and 0 at the
        // end.
        int topHeight = SizeUtils.getMeasuredHeight(topContainer);
        int resultHeight = SizeUtils.getMeasuredHeight(resultContainer);

        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(
                (ValueAnimator animation) -> {
                    float ratio = animation.getAnimatedFraction();

                    ViewGroup.LayoutParams topContainerParams = topContainer.getLayoutParams();
                    topContainerParams.height = (int) (topHeight * (1 - ratio));
                    topContainer.setLayoutParams(topContainerParams);

                    ViewGroup.LayoutParams resultContainerParams = resultContainer.getLayoutParams();
                    resultContainerParams.height = (int) (resultHeight * (1 - ratio));
                    resultContainer.setLayoutParams(resultContainerParams);
                }
        );

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The summary appears only after a normal end; a cancelled animation leaves it
                // hidden.
                speedTopContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        animator.start();
    }

    /**
     * Turns the scan result into DeviceBean entries with this device first, then posts stage 4
     * with the count.
     */
    private void startScanDevice() {
        // The scan callback may fire more than once; isScanHandled makes only the first result
        // count.
        DeviceScanManager.getInstance().startScan(this, ips -> {
            if (isScanHandled) return;

            isScanHandled = true;
            // The flag is set before this check, so a screen destroyed mid-scan still uses up the
            // only result that will be handled.
            if (isDestroyed()) return;

            Message message = Message.obtain();
            message.what = 4;
            deviceBeans = new ArrayList<>();
            Iterator<IP_MAC> iterator = ips.iterator();
            String currentIpAddress = DeviceNetUtils.getIP();
            String currentMacAddress = DeviceNetUtils.getMAC();

            boolean isContainCurrent = false;
            while (iterator.hasNext()) {
                IP_MAC ipmac = iterator.next();
                Log.d("device-info", ipmac.mIp + "--" + ipmac.mMac + "--" + ipmac.mDeviceName + "--" + ipmac.mManufacture);
                DeviceBean bean = new DeviceBean();
                bean.setDeviceName(ipmac.mDeviceName);
                bean.setIpAddress(ipmac.mIp);
                bean.setMacAddress(ipmac.mMac);

                // A scanned entry counts as this device only when both its IP and its MAC equal
                // the local ones; a match is inserted at index 0 instead of being appended.
                if (TextUtils.equals(ipmac.mIp, currentIpAddress) &&
                        TextUtils.equals(ipmac.mMac, currentMacAddress)) {
                    isContainCurrent = true;
                    bean.setCurrenDevice(true);
                    deviceBeans.add(0, bean);
                    continue;
                }
                bean.setCurrenDevice(false);
                deviceBeans.add(bean);
            }

            // When the scan does not list this device, an entry named after Build.MODEL is added
            // at the front. For example, 3 other devices found gives 4 entries and a count of 4.
            if (!isContainCurrent) {
                DeviceBean bean = new DeviceBean();
                bean.setCurrenDevice(true);
                bean.setIpAddress(currentIpAddress);
                bean.setMacAddress(currentMacAddress);
                bean.setDeviceName(Build.MODEL);
                deviceBeans.add(0, bean);
            }
            // The posted count is the list's size: the scanned devices, this one counted once.
            message.obj = deviceBeans.size();
            mHandler.sendMessage(message);

        });
    }

    /**
     * Each progress report formats the speed, splits it on spaces and joins the first two parts,
     * so text such as "1.5 MB/s" would display as "1.5MB/s".
     */
    private void getNetworkSpeed() {
        NetSpeedMeasurerUtils.getInstance().startDownloadMeasurer(3, 1, (isFinished, totalTransferSize, currentDownloadSpeed) -> {
            String[] results = NetSpeedMeasurerUtils.formatByetsSpeedToString(currentDownloadSpeed, true).split(" ");
            // runOnUiThread posts the update when the callback arrives off the main thread; the
            // null check skips it if the view is gone.
            runOnUiThread(() -> {
                if (speedTv == null) return;
                speedTv.setText(results[0] + results[1]);
                speedTop.setText(String.format("速度为%s，适合玩游戏，可安全上网", speedTv.getText().toString()));
            });

            // Only the finishing report advances the stage and uploads the speed; earlier reports
            // only refresh the text.
            if (isFinished) {
                mHandler.sendEmptyMessage(3);
                uploadDownloadSpeedToServer(currentDownloadSpeed);
            }

        });
    }

    /**
     * 上传当下载速度到服务器
     *
     * @param currentDownloadSpeed
     */
    private void uploadDownloadSpeedToServer(long currentDownloadSpeed) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bssid", CommonUtils.getCurrentWiFi().getBssid());
            jsonObject.put("downloadByteSpeed", currentDownloadSpeed);
            CESocketLibrary.getInstance().asyncSendData("/wifi/postWiFiSpeed", jsonObject, new CENettyRecvDataListener() {
                @Override
                public void onReceived(CENettyResponse response) {
                    Timber.tag("CElibrary").d("/wifi/postWiFiSpeed------>%d", response.getBaseResponse().getRet());
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始检测动画
     */
    private void startCheckAnimation() {
        animation = AnimationUtils.loadAnimation(this, R.anim.radar);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(3000);
        radarIv.startAnimation(animation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        if (animation != null) {
            animation.cancel();
        }
        DeviceScanManager.getInstance().stopScan();
        // The measurer is a singleton, so a speed check still running is stopped with the screen.
        NetSpeedMeasurerUtils.getInstance().stopMeasurer();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @OnClick({R.id.speed_up_btn, R.id.check_speed_again_btn, R.id.look_online_device_btn, R.id.native_ad_top_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.speed_up_btn:
                ActivityUtils.startActivity(SpeedUpActivity.class);

                break;
            case R.id.check_speed_again_btn:
                ActivityUtils.startActivity(MeasureSpeedActivity.class);
                break;
            case R.id.look_online_device_btn:
                MobclickAgent.onEvent(activity, "PE_CheckEq_Click");
                Intent intent = new Intent(this, DeviceNumActivity.class);
                // The extra is whatever deviceBeans holds at tap time, which is null before the
                // scan result arrives.
                intent.putExtra(DeviceNumActivity.ONLINE_DEVICE_DATA_KEY, deviceBeans);
                startActivity(intent);
                break;
            case R.id.native_ad_top_container:
                //弹出pop
                showOrDismissPopuWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the summary popup, building it on the first call with a height that fills the space
     * below the banner down to the navigation bar.
     */
    private void showOrDismissPopuWindow() {

        if (popupWindow == null) {
            //判断高度
            int[] location = new int[2];
            nativeAdTopContainer.getLocationOnScreen(location);

            int bannerHeight = SizeUtils.getMeasuredHeight(nativeAdTopContainer);
            int navigationBar = BarUtils.getNavBarHeight();
            int screenHeight = ScreenUtils.getScreenHeight();

            // Example: with a screen height of 1920, a banner top at 400, a banner height of 120
            // and a navigation bar of 96, the popup is 1920 - 400 - 120 - 96 = 1304 px tall.
            int popupHeight = screenHeight - location[1] - bannerHeight - navigationBar;
            View contentView = LayoutInflater.from(this).inflate(R.layout.popu_window_security, null, false);
            popupWindow = new PopupWindow(contentView, ScreenUtils.getScreenWidth(), popupHeight);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(false);

            popuNetWorkSpeed = contentView.findViewById(R.id.popu_network_speed);
            popuLookOnlineDeviceBtn = contentView.findViewById(R.id.look_online_device_btn_popu);
            popuOnlineDeviceNum = contentView.findViewById(R.id.online_device_num_tv_popu);

            // The speed and count are copied into the popup once, at creation; later stage updates
            // do not reach the reused popup.
            popuNetWorkSpeed.setText(String.format("网络速度: %s", speedTv.getText().toString()));
            popuOnlineDeviceNum.setText(String.format("在线设备: %d台", onlineDeviceNum));
            popuLookOnlineDeviceBtn.setOnClickListener(this::onPopupLookOnlineDeviceClicked);

            // Restores the collapsed-arrow icon on every dismissal, whether it comes from the
            // banner toggle, a content tap, the back key or the popup button.
            popupWindow.setOnDismissListener(() -> {
                adPageName.setCompoundDrawablesWithIntrinsicBounds(null, null, CommonUtils.getDrawble(R.drawable.detailed_information), null);
            });

            // A tap anywhere on the popup content closes it.
            contentView.setOnClickListener(this::closePopup);
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // The expanded icon is set before showing; the dismiss listener sets it back.
            adPageName.setCompoundDrawablesWithIntrinsicBounds(null, null, CommonUtils.getDrawble(R.drawable.gather_details), null);
            popupWindow.showAsDropDown(nativeAdTopContainer);
            MobclickAgent.onEvent(activity, "PE_Unfold_Click");
        }
    }

    /**
     * Called only from the popup's own content, so the popup is known to exist.
     */
    private void closePopup(View view) {
        popupWindow.dismiss();
    }

    /**
     * Closes the popup first, then opens the device list with the same data as the on-screen
     * button.
     */
    private void onPopupLookOnlineDeviceClicked(View view) {
        popupWindow.dismiss();
        MobclickAgent.onEvent(activity, "PE_CheckEq_Click");
        Intent intent = new Intent(this, DeviceNumActivity.class);
        intent.putExtra(DeviceNumActivity.ONLINE_DEVICE_DATA_KEY, deviceBeans);
        startActivity(intent);

    }

    @Override
    public void onBackPressed() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }
}
