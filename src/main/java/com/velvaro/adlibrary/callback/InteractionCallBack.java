/*
 * Hands a loaded interstitial ad back to the caller.
 */
package com.velvaro.adlibrary.callback;

import com.bytedance.sdk.openadsdk.TTInteractionAd;

/**
 * 插屏广告加载成功后回调，由调用方展示。
 */
public interface InteractionCallBack {
    void onAdLoad(TTInteractionAd ttInteractionAd);
}
