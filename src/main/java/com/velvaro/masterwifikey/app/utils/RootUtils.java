/*
 * Reports a device as rooted if its build carries test keys or an su binary exists at one of
 * several known paths.
 */
package com.velvaro.masterwifikey.app.utils;

import android.os.Build;

import java.io.File;

/**
 * 判断设备是否 root：测试签名的系统，或常见位置上有 su。
 */
public class RootUtils {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sbin/su", "/vendor/bin/su", "/su/bin/su"};

    public static boolean isRoot() {
        // Build.TAGS can be null on some builds, hence the check before contains.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            // Only the listed paths are checked; an su binary elsewhere is not found.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
