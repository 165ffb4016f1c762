/*
 * Runs the security check screen through its four timed steps, and the device list it opens,
 * reusing MeasureSpeedActivityTest's helpers. check() drives one run and asserts each step as it
 * passes; both tests start from it. It moves time with waitUntil where a step waits on real work,
 * and with idle where only the looper's clock matters. The first test checks the finished summary,
 * the ad header's popup and the buttons that open other tools. The second checks the device list
 * against DEVICES.
 */
package com.velvaro.masterwifikey.mvp.ui.activity;

import android.os.Build;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.SizeUtils;
import com.velvaro.masterwifikey.Host;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.app.utils.CommonUtils;
import com.velvaro.masterwifikey.app.utils.DeviceNetUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import standin.StandInServers;

import static com.velvaro.masterwifikey.mvp.ui.activity.MeasureSpeedActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The security check as the WiFi home opens it, and the online devices list it opens. */
@RunWith(RobolectricTestRunner.class)
public class SecurityCheckActivityTest {
    /** Host's WiFi is 127.0.0.1/29: the other five addresses of that loopback net answer. */
    private static final int DEVICES = 6;

    @Before
    public void setUp() throws Exception {
        StandInServers.start(0);
        Host.playDevice(RuntimeEnvironment.getApplication());
        splashDone();
    }

    @After
    public void tearDown() {
        StandInServers.stop();
    }

    /**
     * Advances only the main looper's clock, without sleeping, so timed steps fire but background
     * threads get no extra real time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** Opened from the home screen and run through its four steps. */
    private static SecurityCheckActivity check() {
        SecurityCheckActivity screen = openTool(R.id.security_check_tv, SecurityCheckActivity.class);
        // The radar animation must already be set and must repeat forever while the steps run.
        Animation radar = screen.radarIv.getAnimation();
        assertNotNull(radar);
        assertEquals(Animation.INFINITE, radar.getRepeatCount());
        // 1: IP and MAC (Robolectric runs one turn of the radar at once, 3 s, so step 1 may be due already)
        waitUntil(() -> screen.securityPb.getVisibility() == View.VISIBLE, 3000);
        assertEquals(View.INVISIBLE, screen.networkInfoPb.getVisibility());
        // A null IP shows as empty text.
        assertEquals(Objects.toString(DeviceNetUtils.getIP(), ""), text(screen.ipAddressTv));
        assertEquals(DeviceNetUtils.getMAC(), text(screen.macAddressTv));
        idle(1000);
        // After another second, the IP and MAC container has grown to 159 dp, converted to pixels.
        assertEquals(SizeUtils.dp2px(159), screen.networkInfoResultContainer.getHeight());
        // 2: the security result, two seconds after step 1, then the speed measurement
        assertEquals(View.GONE, screen.securityResultContainer.getVisibility());
        // Two seconds after step 1 (1000 + 1000 ms), the security step has ended and the speed
        // step has started.
        idle(1000);
        assertEquals(View.VISIBLE, screen.speedPb.getVisibility());
        assertEquals(View.INVISIBLE, screen.securityPb.getVisibility());
        // 400 ms more lets the security container expand to its full height.
        idle(400);
        assertEquals(SizeUtils.dp2px(159), screen.securityResultContainer.getHeight());
        // 3: the last sample of the three-second measurement, then the scan
        waitUntil(() -> screen.networkSpeedResultContainer.getVisibility() == View.VISIBLE, 10000);
        assertTrue(text(screen.speedTv).matches(SPEED));
        // The speed step also posts a positive download speed for Home's BSSID, just as the speed
        // screen does.
        assertTrue(StandInServers.received().stream().anyMatch(r -> "/wifi/postWiFiSpeed".equals(r.get("path"))
                && r.get("data").toString().matches("(?i).*\"bssid\":\"" + Host.HOME_BSSID + "\".*\"downloadByteSpeed\":[1-9].*")));
        // 4: the scan's first result
        waitUntil(() -> !text(screen.onlineDeviceNumTv).isEmpty(), 20000);
        return screen;
    }

