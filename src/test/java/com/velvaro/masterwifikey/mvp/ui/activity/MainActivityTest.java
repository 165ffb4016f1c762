/*
 * Tests MainActivity against StandInServers: its two tabs, exiting with two back presses, and the
 * update check. setUp clears SPUtils, so each test starts with no stored key_update_time. open()
 * clears the recorded dialogs, then waits for OkGo's dispatcher to empty, so the update check has
 * answered before the test looks at the dialogs. The update dialog depends on the app's version
 * name and on the last check time stored under key_update_time.
 */
package com.velvaro.masterwifikey.mvp.ui.activity;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.velvaro.masterwifikey.Host;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.mvp.ui.dialog.UpdateDialog;
import com.velvaro.masterwifikey.mvp.ui.fragment.HomeFragment;
import com.velvaro.masterwifikey.mvp.ui.fragment.TaobaoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;

import okhttp3.Dispatcher;
import standin.StandInServers;

import static com.velvaro.masterwifikey.mvp.ui.fragment.HomeFragmentTest.toast;
import static com.velvaro.masterwifikey.mvp.ui.fragment.HomeFragmentTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        StandInServers.start(0);
        app = RuntimeEnvironment.getApplication();
        Host.playDevice(app);
        // Removes any check time from an earlier test, so the first open runs the update check.
        SPUtils.getInstance().clear();
    }

    @After
    public void tearDown() {
        StandInServers.stop();
    }

    /**
     * Returns the first attached fragment of the type, or null when there is none.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Opens the main screen and lets its update check (and every other request) answer. */
    private MainActivity open() throws InterruptedException {
        // Clears the dialogs recorded so far, so update() sees only what this opening shows.
        ShadowDialog.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dispatcher http = OkGo.getInstance().getOkHttpClient().dispatcher();
        until(() -> http.runningCallsCount() + http.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Dialog update() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // null unless the latest dialog is an UpdateDialog that is still showing.
        return dialog instanceof UpdateDialog && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void twoTabsSwitchTheFragmentsAndBackTwiceExits() throws Exception {
        // A check time of now counts as today's check, as the same-day case of the next test
        // shows, so no update dialog covers the tabs.
        SPUtils.getInstance().put("key_update_time", System.currentTimeMillis());
        MainActivity main = open();
        ViewGroup tabs = main.findViewById(R.id.common_tab_layout);
        assertEquals(2, tabs.getChildCount());
        // Child 1 of each tab is its label.
        assertEquals(app.getString(R.string.home), ((TextView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(1)).getText().toString());
        assertEquals(app.getString(R.string.find), ((TextView) ((ViewGroup) tabs.getChildAt(1)).getChildAt(1)).getText().toString());
        HomeFragment home = fragment(main, HomeFragment.class);
        TaobaoFragment shop = fragment(main, TaobaoFragment.class);
        // Both fragments share frame_container, and at first only the home view is shown.
        assertEquals(R.id.frame_container, ((ViewGroup) home.getView().getParent()).getId());
        assertEquals(R.id.frame_container, ((ViewGroup) shop.getView().getParent()).getId());
        assertTrue(home.getView().isShown());
        assertFalse(shop.getView().isShown());

        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.getView().isShown());
        assertTrue(shop.getView().isShown());
        tabs.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getView().isShown());

        main.onBackPressed();
        // The first back press only shows the exit tip and leaves the activity running.
        until(() -> app.getString(R.string.exit_app_tips).equals(toast()));
        assertFalse(main.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // Every permission is allowed except exit, which is turned into a SecurityException.
        // System.exit then returns control to the test instead of ending the JVM, and the old
        // manager is put back in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onBackPressed();
            fail("back again within 2 s exits");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The activity was already finishing by the time the exit was reached.
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNewerVersionShowsItsLogOnceADayAndUpdateDownloadsIt() throws Exception {
        open();
        Dialog dialog = update();
        assertTrue(((TextView) dialog.findViewById(R.id.content)).getText().toString().contains("测速更准确"));

        dialog.findViewById(R.id.update).performClick();
        assertFalse(dialog.isShowing());
        // Pressing update closes the dialog and opens a progress dialog while the APK downloads.
        until(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The file name carries the offered version, 1.1.0.
        assertTrue(apk.getName().endsWith("-1.1.0.apk"));
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).startsWith("stand-in download"));
        assertEquals(100, progress.getProgress());
        // After the download reaches 100 the progress dialog closes, and the install intent is
        // started.
        assertFalse(progress.isShowing());

        // the same day: nothing; a day later: again
        open();
        assertNull(update());
        // Moving the stored time 25 hours back (90,000,000 ms) makes the last check older than a
        // day, so the dialog shows again.
        SPUtils.getInstance().put("key_update_time", System.currentTimeMillis() - 25 * 3600 * 1000L);
        open();
        // Cancel closes the dialog without starting a download or an install.
        update().findViewById(R.id.cancel).performClick();
        assertNull(update());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aNewerVersionIsOfferedWhateverTheWidthOfItsNumbers() throws Exception {
        // 1.0.10 has wider numbers than 1.1.0 but is older by its second part (0 < 1), so the
        // update is still offered.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.10";
        open();
        assertNotNull(update());
    }

    @Test
    public void theSameVersionShowsNothing() throws Exception {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1.0";
        open();
        assertNull(update());
        // The -1 is getLong's default, showing that no check time was stored when the versions
        // match.
        assertEquals(-1, SPUtils.getInstance().getLong("key_update_time"));
    }
}
