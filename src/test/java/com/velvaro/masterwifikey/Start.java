/*
 * Boots the app under Robolectric and runs it against StandInServers as if it were on a device,
 * then records what ends up on screen. The test method drives the whole run, and the three helpers
 * each do one step. activityClass picks the first screen. print writes the header, the texts and
 * the screenshot. texts walks the view tree. The screens list is filled in the order the
 * activities start, and that order decides which live screen gets printed. StandInServers is
 * started before anything that talks to it and stopped at the end.
 */
package com.velvaro.masterwifikey;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.ServerSetting;
import standin.StandInServers;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's launcher (README): the host's part only. It starts the stand-in servers,
 * points the app's server setting at them, lets Robolectric boot the real Application, starts the
 * activity named by -Dstart.activity (default: the manifest's launcher), runs the main looper for
 * -Dstart.seconds (default 10), following the activities the app starts, and then prints the
 * visible texts of the screen to target/screen.txt and saves the screen to target/screen.png
 * (drawn for real where Robolectric has native graphics for the machine; tools/start.sh asks for them).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // The servers go up before the setting is installed and before any activity starts, so
        // requests made during onCreate can reach them.
        StandInServers.start(0);
        ServerSetting.install();
        Application app = RuntimeEnvironment.getApplication();
        Host.playDevice(app);

        List<ActivityController<? extends Activity>> screens = new ArrayList<>();
        // setup() runs the activity through create, start, resume and visible. The null intent
        // lets Robolectric build a default one for the class.
        screens.add(Robolectric.buildActivity(activityClass(app), null).setup());
        // Long.getLong falls back to 10 when the property is absent or is not a number; for
        // example, -Dstart.seconds=3 gives a deadline 3000 ms from now.
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(Long.getLong("start.seconds", 10));
        while (System.currentTimeMillis() < end) {
            // The real sleep gives background threads, such as network calls, time to post their
            // results. idleFor then advances the looper's clock by the same 20 ms, so delayed
            // posts come due at about wall-clock pace.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            // getNextStartedActivity removes the intent from the queue, so each start is built
            // only once. Implicit intents with no component are dropped.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // An unknown class name or a non-Activity class throws here, and that ends the
                // run.
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screens.add(Robolectric.buildActivity(cls, next).setup());
            }
        }
        // The last controller that is not finishing wins. Because screens were appended in start
        // order, this is the most recently started activity still alive; if all have finished,
        // shown stays null and print writes "(none)".
        Activity shown = null;
        for (ActivityController<? extends Activity> screen : screens) {
            if (!screen.get().isFinishing()) {
                shown = screen.get();
            }
        }
        // UTF-8 keeps non-ASCII texts readable and autoflush writes each line as it is printed.
        // The target directory must already exist, or FileOutputStream throws.
        try (PrintStream out = new PrintStream(new FileOutputStream("target/screen.txt"), true, "UTF-8")) {
            print(shown, out);
        }
        StandInServers.stop();
    }

    /**
     * An empty property resolves the package's MAIN/LAUNCHER activity, and get(0) throws when
     * there is none. A name without a dot is taken as a short name in the ui.activity package, so
     * "MainActivity" becomes com.velvaro.masterwifikey.mvp.ui.activity.MainActivity. A name with a
     * dot is used as it is.
     */
    private static Class<? extends Activity> activityClass(Application app) throws ClassNotFoundException {
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
            name = info.activityInfo.name;
        } else if (!name.contains(".")) {
            name = "com.velvaro.masterwifikey.mvp.ui.activity." + name;
        }
        return Class.forName(name).asSubclass(Activity.class);
    }

    private static void print(Activity shown, PrintStream out) throws IOException {
        out.println("=== screen: " + (shown == null ? "(none)" : shown.getClass().getSimpleName()));
        if (shown == null) {
            return;
        }
        View root = shown.getWindow().getDecorView();
        texts(root, out);
        // getLatestDialog can return a dialog that was already dismissed, so only a showing one is
        // printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.println("=== dialog");
            texts(dialog.getWindow().getDecorView(), out);
        }
        out.println("===");
        // A decor view that was never laid out has zero size, and createBitmap rejects zero
        // dimensions, so the screenshot is skipped in that case.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screen.png");
            try (FileOutputStream stream = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            out.println("screenshot: " + png.getPath());
        }
    }

    /**
     * Walks the tree depth first in child order. isShown is false when the view or any ancestor is
     * not VISIBLE, so a hidden subtree is skipped whole. Buttons and other TextView subclasses are
     * printed too, and empty texts are left out.
     */
    private static void texts(View view, PrintStream out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
