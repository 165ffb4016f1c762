package com.velvaro.masterwifikey.mvp.ui.activity;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.velvaro.masterwifikey.Host;
import com.velvaro.masterwifikey.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import standin.StandInServers;

import static com.velvaro.masterwifikey.mvp.ui.activity.MeasureSpeedActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpeedUpActivityTest {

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

    @Test
    public void sixStepsASecondApartThenTheResultTheAnimationAndTheFeedAdsWithTheirPopup() {
        SpeedUpActivity screen = openTool(R.id.speed_up_tv, SpeedUpActivity.class);
        assertEquals("Home", text(screen.wifiNameTv));
        View[] done = {screen.iv1, screen.iv2, screen.iv3, screen.iv4, screen.iv5, screen.iv6};
        View[] busy = {screen.pb1, screen.pb2, screen.pb3, screen.pb4, screen.pb5, screen.pb6};
        for (int i = 0; i < 6; i++) {
            // Moving the clock 900 ms and then 100 ms more pins each step to the last tenth of its
            // second. Because the clock is cumulative, step i + 1 completes at (i + 1) × 1000 ms,
            // so step 6 lands at 6000 ms.
            shadowOf(Looper.getMainLooper()).idleFor(900, TimeUnit.MILLISECONDS);
            assertFalse("step " + (i + 1) + " early", done[i].getVisibility() == View.VISIBLE);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            assertEquals(View.VISIBLE, done[i].getVisibility());
            // When a step completes, its spinner goes away and the next step's spinner appears;
            // step 6 has no next spinner, hence the i < 5 guard.
            assertEquals(View.GONE, busy[i].getVisibility());
            if (i < 5) {
                assertEquals(View.VISIBLE, busy[i + 1].getVisibility());
            }
        }
        String result = text(screen.speedNumTv);
        // The result is 提速 followed by a single digit from 2 to 8 and a percent sign, for example
        // 提速5%.
        assertTrue(result, result.matches("提速[2-8]%"));
        // The ad page title repeats that same result with 成功 in front.
        assertEquals("成功" + result, text(screen.adPageName));

        // completion.json (45 frames) plays to its end, then the top collapses onto the feed ads
        waitUntil(() -> screen.topContainer.getHeight() == 0 && screen.contentContainer.getHeight() == 0, 5000);
        // The check is on the end frame and on a progress of 1, which shows the animation really
        // played through rather than being skipped.
        assertEquals(45f, screen.lottieAnimationView.getComposition().getEndFrame(), 0.5);
        assertEquals(1f, screen.lottieAnimationView.getProgress(), 0.05);
        assertFeedAds(screen.nativeAdRv, "wifi_speedUp_native");

        // the ad header opens and closes the popup; back closes an open one before leaving
        tap(screen.nativeAdTopContainer);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        tap(screen.nativeAdTopContainer);
        assertFalse(popup.isShowing());
        tap(screen.nativeAdTopContainer);
        assertTrue(popup.isShowing());
        // The first back press only closes the open popup and leaves the screen running; the
        // second one finishes it.
        screen.onBackPressed();
        assertFalse(popup.isShowing());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
