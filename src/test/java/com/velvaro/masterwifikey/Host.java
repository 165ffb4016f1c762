package com.velvaro.masterwifikey;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's part in the start and in the tests: the user grants what the app asks for.
 */
public final class Host {

    private Host() {
    }

    public static void playDevice(Application app) throws PackageManager.NameNotFoundException {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
    }
}
