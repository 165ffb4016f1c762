/**
 * Stand-in for AndroidAutoSize (no registry here serves it): sets an activity's density so that its
 * design size in dp fills the screen's width or height.
 */
package me.jessyan.autosize;

import android.app.Activity;
import android.graphics.Point;
import android.util.DisplayMetrics;

import me.jessyan.autosize.internal.CustomAdapt;

public final class AutoSize {
    private static DisplayMetrics sInitMetrics;

    private AutoSize() {
    }

    public static void autoConvertDensityOfCustomAdapt(Activity activity, CustomAdapt customAdapt) {
        DisplayMetrics init = initMetrics(activity);
        Point screen = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(screen);
        // A size of 0 or less is divided by as it stands here; AndroidAutoSize instead falls back
        // to the design size set in its global configuration.
        float density = (customAdapt.isBaseOnWidth() ? screen.x : screen.y) / customAdapt.getSizeInDp();
        setDensity(activity, density, density * (init.scaledDensity / init.density), (int) (density * 160));
    }

    /** Back to the density the app started with. */
    public static void cancelAdapt(Activity activity) {
        DisplayMetrics init = initMetrics(activity);
        setDensity(activity, init.density, init.scaledDensity, init.densityDpi);
    }

    private static synchronized DisplayMetrics initMetrics(Activity activity) {
        if (sInitMetrics == null) {
            sInitMetrics = new DisplayMetrics();
            sInitMetrics.setTo(activity.getApplication().getResources().getDisplayMetrics());
        }
        return sInitMetrics;
    }

    private static void setDensity(Activity activity, float density, float scaledDensity, int densityDpi) {
        DisplayMetrics[] all = {activity.getResources().getDisplayMetrics(),
                activity.getApplication().getResources().getDisplayMetrics()};
        for (DisplayMetrics metrics : all) {
            metrics.density = density;
            metrics.scaledDensity = scaledDensity;
            metrics.densityDpi = densityDpi;
        }
    }
}
