package com.velvaro.masterwifikey.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.velvaro.adlibrary.AdManager;
import com.velvaro.adlibrary.bean.AdInfoBean;
import com.velvaro.masterwifikey.Host;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.app.WiFiKeyApplication;
import com.velvaro.masterwifikey.app.service.LoopService;
import com.velvaro.masterwifikey.mvp.model.api.service.socket.Utils.IPParseUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import standin.StandInServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * These are the permissions the splash requests, in the order the request carries them.
     * asked() compares against this exact order, and answer() sizes its result array from it.
     */
    private static final String[] ASKED = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * This folder holds the edited app.json written by adsOff, and JUnit deletes it after each
     * test.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private Application app;
    private File registered;

    @Before
    public void setUp() throws Exception {
        StandInServers.start(0);
        app = RuntimeEnvironment.getApplication();
        Host.playDevice(app);
        // This file on external storage marks a device as registered. It must exist after
        // registration, must stay absent after the user exits, and is written in advance to model
        // an already registered device.
        registered = new File(Environment.getExternalStorageDirectory(), "register-wifi.txt");
        // what earlier tests left in the app's statics
        IPParseUtils.getInstance().setParseInfo(null);
        AdManager.mAdInfoBean = new AdInfoBean();
        SPUtils.getInstance().clear();
    }

    @After
    public void tearDown() {
        StandInServers.stop();
        // Clearing the property stops a later test from reading the folder that adsOff pointed the
        // servers at.
        System.clearProperty("standin.data");
    }

    @Test
    public void startAsksRegistersFetchesAdConfigShowsSplashAdThenGuide() throws Exception {
        // Permissions are denied at the start so that the splash has to request them.
        shadowOf(app).denyPermissions(ASKED);
        // This count of server records is taken before opening, so that sent() only sees requests
        // made by this test.
        int before = StandInServers.received().size();
        assertTrue(app instanceof WiFiKeyApplication);
        SplashActivity splash = open().get();

        // the animation played to its end, then phone and storage were asked for
        assertFalse(splash.lottieAnimationView.isAnimating());
        assertTrue(splash.lottieAnimationView.getProgress() > 0.95f);
        // Once all three permissions are granted, the test waits in turn for the IP lookup, the
        // registration, the ad and the guide.
        answer(asked(), true);

        waitUntil(() -> IPParseUtils.getInstance().getM_ipInfo() != null);
        assertEquals("本机", IPParseUtils.getInstance().getM_ipInfo().getCity());

        waitUntil(registered::exists);
        Map<String, Object> register = sent(before, "/device/register").findFirst().get();
        // The expected uuid is the MD5 of the device ID in UTF-8, written as 32 lowercase hex
        // digits. %032x restores leading zeros that BigInteger drops; a digest starting with byte
        // 0x0f still prints as "0f…".
        String uuid = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest(PhoneUtils.getDeviceId().getBytes(StandardCharsets.UTF_8))));
        assertTrue(register.get("data").toString().contains("\"uuid\":\"" + uuid + "\""));
        // Registration also starts LoopService.
        assertEquals(LoopService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // the signed ad config came back decrypted and the stand-in's splash ad shows
        waitUntil(() -> splash.adContainer.getChildCount() > 0);
        assertTrue(AdManager.mAdInfoBean.getApp_ad_info().isShowSplashAd());
        // The animation is hidden while the splash ad covers the screen.
        assertEquals(View.INVISIBLE, splash.lottieAnimationView.getVisibility());
        assertTrue(splash.adContainer.getChildAt(0).isShown());

        // dismissed: a first install shows the guide
        waitUntil(() -> splash.guideContainer.isShown());
        assertEquals(0, splash.adContainer.getChildCount());
        assertFalse(splash.isFinishing());
        // No activity is started because the guide is part of the splash screen itself.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void deniedPermissionsAskAgainOrOpenSettingsAndExitCloses() throws Exception {
        shadowOf(app).denyPermissions(ASKED);
        ActivityController<SplashActivity> controller = open();
        SplashActivity splash = controller.get();

        // denied for now: the dialog's second button asks again
        for (String permission : ASKED) {
            // A rationale of true models a denial that is only for now, which leads to the
            // permission_denied_tips dialog and its go_to_agree button.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        answer(asked(), false);
        AlertDialog dialog = shownDialog(R.string.permission_denied_tips);
        assertEquals(app.getString(R.string.go_to_agree), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        Activity again = asked();

        // denied for good: the app's settings are offered, coming back asks again
        for (String permission : ASKED) {
            // A rationale of false models a permanent denial, which leads to the permanent-denial
            // dialog and its settings button.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        }
        answer(again, false);
        dialog = shownDialog(R.string.permission_permanent_denied_tips);
        click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        Intent settings = nextActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getData().toString());
        // The activity is paused and stopped before the result arrives and restarted afterwards,
        // which mirrors leaving for the settings screen and coming back with nothing changed.
        controller.pause().stop();
        shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);
        controller.restart().resume();
        assertFalse(splash.guideContainer.isShown());
        // Coming back requests the permissions again, and the guide is still not shown.
        answer(asked(), false);

        // The positive button of the permanent-denial dialog exits, and no registration has
        // happened.
        click(shownDialog(R.string.permission_permanent_denied_tips).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(splash.isFinishing());
        assertFalse(registered.exists());
    }

    @Test
    public void guideProtocolsAndUseOpenMainThenNextStartGoesStraightThere() throws Exception {
        // With the splash ad off, the guide appears without waiting for an ad to be dismissed.
        adsOff();
        SplashActivity splash = open().get();
        waitUntil(() -> splash.guideContainer.isShown());

        // three pages, the indicator follows
        assertEquals(3, splash.viewPager.getAdapter().getCount());
        assertSelected(splash, splash.indicator1);
        splash.viewPager.setCurrentItem(1);
        assertSelected(splash, splash.indicator2);
        splash.viewPager.setCurrentItem(2);
        assertSelected(splash, splash.indicator3);

        View use = splash.findViewById(R.id.use_btn);
        CheckBox box = splash.findViewById(R.id.select_cb);
        assertFalse(use.isEnabled());
        // Agreeing in the user-agreement dialog checks the box and enables the use button;
        // disagreeing in the privacy dialog clears both again.
        click(splash.findViewById(R.id.agree_protocol_btn));
        click(protocol(R.string.agree_protocol_title).findViewById(R.id.agree_btn));
        assertTrue(box.isChecked());
        assertTrue(use.isEnabled());
        click(splash.findViewById(R.id.private_protocol_btn));
        click(protocol(R.string.private_protocol_title).findViewById(R.id.disagree_btn));
        assertFalse(box.isChecked());
        assertFalse(use.isEnabled());

        click(box);
        click(use);
        // The use button opens the combined protocol dialog. Disagreeing there unchecks the box
        // and keeps the splash open; agreeing moves on to main.
        click(protocol(R.string.compose_protocol_title).findViewById(R.id.disagree_btn));
        assertFalse(use.isEnabled());
        assertFalse(splash.isFinishing());
        click(box);
        click(use);
        click(protocol(R.string.compose_protocol_title).findViewById(R.id.agree_btn));
        // Agreeing stores is_first_install as false, which is why the second open() below goes
        // straight to main without the guide.
        assertFalse(SPUtils.getInstance().getBoolean("is_first_install", true));
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        SplashActivity next = open().get();
        waitUntil(next::isFinishing);
        assertFalse(next.guideContainer.isShown());
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void laterStartWithSplashAdOffSkipsRegistrationAndAdAndOpensMain() throws Exception {
        adsOff();
        // A stored is_first_install of false together with an existing registration file models a
        // later start.
        SPUtils.getInstance().put("is_first_install", false);
        FileIOUtils.writeFileFromString(registered, "register");
        int before = StandInServers.received().size();

        SplashActivity splash = open().get();
        waitUntil(splash::isFinishing);
        assertTrue(AdManager.mAdInfoBean.getBase_resp().isOk());
        assertFalse(AdManager.mAdInfoBean.getApp_ad_info().isShowSplashAd());
        assertEquals(0, splash.adContainer.getChildCount());
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
        // No register request is sent, because the registration file already exists.
        assertFalse(sent(before, "/device/register").findAny().isPresent());
    }

    /** Opens the splash as the launcher does and lets its animation (loaded in the background) run. */
    private ActivityController<SplashActivity> open() throws InterruptedException {
        // setup() runs create, start and resume, as a launch does.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        LottieAnimationView lottie = controller.get().lottieAnimationView;
        // The composition is loaded off the main thread, so the test polls until it is present and
        // has stopped, meaning the animation has played.
        waitUntil(() -> lottie.getComposition() != null && !lottie.isAnimating());
        return controller;
    }

    /** The stand-in servers' data with the splash ad switched off. */
    private void adsOff() throws Exception {
        // The path is relative to the working directory. If the exact text "splash": "tiktok" is
        // not found, replace changes nothing and the ad stays on.
        String json = new String(Files.readAllBytes(new File("stubs/data/app.json").toPath()), StandardCharsets.UTF_8);
        Files.write(new File(data.getRoot(), "app.json").toPath(),
                json.replace("\"splash\": \"tiktok\"", "\"splash\": \"off\"").getBytes(StandardCharsets.UTF_8));
        System.setProperty("standin.data", data.getRoot().getPath());
    }

    /**
     * utilcode's permission screen, opened by the request: it asked for phone and storage. Only
     * created: the androidx AppCompatActivity can't build its decor from this build's support-library
     * appcompat layouts, and its onCreate is where it asks.
     */
    private Activity asked() throws Exception {
        Intent intent = nextActivity();
        assertNotNull(intent);
        // The class named in the started intent is built with only create(), using that same
        // intent.
        Activity trans = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).create().get();
        assertEquals(Arrays.asList(ASKED),
                Arrays.asList(shadowOf(trans).getLastRequestedPermission().requestedPermissions));
        // After creating the screen, the next started intent is the system's request-permissions
        // prompt.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextActivity().getAction());
        return trans;
    }

    /** The user's answer in the system's permission prompt. */
    private void answer(Activity trans, boolean grant) {
        int[] results = new int[ASKED.length];
        // Every permission gets the same answer, either all granted or all denied.
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // The application is also granted the permissions, so that later permission checks
            // agree with the callback.
            shadowOf(app).grantPermissions(ASKED);
        }
        // Passing the screen's own request code makes the callback match its request.
        trans.onRequestPermissionsResult(shadowOf(trans).getLastRequestedPermission().requestCode, ASKED, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the socket server was sent on this path since the first {@code from} records. */
    private static Stream<Map<String, Object>> sent(int from, String path) {
        // Each record is a map whose "path" entry is compared. The first from records are skipped,
        // so only this test's requests are counted.
        return StandInServers.received().stream().skip(from).filter(r -> path.equals(r.get("path")));
    }

    private Intent nextActivity() {
        // Robolectric removes the intent from its queue as it returns it, so successive calls walk
        // through the started activities and return null once none are left.
        return shadowOf(app).getNextStartedActivity();
    }

    private AlertDialog shownDialog(int message) {
        // The latest dialog is cast to the support AlertDialog so its buttons can be read, and its
        // message must match the given string.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    private Dialog protocol(int title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A protocol dialog is identified by the text in its title_tv.
        assertEquals(app.getString(title), ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString());
        return dialog;
    }

    private static void click(View view) {
        view.performClick();
        // Idling runs the work that the click posted to the main thread before any assertion reads
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertSelected(SplashActivity splash, ImageView selected) {
        for (ImageView dot : new ImageView[]{splash.indicator1, splash.indicator2, splash.indicator3}) {
            // Each dot is compared by the resource its drawable was created from: indicator_sel
            // for the selected one and indicator_unsel for the rest.
            assertEquals(dot == selected ? R.drawable.indicator_sel : R.drawable.indicator_unsel,
                    shadowOf(dot.getDrawable()).getCreatedFromResId());
        }
    }

    /** Runs the main looper (its clock too, for the ad's timer) until the condition holds, at most 10 s. */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The 10 s limit is wall-clock time. Each round sleeps 10 ms so background threads can run
        // and moves the looper's clock 50 ms, so roughly 1000 rounds fit before it fails with
        // "timed out".
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
    }
}
