/*
 * Drives the home screen of MainActivity against the servers from StandInServers and the shadowed
 * WifiManager. It covers ordering the networks, a password shared through the socket server,
 * turning WiFi on, connecting to open and locked networks, and the tool entries. Each test clears
 * both preference stores first and reads the list through rows, which lays the RecyclerView out by
 * hand and tags each row with a connectable mark. Waits go through until, since server replies and
 * connections finish asynchronously.
 */
package com.velvaro.masterwifikey.mvp.ui.fragment;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.SPUtils;
import com.velvaro.adlibrary.AdManager;
import com.velvaro.masterwifikey.Host;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.app.utils.CommonUtils;
import com.velvaro.masterwifikey.app.utils.HotspotQuery;
import com.velvaro.masterwifikey.mvp.ui.activity.MainActivity;
import com.velvaro.masterwifikey.mvp.ui.activity.MeasureSpeedActivity;
import com.velvaro.masterwifikey.mvp.ui.activity.SecurityCheckActivity;
import com.velvaro.masterwifikey.mvp.ui.activity.ShareActivity;
import com.velvaro.masterwifikey.mvp.ui.activity.SpeedUpActivity;
import com.velvaro.masterwifikey.mvp.ui.dialog.ConnectDialog;
import com.velvaro.masterwifikey.mvp.ui.dialog.InputPswDialog;
import com.velvaro.masterwifikey.mvp.ui.dialog.PromptDialog;
import com.velvaro.masterwifikey.mvp.ui.dialog.ResultDialog;
import com.velvaro.socket.CESocketLibrary;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.StandInServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private Application app;
    private WifiManager wifi;
    /**
     * The home fragment's root view, set by open; rows, click and current all read from it, so
     * open must run first in each test.
     */
    private View home;

    @Before
    public void setUp() throws Exception {
        StandInServers.start(0);
        app = RuntimeEnvironment.getApplication();
        // After playDevice the scan holds Home, Cafe and Neighbor, with Home as the current
        // network, as the list assertions below show.
        Host.playDevice(app);
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Both stores are cleared so passwords or flags saved by an earlier test do not carry over
        // into this one.
        SPUtils.getInstance().clear();
        SPUtils.getInstance("hotspot").clear();
        // the update dialog was shown today
        SPUtils.getInstance().put("key_update_time", System.currentTimeMillis());
    }

    @After
    public void tearDown() {
        StandInServers.stop();
    }

    /**
     * Polls up to 500 times, and each miss sleeps 20 ms of real time and also advances the main
     * looper by 20 ms. The wait tops out near 10 s of each before the final assertion fails.
     */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The text of the latest toast (ToastUtils lays it out in its own view). */
    public static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // Gives null when no toast has been shown yet, so a caller comparing a constant string
        // with equals just keeps waiting.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private void open() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment's view appears only after the activity's start-up work has run, hence the
        // wait; fragment 0 is taken to be the home page.
        until(() -> main.getSupportFragmentManager().getFragments().get(0).getView() != null);
        home = main.getSupportFragmentManager().getFragments().get(0).getView();
    }

    /** The rows as shown: name, then "+" when marked connectable (or connected). */
    private List<String> rows() {
        RecyclerView rv = home.findViewById(R.id.wifi_rv);
        // The activity is never made visible, so the list is measured and laid out by hand at 480
        // by 800 px; only rows that fit this height become children and are listed.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.wifi_name_tv)).getText()
                    + (row.findViewById(R.id.connect_ability_iv).getVisibility() == View.VISIBLE ? "+" : "-"));
        }
        return rows;
    }

    private void click(String ssid) {
        RecyclerView rv = home.findViewById(R.id.wifi_rv);
        // The row is found by its shown text, trying the "+" form first, so the click works
        // whichever mark the network has.
        rv.getChildAt(rows().indexOf(ssid + (rows().contains(ssid + "+") ? "+" : "-"))).performClick();
    }

    private String current() {
        return ((TextView) home.findViewById(R.id.current_wifi_name_tv)).getText().toString();
    }

    @Test
    public void listsConnectedFirstThenConnectableByKnownPasswordThenTheRest() throws Exception {
        List<android.net.wifi.ScanResult> scan = new ArrayList<>(wifi.getScanResults());
        scan.add(org.robolectric.shadows.ShadowScanResult.newInstance("Office", "aa:00:00:00:00:04", "[WPA2-PSK-CCMP][ESS]", -40, 2412));
        scan.add(org.robolectric.shadows.ShadowScanResult.newInstance("Saved", "aa:00:00:00:00:05", "[WPA2-PSK-CCMP][ESS]", -80, 2412));
        shadowOf(wifi).setScanResults(scan);
        // The key is saved under the upper-case BSSID while the scan reports it in lower case, yet
        // Saved is expected as connectable, so the lookup must ignore case.
        HotspotQuery.saveHotspot("AA:00:00:00:00:05", "saved-key-1", false);
        open();

        // Home leads as the connected network, then Cafe and Saved as connectable; Office and
        // Neighbor close the list unmarked.
        assertEquals(Arrays.asList("Home+", "Cafe+", "Saved+", "Office-", "Neighbor-"), rows());
        assertEquals(Host.HOME_SSID, current());
        ImageView signal = home.findViewById(R.id.current_wifi_signal_iv);
        assertEquals(R.drawable.icon_wifi_con1, shadowOf(signal.getDrawable()).getCreatedFromResId());
        assertEquals(Host.HOME_BSSID.toUpperCase(), CommonUtils.getCurrentWiFi().getBssid());
        assertEquals(Host.HOME_SSID, CommonUtils.getCurrentWifiName());
    }

    @Test
    public void aPasswordSharedOnTheSocketServerMakesTheNetworkConnectable() throws Exception {
        FileIOUtils.writeFileFromString(Environment.getExternalStorageDirectory() + "/register-wifi.txt", "register");
        // another phone shared the neighbour's key
        JSONObject shared = new JSONObject().put("ssid", "Neighbor").put("bssid", "AA:00:00:00:00:03")
                .put("password", Host.KEYS.get("Neighbor")).put("longitude", "0").put("latitude", "0");
        boolean[] sent = {false};
        // A base-response ret of 0 counts as accepted, and until waits for that callback before
        // the home screen is built.
        CESocketLibrary.getInstance().asyncSendData("/wifi/postWiFi", shared, r -> sent[0] = r.getBaseResponse().getRet() == 0);
        until(() -> sent[0]);
        open();

        // The list learns Neighbor's key by asking /wifi/getWiFiPassword with its BSSID, which the
        // next assertion finds in the servers' log.
        until(() -> rows().contains("Neighbor+"));
        assertTrue(StandInServers.received().stream().anyMatch(r -> "/wifi/getWiFiPassword".equals(r.get("path"))
                && String.valueOf(r.get("data")).contains("AA:00:00:00:00:03")));
        click("Neighbor");
        until(() -> current().equals("Neighbor"));
    }

    @Test
    public void withWifiOffThePromptTurnsItOnAndTheListFollows() throws Exception {
        wifi.setWifiEnabled(false);
        open();
        until(() -> ShadowDialog.getLatestDialog() instanceof PromptDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(rows().isEmpty());
        ShadowDialog.getLatestDialog().findViewById(R.id.open_btn).performClick();
        // The open button turns WiFi on at once; the list then refills with the three scanned
        // networks.
        assertTrue(wifi.isWifiEnabled());
        until(() -> rows().size() == 3);
    }

    @Test
    public void anOpenNetworkConnectsShowsTheResultAndIsReported() throws Exception {
        FileIOUtils.writeFileFromString(Environment.getExternalStorageDirectory() + "/register-wifi.txt", "register");
        // The ad configuration is fetched and awaited before the screen opens, so the interstitial
        // checked at the end can follow the connection.
        AdManager.init(app);
        boolean[] adConfig = {false};
        AdManager.getAdInfo(() -> adConfig[0] = true);
        until(() -> adConfig[0]);
        open();

        click("Cafe");
        Dialog connect = ShadowDialog.getLatestDialog();
        assertTrue(connect instanceof ConnectDialog && connect.isShowing());
        until(() -> current().equals("Cafe"));
        assertFalse(connect.isShowing());
        // Index 1 of the shown dialogs is the one after ConnectDialog; index 2 is expected to be
        // the ad.
        Dialog result = ShadowDialog.getShownDialogs().get(1);
        assertTrue(result instanceof ResultDialog && result.isShowing());
        assertEquals(app.getString(R.string.home_connect_success), ((TextView) result.findViewById(R.id.result_tv)).getText().toString());
        // Cafe now leads as connected, and Home keeps no mark once it is no longer connected.
        assertEquals(Arrays.asList("Cafe+", "Home-", "Neighbor-"), rows());
        assertEquals("Cafe", CommonUtils.getCurrentWiFi().getSsid());
        // the interstitial (stand-in) of hotspot_connected_interstital, shown once
        until(() -> ShadowDialog.getShownDialogs().size() == 3);
        ViewGroup ad = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals("AD", ((TextView) ad.getChildAt(0)).getText().toString());
        // Clicking the ad view closes its dialog. The extra second of looper time then shows no
        // second interstitial follows, since the count stays at three.
        ad.getChildAt(0).performClick();
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        until(() -> StandInServers.received().stream().anyMatch(r -> "/wifi/postWiFiConnected".equals(r.get("path"))
                && String.valueOf(r.get("data")).contains("\"ssid\":\"Cafe\"")));
    }

    @Test
    public void aLockedNetworkAsksItsPasswordAndSavesItOnlyWhenItConnects() throws Exception {
        open();
        click("Neighbor");
        InputPswDialog input = (InputPswDialog) ShadowDialog.getLatestDialog();
        EditText psw = input.findViewById(R.id.psw_et);
        input.findViewById(R.id.sure_btn).performClick();
        until(() -> app.getString(R.string.please_input_psw).equals(toast()));
        // Seven characters fail the length rule, so at least eight are needed; the dialog stays
        // open for another try.
        psw.setText("1234567");
        input.findViewById(R.id.sure_btn).performClick();
        until(() -> "密码长度不能小于8位".equals(toast()));
        assertTrue(input.isShowing());

        // "wrong-key" passes the length check, so the dialog closes and a connection is tried. It
        // fails with a toast, saves nothing (getPassword gives an empty string), and Home stays
        // current.
        psw.setText("wrong-key");
        input.findViewById(R.id.sure_btn).performClick();
        assertFalse(input.isShowing());
        until(() -> "连接Neighbor失败".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", HotspotQuery.getPassword("AA:00:00:00:00:03"));
        assertEquals(Host.HOME_SSID, current());

        click("Neighbor");
        input = (InputPswDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.psw_et)).setText(Host.KEYS.get("Neighbor"));
        input.findViewById(R.id.sure_btn).performClick();
        until(() -> current().equals("Neighbor"));
        // The key is stored only after this successful connection, and reading it back with the
        // lower-case BSSID works as well.
        assertEquals(Host.KEYS.get("Neighbor"), HotspotQuery.getPassword("aa:00:00:00:00:03"));
        assertEquals(Arrays.asList("Neighbor+", "Cafe+", "Home-"), rows());
    }

    @Test
    public void theToolEntriesOpenTheirScreensForTheConnectedNetwork() throws Exception {
        open();
        // ids and screens are parallel arrays: the i-th entry must start the i-th activity.
        int[] ids = {R.id.speed_up_tv, R.id.measure_speed_tv, R.id.security_check_tv, R.id.share_tv};
        Class<?>[] screens = {SpeedUpActivity.class, MeasureSpeedActivity.class, SecurityCheckActivity.class, ShareActivity.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        // An empty queue afterwards means each click started exactly one activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
