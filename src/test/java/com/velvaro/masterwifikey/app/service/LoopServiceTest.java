/*
 * Runs LoopService against StandInServers and checks what it leaves in the LitePal database. A
 * good answer stores a ConfigBean with its posters and shares, each share holding both of its
 * images, and the service then stops itself. A refused request keeps the earlier stored config,
 * and the service stops as well. tearDown resets the RxJava hooks, so the trampoline io scheduler
 * set in one test does not leak into the next.
 */
package com.velvaro.masterwifikey.app.service;

import android.app.Application;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.velvaro.masterwifikey.Host;
import com.velvaro.masterwifikey.mvp.model.entity.ConfigBean;
import com.velvaro.masterwifikey.mvp.model.entity.MiniShareBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Dispatcher;
import standin.StandInServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoopServiceTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        StandInServers.start(0);
        app = RuntimeEnvironment.getApplication();
        Host.playDevice(app);
    }

    @After
    public void tearDown() {
        StandInServers.stop();
        RxJavaPlugins.reset();
    }

    @Test
    public void savesTheConfigWithBothImagesOfEachShareThenStops() throws Exception {
        // Only onCreate is run and no start command is sent, so the work and the stop both follow
        // from creation alone.
        LoopService service = Robolectric.buildService(LoopService.class).create().get();
        waitUntil(() -> shadowOf(service).isStoppedBySelf());

        // isEager true makes LitePal load the associated posters and shares with the config;
        // without it the lists would not be filled.
        ConfigBean config = LitePal.findLast(ConfigBean.class, true);
        assertEquals("wifikey-share://android/1.0.0", config.getQrCodeContent());
        assertEquals(2, config.getPosterUrls().size());
        assertEquals(2, config.getShares().size());
        MiniShareBean share = config.getShares().get(0);
        assertEquals("一键连WiFi", share.getName());
        assertEquals("pages/wifi/connect", share.getMiniPath());
        // Byte 1 of any PNG file is 'P', so this shows each image holds PNG data.
        assertEquals('P', share.getLowImgBytes()[1]);
        assertEquals('P', share.getHighImgBytes()[1]);
        // The high image being larger shows the two were downloaded separately and are not the
        // same bytes.
        assertTrue(share.getHighImgBytes().length > share.getLowImgBytes().length);
    }

    @Test
    public void aRefusedRequestLeavesTheStoredConfigAndStops() throws Exception {
        // Saved before the service runs, so a wrong save would make findLast return a newer record
        // instead of this one.
        ConfigBean earlier = new ConfigBean();
        earlier.setQrCodeContent("earlier");
        assertTrue(earlier.save());
        // without a version name the server answers a non-zero ret
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "";
        // what an answer would start on the io threads runs at once, so a wrong save would show
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());

        LoopService service = Robolectric.buildService(LoopService.class).create().get();
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Waits until OkGo's OkHttp dispatcher has no running or queued calls, meaning the refused
        // answer has arrived. The extra idle then runs whatever that answer posted to the main
        // thread before the checks.
        waitUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("earlier", LitePal.findLast(ConfigBean.class, true).getQrCodeContent());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 10 s with a "timed out" failure. Each turn sleeps 20 ms for the worker
        // threads and then drains the main looper, where their results are delivered.
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
