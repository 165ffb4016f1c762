/*
 * Stores per-hotspot values in the SharedPreferences file "hotspot", one key per value. Each key
 * is built from the upper-cased BSSID plus a suffix, so each hotspot keeps separate entries.
 */
package com.velvaro.masterwifikey.app.utils;

import com.blankj.utilcode.util.SPUtils;

/**
 * 本机记下的热点信息，按 BSSID（不分大小写）存取：连上过的密码、小程序码地址和小程序 uuid。
 */
public class HotspotQuery {

    /**
     * Looked up on every call instead of being cached in a field.
     */
    private static SPUtils sp() {
        return SPUtils.getInstance("hotspot");
    }

    private static String key(String bssid, String name) {
        // Upper-casing makes "aa:bb:cc:dd:ee:ff" and "AA:BB:CC:DD:EE:FF" map to the same key
        // "AA:BB:CC:DD:EE:FF_psw". A null BSSID gives "_psw", shared by all null callers.
        return (bssid == null ? "" : bssid.toUpperCase()) + "_" + name;
    }

    /**
     * @param isShared 密码是否已分享到服务器
     */
    public static void saveHotspot(String bssid, String password, boolean isShared) {
        sp().put(key(bssid, "psw"), password);
        // The shared flag is written here but has no getter in this class.
        sp().put(key(bssid, "shared"), isShared);
    }

    /** 没记过时为 "" */
    public static String getPassword(String bssid) {
        return sp().getString(key(bssid, "psw"));
    }

    public static void saveMiniCodeUrl(String bssid, String url) {
        sp().put(key(bssid, "code_url"), url);
    }

    public static String getMiniCodeUrl(String bssid) {
        return sp().getString(key(bssid, "code_url"));
    }

    public static void saveWxUUID(String bssid, String uuid) {
        sp().put(key(bssid, "uuid"), uuid);
    }

    public static String getWxUuidName(String bssid) {
        return sp().getString(key(bssid, "uuid"));
    }
}
