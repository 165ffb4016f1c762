/*
 * Delivers feed ads from one of two ad networks, or reports that none are available.
 */
package com.velvaro.adlibrary.callback;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

/**
 * 信息流广告回调。
 */
public interface FeedAdCallBack {
    void onTikTokAdLoaded(List<TTFeedAd> ads);

    void onTencentAdLoaded(List<NativeExpressADView> ads);

    /** 未开启、加载失败或无广告 */
    void onError();
}