    @Test
    public void runsTheFourStepsThenShowsTheSummaryThePopupAndOpensTheTools() {
        SecurityCheckActivity screen = check();
        // The count includes this device, so it reads DEVICES, which is 6.
        assertEquals("发现" + DEVICES + "台设备连接此网络", text(screen.onlineDeviceNumTv));
        assertEquals(View.INVISIBLE, screen.radarIv.getVisibility());
        assertEquals(R.drawable.img_safe, shadowOf(screen.checkingIv.getDrawable()).getCreatedFromResId());
        assertEquals(screen.getString(R.string.check_complete), text(screen.checkingTipsTv));
        // the top collapses and the speed summary shows
        waitUntil(() -> screen.speedTopContainer.getVisibility() == View.VISIBLE, 3000);
        // A height of 0 means the top container has fully collapsed.
        assertEquals(0, screen.topContainer.getHeight());
        // The summary quotes speedTv's text inside a fixed sentence.
        assertEquals("速度为" + text(screen.speedTv) + "，适合玩游戏，可安全上网", text(screen.speedTop));
        assertFeedAds(screen.nativeAdRv, "wifi_netSecure_native");

        // the ad header's popup with the speed and the device count; back closes it first
        tap(screen.nativeAdTopContainer);
        // The latest popup Robolectric recorded is the one this tap opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("网络速度: " + text(screen.speedTv), text(popup.getContentView().findViewById(R.id.popu_network_speed)));
        assertEquals("在线设备: " + DEVICES + "台", text(popup.getContentView().findViewById(R.id.online_device_num_tv_popu)));
        // Back first closes the popup and leaves the activity running.
        screen.onBackPressed();
        assertFalse(popup.isShowing());
        assertFalse(screen.isFinishing());

        tap(screen.speedUpBtn);
        // started() fails after 20 s if the tap launches no SpeedUpActivity.
        started(SpeedUpActivity.class);
        tap(screen.checkSpeedAgainBtn);
        started(MeasureSpeedActivity.class);
    }

    @Test
    public void listsTheDevicesFoundWithThisDeviceFirst() {
        SecurityCheckActivity check = check();
        tap(check.lookOnlineDeviceBtn);
        DeviceNumActivity screen = follow(DeviceNumActivity.class);
        assertEquals("Home", text(screen.wifiNameTv));
        // The signal icon must be the drawable resource CommonUtils picks for the current signal.
        assertEquals(CommonUtils.getCurrentWifiSignal(), shadowOf(screen.wifiSignalIv.getDrawable()).getCreatedFromResId());
        assertEquals("(当前连接设备" + DEVICES + "台)", text(screen.onlineDeviceNumTv));

        RecyclerView rv = screen.onlineDeviceRv;
        assertEquals(DEVICES, rv.getAdapter().getItemCount());
        // Row 0 is this device: the current-device label shows, and its values are those
        // DeviceNetUtils reports.
        View me = row(rv, 0);
        assertTrue(me.findViewById(R.id.current_device_tv).isShown());
        assertEquals(Build.MODEL, text(me.findViewById(R.id.device_name_tv)));
        assertEquals(Objects.toString(DeviceNetUtils.getIP(), ""), text(me.findViewById(R.id.ip_address_tv)));
        assertEquals(DeviceNetUtils.getMAC(), text(me.findViewById(R.id.mac_address_tv)));
        Set<String> others = new HashSet<>();
        for (int i = 1; i < DEVICES; i++) {
            View device = row(rv, i);
            // The other rows hide the label but keep its space (INVISIBLE).
            assertEquals(View.INVISIBLE, device.findViewById(R.id.current_device_tv).getVisibility());
            assertEquals("未知设备", text(device.findViewById(R.id.device_name_tv)));
            others.add(text(device.findViewById(R.id.ip_address_tv)));
        }
        // The expected addresses have 2 through DEVICES as their last byte, five in all for the
        // five other rows. Comparing sets makes the row order irrelevant.
        Set<String> expected = new HashSet<>();
        for (int i = 2; i <= DEVICES; i++) {
            expected.add("127.0.0." + i);
        }
        assertEquals(expected, others);
    }
}
