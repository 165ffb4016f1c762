/*
 * Server endpoints for the ad configuration requests, plus the place keys that AdManager compares
 * with each version ad entry's place key to find placement ids.
 */
package com.velvaro.adlibrary;

/**
 * Place keys must equal the server's values exactly, because the lookups use String.equals.
 */
public class Constants {

    //获取广告信息
    public static final String URL_AD_INFO = "https://ad.adserver.example/api/getAppInfo";
    //获取最新版本
    public static final String URL_UPDATE = "https://ad.adserver.example/api/getAppLastVersion";

    //穿山甲插屏key
    public static final String INTERACTION_KEY = "hotspot_connected_interstital";
    //    穿山甲开屏
    public static final String SPLASH_KEY = "app_launched_splash";
    //    原生模板广告加速key
    public static final String NATIVE_SPEED_UP_KEY = "wifi_speedUp_native";
    //    原生模板广告测速key
    public static final String NATIVE_MEASURE_SPEED_KEY = "wifi_testSpeed_next_native";
    //    网络安全
    public static final String NATIVE_SECURITY_CHECK_KEY = "wifi_netSecure_native";
}
