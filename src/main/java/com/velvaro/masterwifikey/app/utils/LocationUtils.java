/*
 * Picks the freshest last-known location among the enabled providers and exposes its coordinates,
 * using 0 when none is available.
 */
package com.velvaro.masterwifikey.app.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.blankj.utilcode.util.Utils;

/**
 * 手机最后一次已知的位置（GPS、网络、被动定位中最新的一个）。没有定位权限或没有位置时为 null / 0。
 */
public class LocationUtils {

    public static Location getLocation() {
        LocationManager manager = (LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        // Passing true lists only enabled providers, so disabled ones are never queried.
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                // Compares fix times, so a recent network fix beats an hour-old GPS fix.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                // 没有定位权限
            }
        }
        return best;
    }

    public static double getLongitude() {
        Location location = getLocation();
        // Each call queries the providers again, so separate calls for longitude and latitude may
        // come from different fixes.
        return location == null ? 0 : location.getLongitude();
    }

    public static double getLatitude() {
        Location location = getLocation();
        return location == null ? 0 : location.getLatitude();
    }
}
