/*
 * Runs a network speed test screen. It pings for the delay, then measures download and then
 * upload, moving a gauge pointer and a numeric readout as samples arrive, and finally opens
 * SpeedResultActivity with the averages. initData starts a looping loading-icon animation and,
 * after a short delay, begins measuring on its own; the measure button toggles between
 * beginMeasureSpeed and stopMeasureSpeed. The ping runs on its own thread and measurer results
 * come through callbacks, and each step hands its view work to runOnUiThread. The isStop flag lets
 * a stop drop late results, and null checks on bound views drop results that arrive after the
 * views are unbound.
 */
package com.velvaro.masterwifikey.mvp.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.app.utils.CommonUtils;
import com.velvaro.masterwifikey.app.utils.DeviceNetUtils;
import com.velvaro.masterwifikey.app.utils.NetSpeedMeasurerUtils;
import com.velvaro.socket.CESocketLibrary;
import com.velvaro.socket.netty.callback.listener.CENettyRecvDataListener;
import com.velvaro.socket.netty.response.CENettyResponse;
import com.umeng.analytics.MobclickAgent;

import me.jessyan.autosize.internal.CustomAdapt;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Implements CustomAdapt so screen scaling follows the values returned by isBaseOnWidth and
 * getSizeInDp.
 */
public class MeasureSpeedActivity extends BaseActivity implements CustomAdapt {

    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.scale_iv)
    ImageView scaleIv;
    @BindView(R.id.pointer_iv)
    ImageView pointerIv;
    @BindView(R.id.net_delay_loading_iv)
    ImageView netDelayLoadingIv;
    @BindView(R.id.net_delay_tv)
    TextView netDelayTv;
    @BindView(R.id.download_loading_iv)
    ImageView downloadLoadingIv;
    @BindView(R.id.download_tv)
    TextView downloadTv;
    @BindView(R.id.upload_loading_iv)
    ImageView uploadLoadingIv;
    @BindView(R.id.upload_tv)
    TextView uploadTv;
    @BindView(R.id.measure_btn)
    Button measureBtn;

    @BindView(R.id.measure_speed_tv)
    TextView measureSpeedTv;
    @BindView(R.id.measure_speed_unit_tv)
    TextView measureSpeedUnitTv;

    @BindView(R.id.wifi_name_tv)
    TextView wifiNameTv;

    /**
     * Looping loading-icon animator from startLoadingAnim, kept so onDestroy can cancel it, since
     * it repeats without end.
     */
    ValueAnimator animator;

    /**
     * True while a run is shown as going; it decides whether a button click starts or stops, and
     * switchMeasureBtn draws the button from it.
     */
    private boolean isMeasure;
    /**
     * Set by stopMeasureSpeed and cleared by beginMeasureSpeed; the ping result and each measurer
     * callback check it before queuing UI work, so a cancelled run stops updating the screen.
     */
    private boolean isStop;

    /**
     * Counts speed samples shown; only every second one starts a pointer animation. Reset to 0
     * when the download phase ends.
     */
    private int count;
    /**
     * Angle the next pointer animation starts from; set when an animation ends, and reset to
     * START_SCALE in initData and on stop.
     */
    private float mStartRotation;

    /**
     * Unit of the download average, saved when download ends because the result screen needs it
     * after the upload phase.
     */
    private String downloadUnit;

    /**
     * Pointer rotation for zero speed; its negation is the cap of the speed-to-angle mapping, so
     * the pointer stays between START_SCALE and -START_SCALE.
     */
    private static final float START_SCALE = -122.72727f;
    private static final float PER_SCALE = 4.090909f;
    private static final int MAX_DOWNLOAD = 30;
    private static final int MAX_UPLOAD = 10;

    private static final int BYTES_PER_MB = 1024 * 1024;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_measure_speed;
    }

    /**
     * Resets the readouts and the pointer to the zero position before the automatic start below.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        //动画
        startLoadingAnim();

        wifiNameTv.setText(CommonUtils.getCurrentWifiName());

        CommonUtils.setSpannableText(netDelayTv, "ms", "0ms");
        CommonUtils.setSpannableText(downloadTv, "MB/s", "0MB/s");
        CommonUtils.setSpannableText(uploadTv, "MB/s", "0MB/s");
        pointerIv.setRotation(START_SCALE);
        mStartRotation = START_SCALE;

        //延时执行
        wifiNameTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 500 ms after initData from the wifi name view's queue. If unbind ran first,
                // the screen is gone and nothing starts; isMeasure is set before switchMeasureBtn
                // so the button shows the cancel state.
                if (measureBtn == null) {
                    return;
                }
                isMeasure = true;
                switchMeasureBtn();
                beginMeasureSpeed();
            }
        }, 500);

    }

    /**
     * Cycles the delay, download and upload loading icons once per second, using only the animated
     * fraction split into thirds: below 0.33 frame 1, between 0.33 and 0.66 frame 2, else frame 3,
     * so fraction 0.5 shows icon_loading2.
     */
    private void startLoadingAnim() {
        animator = ObjectAnimator.ofFloat(0.0f, 0.5f, 1f);
        animator.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            if (fraction >= 0 && fraction < 0.33f) {
                netDelayLoadingIv.setImageResource(R.drawable.icon_loading1);
                uploadLoadingIv.setImageResource(R.drawable.icon_loading1);
                downloadLoadingIv.setImageResource(R.drawable.icon_loading1);
            } else if (fraction > 0.33f && fraction < 0.66f) {
                netDelayLoadingIv.setImageResource(R.drawable.icon_loading2);
                uploadLoadingIv.setImageResource(R.drawable.icon_loading2);
                downloadLoadingIv.setImageResource(R.drawable.icon_loading2);
            } else {
                netDelayLoadingIv.setImageResource(R.drawable.icon_loading3);
                uploadLoadingIv.setImageResource(R.drawable.icon_loading3);
                downloadLoadingIv.setImageResource(R.drawable.icon_loading3);
            }
        });
        // Repeats forever; onDestroy cancels it.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(1000);
        animator.start();
    }

    /**
     * Umeng page tracking; onPause ends the same page name so start and end pair up.
     */
    @Override
    protected void onResume() {
        MobclickAgent.onPageStart("网络测速");
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("网络测速");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (animator != null) {
            animator.cancel();
        }
        // The measurer is reached through getInstance and not owned by this activity, so it is
        // stopped here.
        NetSpeedMeasurerUtils.getInstance().stopMeasurer();
    }

    /**
     * Wired in MeasureSpeedActivity_ViewBinding through a debouncing listener. Acts on the current
     * isMeasure, then flips it and redraws the button to match.
     */
    @OnClick(R.id.measure_btn)
    public void onViewClicked() {
        if (isMeasure) {
            stopMeasureSpeed();
        } else {
            beginMeasureSpeed();
        }
        isMeasure = !isMeasure;
        switchMeasureBtn();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 网络测速
    ///////////////////////////////////////////////////////////////////////////

    private void beginMeasureSpeed() {

        // 友盟事件
        MobclickAgent.onEvent(activity, "VM_Btn_Click", CommonUtils.getString(R.string.begin_measure_speed));

        // Cleared first so this new run's results are not dropped because of a stop from an
        // earlier run.
        isStop = false;
        // 延时测试
        netDelayTv.setVisibility(View.INVISIBLE);
        netDelayLoadingIv.setVisibility(View.VISIBLE);
        // The ping runs on a new thread; its result is posted back with runOnUiThread because
        // views may only be changed on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                String pingDelay = DeviceNetUtils.getPingDelay(null);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Unbind nulls the bound views, so null here means the screen is gone. A
                        // stop during the ping ends the run here.
                        if (netDelayLoadingIv == null || isStop) {
                            return;
                        }
                        // Ping done: shows the delay, then starts the download phase with its
                        // loader visible.
                        netDelayLoadingIv.setVisibility(View.INVISIBLE);
                        netDelayTv.setVisibility(View.VISIBLE);
                        CommonUtils.setSpannableText(netDelayTv, "ms", pingDelay);

                        downloadLoadingIv.setVisibility(View.VISIBLE);
                        downloadTv.setVisibility(View.INVISIBLE);

                        // Download phase. Each callback carries whether the run ended, the current
                        // speed and the average, both shown through formatByetsSpeedToString.
                        NetSpeedMeasurerUtils.getInstance()
                                .startDownloadMeasurer(5, 0.5, new NetSpeedMeasurerUtils.NetSpeedMeasurerCallback() {
                                    @Override
                                    public void speedMeasurerCallback(final Boolean isEnd, final long cur, final long avg) {
                                        Log.d("--Download-- ", isEnd.toString() + "---" + NetSpeedMeasurerUtils.formatByetsSpeedToString(cur, true) + "---" + NetSpeedMeasurerUtils.formatByetsSpeedToString(avg, true));
                                        // Checked on the callback's thread, before any UI work is
                                        // queued.
                                        if (isStop) {
                                            return;
                                        }

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Null means unbind has run and the activity is
                                                // gone.
                                                if (measureSpeedTv == null) {
                                                    return;
                                                }
                                                count++;
                                                // Expects the formatted speed to be a number and a
                                                // unit separated by one space: split[0] goes to the
                                                // large readout, split[1] to the unit label.
                                                String[] split = NetSpeedMeasurerUtils.formatByetsSpeedToString(cur, true).split(" ");
                                                measureSpeedTv.setText(split[0]);
                                                measureSpeedUnitTv.setText(split[1]);
                                                // 速度换算为指针角度
                                                float scale = Math.min(-START_SCALE, cur * 1f * 7.80279e-06f + START_SCALE);
                                                // The angle above maps speed linearly from
                                                // START_SCALE, capped at -START_SCALE: cur 0 gives
                                                // about -122.73, cur 10,000,000 gives 78.03 -
                                                // 122.73, about -44.70, and higher speeds stop at
                                                // 122.73. Only even counts animate, so the pointer
                                                // moves on every second sample.
                                                if (count != 0 && count % 2 == 0) {
                                                    startAnim(scale);
                                                }

                                                // Switches the gauge to its active images while
                                                // samples arrive; stopMeasureSpeed puts back
                                                // img_scale1.
                                                scaleIv.setImageResource(R.drawable.img_scale2);
                                                pointerIv.setImageResource(R.drawable.img_pointer2);

                                                // Download finished: count restarts for upload, the
                                                // average is shown and possibly reported, and the
                                                // upload phase starts from inside this UI callback.
                                                if (isEnd) {
                                                    count = 0;
                                                    downloadLoadingIv.setVisibility(View.INVISIBLE);
                                                    downloadTv.setVisibility(View.VISIBLE);
                                                    String[] downloadAvgSplit = NetSpeedMeasurerUtils.formatByetsSpeedToString(avg, true).split(" ");
                                                    // The average goes to the server only when
                                                    // CommonUtils reports a successful registration.
                                                    if (CommonUtils.isRegisterSuccess()) {
                                                        uploadDownloadSpeedToServer(avg);
                                                    }

                                                    // Same pattern as initData: the unit is given on its
                                                    // own, then number and unit together as the full
                                                    // text.
                                                    CommonUtils.setSpannableText(downloadTv, downloadAvgSplit[1], downloadAvgSplit[0] + downloadAvgSplit[1]);
                                                    downloadUnit = downloadAvgSplit[1];

                                                    // 上传测速
                                                    uploadLoadingIv.setVisibility(View.VISIBLE);
                                                    uploadTv.setVisibility(View.INVISIBLE);

                                                    // Upload phase, with the same callback contract as
                                                    // download.
                                                    NetSpeedMeasurerUtils.getInstance()
                                                            .startUploadMeasurer(5, 0.5, new NetSpeedMeasurerUtils.NetSpeedMeasurerCallback() {
                                                                @Override
                                                                public void speedMeasurerCallback(final Boolean isEnd, final long cur, final long avg) {

                                                                    if (isStop) {
                                                                        return;
                                                                    }

                                                                    mStartRotation = 0;
                                                                    runOnUiThread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            if (measureSpeedTv == null) {
                                                                                return;
                                                                            }
                                                                            count++;
                                                                            String[] split = NetSpeedMeasurerUtils.formatByetsSpeedToString(cur, true).split(" ");
                                                                            measureSpeedTv.setText(split[0]);
                                                                            measureSpeedUnitTv.setText(split[1]);
                                                                            // 速度换算为指针角度
                                                                            float scale = Math.min(-START_SCALE, cur * 1f * 2.3408369e-05f + START_SCALE);
                                                                            // Upload uses a steeper factor than download: cur
                                                                            // 1,000,000 gives 23.41 - 122.73, about -99.32,
                                                                            // while cur 11,000,000 gives 257.49 - 122.73 and is
                                                                            // capped at 122.73.
                                                                            if (count != 0 && count % 2 == 0) {
                                                                                startAnim(scale);
                                                                            }

                                                                            // Upload finished: shows the average, stops the
                                                                            // measurer, closes this screen and opens the result
                                                                            // screen.
                                                                            if (isEnd) {
                                                                                uploadLoadingIv.setVisibility(View.INVISIBLE);
                                                                                String[] avgSplit = NetSpeedMeasurerUtils.formatByetsSpeedToString(avg, true).split(" ");
                                                                                CommonUtils.setSpannableText(uploadTv, avgSplit[1], avgSplit[0] + avgSplit[1]);
                                                                                uploadTv.setVisibility(View.VISIBLE);

                                                                                NetSpeedMeasurerUtils.getInstance().stopMeasurer();

                                                                                // finish only schedules the close, so the views read
                                                                                // below are still bound here.
                                                                                finish();
                                                                                // Delay, download and upload go over as their full
                                                                                // displayed texts; the units go separately, the
                                                                                // download one from downloadUnit.
                                                                                Intent intent = new Intent(MeasureSpeedActivity.this, SpeedResultActivity.class);
                                                                                intent.putExtra(SpeedResultActivity.KEY_DELAY, netDelayTv.getText().toString());
                                                                                intent.putExtra(SpeedResultActivity.KEY_DOWNLOAD, downloadTv.getText().toString());
                                                                                intent.putExtra(SpeedResultActivity.KEY_DOWNLOAD_UNIT, downloadUnit);
                                                                                intent.putExtra(SpeedResultActivity.KEY_UPLOAD, uploadTv.getText().toString());
                                                                                intent.putExtra(SpeedResultActivity.KEY_UPLOAD_UNIT, avgSplit[1]);
                                                                                ActivityUtils.startActivity(intent);
                                                                            }
                                                                        }
                                                                    });
                                                                    Log.d("--Upload-- ", isEnd.toString() + "---" + NetSpeedMeasurerUtils.formatByetsSpeedToString(cur, true) + "---" + NetSpeedMeasurerUtils.formatByetsSpeedToString(avg, true));
                                                                }
                                                            });
                                                }
                                            }
                                        });
                                    }
                                });
                    }
                });
            }
        }).start();
    }

    /**
     * Reports the download average with the current Wi-Fi's BSSID to the /wifi/postWiFiSpeed path
     * over CESocketLibrary, and only logs the reply's ret code; nothing on screen waits for it.
     */
    private void uploadDownloadSpeedToServer(long downloadByteSpeed) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bssid", CommonUtils.getCurrentWiFi().getBssid());
            jsonObject.put("downloadByteSpeed", downloadByteSpeed);
            // Sent asynchronously; the listener runs when a reply arrives.
            CESocketLibrary.getInstance().asyncSendData("/wifi/postWiFiSpeed", jsonObject, new CENettyRecvDataListener() {
                @Override
                public void onReceived(CENettyResponse response) {
                    Timber.tag("CElibrary").d("/wifi/postWiFiSpeed------>%d",response.getBaseResponse().getRet());
                }
            });
        } catch (JSONException e) {
            // On a JSON error the trace is printed, nothing is sent, and the speed test goes on.
            e.printStackTrace();
        }
    }

    /**
     * Animates the pointer over one second from mStartRotation to targetRotation.
     */
    private void startAnim(float targetRotation) {
        // mStartRotation changes only when an animation ends. An animation started before the
        // previous one ends begins from the older angle.
        ObjectAnimator animator = ObjectAnimator.ofFloat(pointerIv, "rotation", mStartRotation, targetRotation);
        animator.setDuration(1000);
        animator.start();
        // Only onAnimationEnd does work, recording the angle where the pointer now rests.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mStartRotation = targetRotation;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Cancels a run. isStop is set before the measurer is stopped so results already on their way
     * are dropped, then every readout, the pointer and the gauge image return to their zero state.
     */
    private void stopMeasureSpeed() {

        // 友盟事件
        MobclickAgent.onEvent(activity, "VM_Btn_Click", CommonUtils.getString(R.string.cancel_measure_speed));

        isStop = true;
        NetSpeedMeasurerUtils.getInstance().stopMeasurer();

        CommonUtils.setSpannableText(netDelayTv, "ms", "0ms");
        CommonUtils.setSpannableText(downloadTv, "MB/s", "0MB/s");
        CommonUtils.setSpannableText(uploadTv, "MB/s", "0MB/s");
        // Sets the pointer straight to rest; resetting mStartRotation as well makes the next run's
        // first animation start from there.
        pointerIv.setRotation(START_SCALE);
        mStartRotation = START_SCALE;

        netDelayTv.setVisibility(View.VISIBLE);
        downloadTv.setVisibility(View.VISIBLE);
        uploadTv.setVisibility(View.VISIBLE);

        netDelayLoadingIv.setVisibility(View.GONE);
        uploadLoadingIv.setVisibility(View.GONE);
        downloadLoadingIv.setVisibility(View.GONE);

        scaleIv.setImageResource(R.drawable.img_scale1);

        measureSpeedTv.setText("0.0");
        measureSpeedUnitTv.setText("Kb/s");
    }

    /**
     * The button follows isMeasure: a stop background, cancel text and white text while running,
     * otherwise a begin background, begin text and the primary colour.
     */
    private void switchMeasureBtn() {
        measureBtn.setBackgroundResource(isMeasure ? R.drawable.btn_stop : R.drawable.btn_begin);
        measureBtn.setText(isMeasure ? R.string.cancel_measure_speed : R.string.begin_measure_speed);
        measureBtn.setTextColor(CommonUtils.getColor(isMeasure ? R.color.white : R.color.colorPrimary));
    }

    /**
     * Returning false makes the CustomAdapt scaling use the screen height, with getSizeInDp giving
     * that design size, 667 dp.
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
