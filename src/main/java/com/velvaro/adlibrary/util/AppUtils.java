/*
 * Static helpers that read the app's package name, its version name and the device IMEI through
 * the application context from Utils. Each lookup that can fail returns "" instead of throwing.
 */
package com.velvaro.adlibrary.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.Utils;

/**
 * 广告请求用到的应用与设备信息。
 */
public class AppUtils {

    private AppUtils() {
    }

    /**
     * Reads from the application object held by Utils, so Utils must have been initialised before
     * this is called.
     */
    public static String getAppPackageName() {
        return Utils.getApp().getPackageName();
    }

    /**
     * 取不到时返回 ""
     */
    public static String getAppVersionName() {
        Context app = Utils.getApp();
        try {
            // Flag 0 asks for no extra package details; only versionName is read, and a null value
            // is turned into "".
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 需要 READ_PHONE_STATE；无权限或无电话模块时返回 ""
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI() {
        // Without a telephony service, for example on a tablet build with no phone module,
        // getSystemService can yield null, and "" is returned.
        TelephonyManager tm = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }
        try {
            // getImei exists from API 26 (O) on; older systems only offer getDeviceId, so the call
            // is chosen by SDK level.
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
