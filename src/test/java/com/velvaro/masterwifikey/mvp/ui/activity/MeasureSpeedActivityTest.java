/*
 * Drives the speed-test screen end to end under Robolectric against the servers that
 * StandInServers starts, and supplies the helpers that the other screen tests import statically.
 * Each test first replays what the splash screen leaves behind: the ad info, a saved ConfigBean
 * and the register marker file. It then opens the tool from MainActivity and follows the intents
 * the app starts. Waiting is done by polling: waitUntil sleeps on the wall clock and advances the
 * main looper in step, so both background work and posted delays move forward.
 */
package com.velvaro.masterwifikey.mvp.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.FileIOUtils;
import com.velvaro.adlibrary.AdManager;
import com.velvaro.adlibrary.bean.AdInfoBean;
import com.velvaro.masterwifikey.Host;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.app.service.LoopService;
import com.velvaro.masterwifikey.app.utils.CommonUtils;
import com.velvaro.masterwifikey.mvp.model.entity.ConfigBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.StandInServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The speed test as the WiFi home opens it, and the result screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class MeasureSpeedActivityTest {
    /**
     * Matches a speed followed by its unit as the screens print it, for example "12.5MB/s" or
     * "800KB/s"; a bare number, or a unit without "/s", fails.
     */
    static final String SPEED = "\\d+(\\.\\d+)?(B|KB|MB|GB)/s";
    /**
     * The pointer rotation the tests treat as the dial at rest. A stop must bring pointerIv back
     * to it within 0.01, and a running measurement must turn it more than one degree past it.
     */
    private static final float ZERO = -122.72727f;

    @Before
    public void setUp() throws Exception {
        // The servers start before the device is played and before splashDone, which waits up to
        // 20 s for their answers.
        StandInServers.start(0);
        Host.playDevice(RuntimeEnvironment.getApplication());
        splashDone();
    }

    @After
    public void tearDown() {
        StandInServers.stop();
    }

    /** What the splash screen leaves behind: the ad config, the app config (speed URL), the registration. */
    static void splashDone() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the callback lambda set a flag that this method then reads.
        boolean[] ads = {false};
        AdManager.init(app);
        AdManager.getAdInfo(() -> ads[0] = true);
        // Creating LoopService fetches and saves the ConfigBean holding the speed URL, which the
        // wait below looks for.
        Robolectric.buildService(LoopService.class).create();
        // Both the ad info callback and a saved ConfigBean must arrive within 20 s, or the test
        // fails with "timed out".
        waitUntil(() -> ads[0] && LitePal.findLast(ConfigBean.class, false) != null, 20000);
        // The marker file the app checks for registration; without it ShareActivity sends no
        // requests, as ShareActivityTest shows.
        FileIOUtils.writeFileFromString(Environment.getExternalStorageDirectory() + "/register-wifi.txt", "register");
    }

    /** Opens the home screen, taps one of its tools on the connected WiFi and returns the screen it opens. */
    static <T extends Activity> T openTool(int toolId, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tools act on the connected WiFi, so the tap waits up to 10 s for CommonUtils to
        // report one.
        waitUntil(() -> CommonUtils.getCurrentWiFi() != null, 10000);
        main.findViewById(toolId).performClick();
        return follow(screen);
    }

    /** The next screen the app starts, of this class, with the intent the app gave it. */
    static <T extends Activity> T follow(Class<T> screen) {
        // setup() takes the new activity through create, start and resume with the intent the app
        // built, so onCreate reads the extras the app passed.
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    /** The intent of the next screen the app starts, of this class. */
    static Intent started(Class<? extends Activity> screen) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = {null};
        // getNextStartedActivity removes each intent it returns, so intents for other screens are
        // dropped while polling. Once an intent of the wanted class is found, the lambda returns
        // true and the loop stops before taking another.
        waitUntil(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                next[0] = i;
            }
            return next[0] != null;
        }, 20000);
        return next[0];
    }

    /**
     * Polls the condition until it is true and fails with "timed out" once millis of wall-clock
     * time have passed. Each round sleeps 20 ms of real time so background threads can run, then
     * advances the main looper's clock by 20 ms so its delayed tasks fire. With millis 10000 that
     * is at most about 500 rounds.
     */
    static void waitUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Finds the place with this key in AdManager's loaded ad info and returns its
     * getPlaceToutiaoId value. A key missing from the list fails the test, with the key as the
     * message. This needs the ad info that splashDone waits for.
     */
    static String placeId(String placeKey) {
        for (AdInfoBean.AppAdInfoBean.TbAppVersionAdsBean place : AdManager.mAdInfoBean.getApp_ad_info().getTbAppVersionAds()) {
            if (placeKey.equals(place.getPlaceKey())) {
                return place.getPlaceToutiaoId();
            }
        }
        throw new AssertionError(placeKey);
    }

    /** Three feed ads of the place, in the adapter's layouts of their image modes. */
    static void assertFeedAds(RecyclerView rv, String placeKey) {
        // The adapter must exist and hold exactly three items before any row is checked.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3, 5000);
        // Expected view types by position: row 0 is type 2, row 1 type 3 and row 2 type 4.
        int[] modes = {2, 3, 4};
        for (int i = 0; i < 3; i++) {
            View row = row(rv, i);
            assertEquals(modes[i], rv.getChildViewHolder(row).getItemViewType());
            // Titles count from 1, so row 0 reads "AD 1 · " followed by the place id.
            assertEquals("AD " + (i + 1) + " · " + placeId(placeKey), text(row.findViewById(R.id.ad_title)));
        }
        // Only the third row's layout is checked for a third image view.
        assertNotNull(row(rv, 2).findViewById(R.id.ad_img_3));
    }

    /** The row shown at this position, scrolled to. */
    static View row(RecyclerView rv, int position) {
        // Scrolling first makes the RecyclerView bind that holder; a position still unbound after
        // 2 s fails the wait.
        rv.scrollToPosition(position);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap, then the frame after it (ButterKnife's click listeners take one tap a frame). */
    static void tap(View view) {
        // performClick returns true only when a click listener handled the tap, so a view without
        // one fails here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Object view) {
        // Because of the cast, any view passed must be a TextView or a subclass such as a Button.
        return ((TextView) view).getText().toString();
    }

    @Test
    public void measuresDelayDownloadAndUploadOnThisMachineThenShowsTheResult() {
        MeasureSpeedActivity screen = openTool(R.id.measure_speed_tv, MeasureSpeedActivity.class);
        assertEquals("Home", text(screen.wifiNameTv));
        // the ping of this machine, then the download moving the number and the dial
        waitUntil(() -> text(screen.netDelayTv).matches("\\d+ms") && screen.pointerIv.getRotation() > ZERO + 1, 10000);
        // While a run is going, the button offers to cancel it.
        assertEquals(screen.getString(R.string.cancel_measure_speed), text(screen.measureBtn));
        assertTrue(text(screen.measureSpeedTv).matches("\\d+(\\.\\d+)?") && text(screen.measureSpeedUnitTv).endsWith("/s"));
        // The upload spinner showing means the download phase has produced a value and the upload
        // phase has begun.
        waitUntil(() -> text(screen.downloadTv).matches(SPEED) && screen.uploadLoadingIv.isShown(), 10000);

        SpeedResultActivity result = follow(SpeedResultActivity.class);
        // Opening the result screen finishes the speed screen.
        assertTrue(screen.isFinishing());
        Intent extras = result.getIntent();
        // For both download and upload, the value extra must end with its unit extra.
        assertTrue(extras.getStringExtra("key_download").endsWith(extras.getStringExtra("key_download_unit")));
        assertTrue(extras.getStringExtra("key_upload").endsWith(extras.getStringExtra("key_upload_unit")));
        // the registered device posted the average download speed of the current WiFi
        Map<String, Object> post = StandInServers.received().stream()
                .filter(r -> "/wifi/postWiFiSpeed".equals(r.get("path"))).findFirst().get();
        // (?i) ignores case in the BSSID, and [1-9] requires the first digit of downloadByteSpeed
        // to be nonzero, so a reported 0 fails. The findFirst().get() above throws if no such post
        // arrived.
        assertTrue(post.get("data").toString().matches("(?i).*\"bssid\":\"" + Host.HOME_BSSID + "\".*\"downloadByteSpeed\":[1-9].*"));

        // the result screen: WiFi name, the three values with their units, the place's feed ads
        assertEquals("Home", text(result.wifiNameTv));
        assertTrue(text(result.netDelayTv).matches("\\d+ms"));
        assertTrue(text(result.downloadTv).matches(SPEED));
        assertTrue(text(result.uploadTv).matches(SPEED));
        assertFeedAds(result.nativeAdRv, "wifi_testSpeed_next_native");
    }

    @Test
    public void aStopDuringThePingMeasuresNothing() {
        MeasureSpeedActivity screen = openTool(R.id.measure_speed_tv, MeasureSpeedActivity.class);
        // Tap as soon as the button shows cancel, while the ping is still running.
        waitUntil(() -> screen.getString(R.string.cancel_measure_speed).equals(text(screen.measureBtn)), 2000);
        tap(screen.measureBtn);
        long end = System.currentTimeMillis() + 2000;
        // This waitUntil is a plain 2 s pause with the looper running, so any work the stop left
        // going would show up in the assertions below.
        waitUntil(() -> System.currentTimeMillis() > end, 4000);
        // The ping never reported a value and the download never started.
        assertEquals("0ms", text(screen.netDelayTv));
        assertFalse(screen.downloadLoadingIv.isShown());
    }

    @Test
    public void theButtonStopsARunAndStartsANewOne() {
        MeasureSpeedActivity screen = openTool(R.id.measure_speed_tv, MeasureSpeedActivity.class);
        // A first sample has arrived once the speed no longer reads 0.0.
        waitUntil(() -> !"0.0".equals(text(screen.measureSpeedTv)), 10000);
        tap(screen.measureBtn);
        // The stop resets every reading at once, with no idle beyond the tap's own frame.
        assertEquals("0ms", text(screen.netDelayTv));
        assertEquals("0MB/s", text(screen.downloadTv));
        assertEquals("0MB/s", text(screen.uploadTv));
        assertEquals("0.0", text(screen.measureSpeedTv));
        assertEquals(ZERO, screen.pointerIv.getRotation(), 0.01);
        assertEquals(screen.getString(R.string.begin_measure_speed), text(screen.measureBtn));
        long end = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > end, 3000);
        // A further 1.5 s with the looper running must bring no late sample.
        assertEquals("no samples after the stop", "0.0", text(screen.measureSpeedTv));

        // The same button starts a new run: the ping spinner shows, then fresh ping and speed
        // values appear.
        tap(screen.measureBtn);
        assertEquals(screen.getString(R.string.cancel_measure_speed), text(screen.measureBtn));
        waitUntil(() -> screen.netDelayLoadingIv.isShown(), 2000);
        waitUntil(() -> text(screen.netDelayTv).matches("\\d+ms") && !"0.0".equals(text(screen.measureSpeedTv)), 10000);
        // The new run keeps this screen open.
        assertFalse(screen.isFinishing());
    }
}
