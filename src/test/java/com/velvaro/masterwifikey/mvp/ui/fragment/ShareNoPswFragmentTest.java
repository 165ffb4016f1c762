/*
 * Shares the password of the current network from ShareActivity when the servers hold no code for
 * it. setUp registers the device at Home through ShareActivityTest and keeps the returned base
 * address. The test fakes a GPS fix and enters a password twice through InputPswDialog. It then
 * checks the posted request, the locally saved password and the mini-code URL built from the base
 * address.
 */
package com.velvaro.masterwifikey.mvp.ui.fragment;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaro.masterwifikey.Host;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.app.utils.HotspotQuery;
import com.velvaro.masterwifikey.mvp.ui.activity.ShareActivity;
import com.velvaro.masterwifikey.mvp.ui.activity.ShareActivityTest;
import com.velvaro.masterwifikey.mvp.ui.dialog.InputPswDialog;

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

import java.util.Map;

import standin.StandInServers;

import static com.velvaro.masterwifikey.mvp.ui.activity.ShareActivityTest.await;
import static com.velvaro.masterwifikey.mvp.ui.activity.ShareActivityTest.received;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareNoPswFragmentTest {
    private Application app;
    private String base;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // base is the address returned by registeredAtHome; the mini-code URL checked at the end
        // must start with it.
        base = ShareActivityTest.registeredAtHome(app);
    }

    @After
    public void tearDown() {
        StandInServers.stop();
    }

    /**
     * Types the password, taps confirm, and idles the main looper, so the dialog's reaction has
     * run before the caller asserts.
     */
    private static void enter(Dialog dialog, String password) {
        ((EditText) dialog.findViewById(R.id.psw_et)).setText(password);
        dialog.findViewById(R.id.sure_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sharesThePasswordOfAWifiWithoutCodeAndShowsItsCode() throws Exception {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(114.05);
        here.setLatitude(22.54);
        here.setTime(System.currentTimeMillis());
        // The simulated fix becomes the last known location, whose longitude and latitude are
        // expected in the posted request.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // the socket server has no code for Home (ret 3)
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof ShareNoPswFragment);
        assertEquals("Home", ((TextView) activity.findViewById(R.id.wifi_name_tv)).getText().toString());
        ImageView signal = activity.findViewById(R.id.wifi_signal_iv);
        assertEquals(R.drawable.icon_wifi_con1, shadowOf(signal.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.modify).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof InputPswDialog && dialog.isShowing());
        enter(dialog, "1234567"); // too short: refused, the dialog stays, nothing is posted
        assertTrue(dialog.isShowing());
        assertEquals("密码长度不能小于8位", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        // Waits 200 ms of real time so a post, had one been sent, would have reached the servers;
        // a count of one means the refused password was not posted.
        Thread.sleep(200);
        assertEquals(1, received().size());

        enter(dialog, "homepass1");
        assertFalse(dialog.isShowing());
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof SharePswLittleFragment
                && activity.findViewById(R.id.root_container).getVisibility() == View.VISIBLE);
        // Index 1 is the request after the one already counted: the share of the password.
        Map<String, Object> posted = received().get(1);
        assertEquals("/wifi/postWiFi", posted.get("path"));
        JSONObject data = new JSONObject((String) posted.get("data"));
        assertEquals("Home", data.getString("ssid"));
        // Lower-casing the posted BSSID lets the check pass whichever case the app sends.
        assertEquals(Host.HOME_BSSID, data.getString("bssid").toLowerCase());
        assertEquals("homepass1", data.getString("password"));
        assertEquals(114.05, data.getDouble("longitude"), 1e-9);
        assertEquals(22.54, data.getDouble("latitude"), 1e-9);
        assertEquals("homepass1", HotspotQuery.getPassword(Host.HOME_BSSID));
        // With base B and the wx uuid name U saved for Home, the expected code URL is
        // B/wxcode/U.png.
        assertEquals(base + "/wxcode/" + HotspotQuery.getWxUuidName(Host.HOME_BSSID) + ".png", HotspotQuery.getMiniCodeUrl(Host.HOME_BSSID));
    }
}
