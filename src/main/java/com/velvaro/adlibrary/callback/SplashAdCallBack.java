/*
 * Reports the stages of a splash ad, from load through show and click to the end of the splash.
 */
package com.velvaro.adlibrary.callback;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * 开屏广告回调；onAdDismiss 表示开屏结束（含不展示、出错、跳过）。
 */
public interface SplashAdCallBack {
    void onAdDismiss();

    /** 穿山甲开屏加载成功，由调用方把 splashView 放进容器 */
    void onAdLoaded(TTSplashAd ttSplashAd);

    void onAdClick();

    void onAdSkip();

    void onAdError();

    void onAdShow();
}
