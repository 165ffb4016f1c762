/*
 * Holds the downloaded ad configuration in static state and turns it into splash, feed and
 * interstitial ad requests on two ad SDKs. init() must run first, because the feed and
 * interstitial loaders and the TT SDK config read the stored Context. getAdInfo() builds an
 * HttpRequest that fetches the configuration and, on success, stores it through setAdInfo(). Each
 * load method then reads it via getAdInfoBean(), checks a show flag, picks an SDK from the
 * provider flags, and resolves a placement id by matching a Constants place key against the
 * version ad list. SDK listener events are forwarded to the caller's callback interfaces.
 */
package com.velvaro.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.velvaro.adlibrary.bean.AdInfoBean;
import com.velvaro.adlibrary.callback.AdConfigureCallBack;
import com.velvaro.adlibrary.callback.FeedAdCallBack;
import com.velvaro.adlibrary.callback.InteractionCallBack;
import com.velvaro.adlibrary.callback.SplashAdCallBack;
import com.velvaro.masterwifikey.R;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

import timber.log.Timber;

/**
 * 广告类，请对此类进行操作
 */

public class AdManager {

    //    开屏最多停留时间
    private static final int SPLASH_TIME_OUT = 5000;
    private static final String TAG = "AdManager";
    /**
     * Set only by init(); getApp() and the feed and interstitial loaders dereference it, so
     * calling them before init() throws a NullPointerException.
     */
    private static Context mContext;
    /**
     * Starts as an empty bean so reads made before the fetch finishes get a non-null object;
     * HttpRequest replaces it only when the server response reports success.
     */
    public static AdInfoBean mAdInfoBean = new AdInfoBean();

    private AdManager() {
    }

    public static Context getApp() {
        // Returns the application-level context of whatever was passed to init(), so an Activity
        // passed there is not kept as the result.
        return mContext.getApplicationContext();
    }

    /**
     * 广告使用时需要初始化
     */
    public static void init(Context context) {
        mContext = context;
    }

    /**
     * 获取广告数据
     */
    public static HttpRequest getAdInfo(AdConfigureCallBack callBack) {
        // The HttpRequest constructor starts the network fetch immediately; the callback's
        // onComplete() signals that it finished, whether or not the stored configuration changed.
        return new HttpRequest(callBack);
    }

    /**
     * 设置广告
     */
    protected static void setAdInfo(AdInfoBean adInfoBean) {
        mAdInfoBean = adInfoBean;
    }

    /**
     * 获取广告数据
     */
    protected static AdInfoBean getAdInfoBean() {
        return mAdInfoBean;
    }

    /**
     * 开屏广告
     * 穿山甲或广点通开屏
     * 不展示时调用callback.onAdDismiss()
     *
     * @param splashAdCallBack 开屏广告回调
     */
    public static void loadSplashAd(Activity activity, SplashAdCallBack splashAdCallBack) {
        AdInfoBean adInfoBean = AdManager.getAdInfoBean();
        // A null bean or a disabled splash flag reports dismissal right away, so the caller can
        // leave the launch screen without waiting for an ad.
        if (adInfoBean == null || !adInfoBean.getApp_ad_info().isShowSplashAd()) {
            splashAdCallBack.onAdDismiss();
            return;
        }

        AdInfoBean.AppAdInfoBean appAdInfoBean = adInfoBean.getApp_ad_info();

        // The TT provider wins when both flags are set; when neither flag is set, no callback
        // fires at all.
        if (appAdInfoBean.isSplashTikTok()) {
            showSplashTiktokAd(appAdInfoBean, activity, splashAdCallBack);
        } else if (appAdInfoBean.isSplashGdt()) {
            showSplashGdtAd(appAdInfoBean, activity, splashAdCallBack);

        }
    }

    /**
     * 显示腾讯的开屏广告
     */
    private static void showSplashGdtAd(AdInfoBean.AppAdInfoBean appAdInfoBean, Activity activity, SplashAdCallBack splashAdCallBack) {
        // The activity layout must contain a view with id ad_container for the SplashAD to render
        // into; SPLASH_TIME_OUT (5000 ms) is passed as its last argument.
        ViewGroup adContainer = activity.findViewById(R.id.ad_container);
        SplashAD splashAD = new SplashAD(activity, adContainer,
                appAdInfoBean.getTencentAppId(),
                getTencentSplashPosId(appAdInfoBean),
                new SplashADListener() {
                    @Override
                    public void onADDismissed() {
                        splashAdCallBack.onAdDismiss();
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        // A failed load reports an error and then a dismissal, so a caller that
                        // advances on onAdDismiss still leaves the splash screen.
                        splashAdCallBack.onAdError();
                        splashAdCallBack.onAdDismiss();
                    }

                    @Override
                    public void onADPresent() {
                        splashAdCallBack.onAdShow();
                    }

                    @Override
                    public void onADClicked() {
                        splashAdCallBack.onAdClick();
                    }

                    @Override
                    public void onADTick(long l) {

                    }

                    @Override
                    public void onADExposure() {

                    }

                }, SPLASH_TIME_OUT);

    }

    /**
     * 获取腾讯的开屏id
     *
     * @param appAdInfoBean
     * @return
     */
    private static String getTencentSplashPosId(AdInfoBean.AppAdInfoBean appAdInfoBean) {
        // Returns getPlaceTencentId() of the first entry whose place key equals SPLASH_KEY;
        // returns null for a null or empty list or when no entry matches.
        List<AdInfoBean.AppAdInfoBean.TbAppVersionAdsBean> tbAppVersionAds = appAdInfoBean.getTbAppVersionAds();
        if (tbAppVersionAds == null || tbAppVersionAds.size() == 0) {
            return null;
        }
        for (AdInfoBean.AppAdInfoBean.TbAppVersionAdsBean appVersionAdsBean : tbAppVersionAds) {
            if (Constants.SPLASH_KEY.equals(appVersionAdsBean.getPlaceKey())) {
                return appVersionAdsBean.getPlaceTencentId();
            }
        }
        return null;
    }

    /**
     * 加载穿山甲开屏广告
     */
    private static void showSplashTiktokAd(AdInfoBean.AppAdInfoBean appAdInfoBean, Activity activity, SplashAdCallBack splashAdCallBack) {
        // Initialises the TT SDK on first use with the configured app id; later calls keep the
        // first id.
        TTAdManagerHolder.init(activity.getApplicationContext(), appAdInfoBean.getToutiaoAppId());
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdNative adNative = ttAdManager.createAdNative(activity);
        // Requests a 1080x1920 image with the splash placement id; a null id from
        // getTikTokSplashPosId is passed through to the builder unchanged.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getTikTokSplashPosId(appAdInfoBean))
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)//此处一定要填你的Acitivty的高和宽否则显示不全屏
                .build();
        /**
         * 五秒超时
         */
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // Both error and timeout report dismissal before the error, which is the reverse
                // of the order on the SplashAD path.
                splashAdCallBack.onAdDismiss();
                splashAdCallBack.onAdError();
            }

            @Override
            public void onTimeout() {

                splashAdCallBack.onAdDismiss();
                splashAdCallBack.onAdError();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                // A null ad counts as a dismissal without onAdError.
                if (ttSplashAd == null) {
                    splashAdCallBack.onAdDismiss();
                    return;
                }
                // The caller receives the loaded TTSplashAd; this method adds no view itself and
                // only wires the interaction events.
                splashAdCallBack.onAdLoaded(ttSplashAd);
                //监听
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        splashAdCallBack.onAdClick();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        splashAdCallBack.onAdShow();
                    }

                    @Override
                    public void onAdSkip() {
                        // Skipping fires onAdDismiss before onAdSkip, while the countdown ending
                        // fires only onAdDismiss.
                        splashAdCallBack.onAdDismiss();
                        splashAdCallBack.onAdSkip();
                    }

                    @Override
                    public void onAdTimeOver() {
                        splashAdCallBack.onAdDismiss();
                    }
                });
            }
        }, SPLASH_TIME_OUT);
    }

    /**
     * 穿山甲 原生信息流广告
     *
     * @param feedAdCallBack feed流回调
     */
    public static void loadFeedAd(FeedAdCallBack feedAdCallBack, NativeAdType type) {
        AdInfoBean adInfoBean = AdManager.getAdInfoBean();
        // Missing or disabled config reports onError; when the native flag is on but the TT
        // provider is not selected, no callback fires.
        if (adInfoBean == null || !adInfoBean.getApp_ad_info().isShowNativeAd()) {
            feedAdCallBack.onError();
            return;
        }
        AdInfoBean.AppAdInfoBean appAdInfoBean = adInfoBean.getApp_ad_info();
        if (appAdInfoBean.isNativeTiktok()) {
            // Uses the stored Context rather than an activity, so init() must have been called.
            TTAdManagerHolder.init(mContext, appAdInfoBean.getToutiaoAppId());
            // Asks for up to 3 ads at 640x320; the code id depends on the NativeAdType, so each
            // screen uses its own placement.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(getTikTokNativeAdCode(appAdInfoBean, type)) //广告位id
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(640, 320)
                    .setAdCount(3) //请求广告数量为1到3条
                    .build();
            TTAdManager ttAdManager = TTAdManagerHolder.get();
            TTAdNative adNative = ttAdManager.createAdNative(mContext);
            adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
                @Override
                public void onError(int code, String message) {
                    feedAdCallBack.onError();
                }

                @Override
                public void onFeedAdLoad(List<TTFeedAd> list) {
                    // A null or empty list is reported as an error, so onTikTokAdLoaded only
                    // receives a non-empty list.
                    if (list == null || list.isEmpty()) {
                        feedAdCallBack.onError();
                        return;
                    }
                    feedAdCallBack.onTikTokAdLoaded(list);
                }
            });

        }
    }

    /**
     * 穿山甲 插屏
     * 关闭后重新加载插屏广告
     *
     * @param interactionCallBack 插屏广告
     * @param activity
     */
    public static void loadInteractionAd(Context activity, InteractionCallBack interactionCallBack) {
        AdInfoBean adInfoBean = AdManager.getAdInfoBean();
        // Unlike the other loaders, a disabled config returns silently without touching the
        // callback.
        if (adInfoBean == null || !adInfoBean.getApp_ad_info().isShowInteractionAd()) {
            return;
        }
        AdInfoBean.AppAdInfoBean appAdInfoBean = adInfoBean.getApp_ad_info();

        if (appAdInfoBean.isInteractionTitkTok()) {
            // Initialises the SDK with the stored Context but creates the ad native with the
            // passed-in context.
            TTAdManagerHolder.init(AdManager.mContext, appAdInfoBean.getToutiaoAppId());
            AdSlot adSlot = new AdSlot.Builder()
                    //广告位id
                    .setCodeId(getTikTokInteractionCode(appAdInfoBean))
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(600, 600)
                    .build();
            TTAdManager ttAdManager = TTAdManagerHolder.get();
            ttAdManager.createAdNative(activity).loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {
                @Override
                public void onError(int code, String message) {
                    // Load errors are only logged; the callback is not told and no retry is
                    // scheduled.
                    Timber.d(message + ":" + code);
                }

                @Override
                public void onInteractionAdLoad(TTInteractionAd ttInteractionAd) {
                    interactionCallBack.onAdLoad(ttInteractionAd);
                    ttInteractionAd.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onAdDismiss() {
                            // Each dismissal starts a fresh load with the same context and
                            // callback, so onAdLoad fires again for every new ad while the
                            // interaction flag stays on.
                            AdManager.loadInteractionAd(activity, interactionCallBack);
                        }
                    });
                }
            });


        }
    }

    /**
     * 获取穿山甲插屏的id
     */
    private static String getTikTokInteractionCode(AdInfoBean.AppAdInfoBean appAdInfoBean) {
        // Same lookup as the splash helpers but for INTERACTION_KEY, returning getPlaceToutiaoId()
        // of the first match, or null.
        List<AdInfoBean.AppAdInfoBean.TbAppVersionAdsBean> tbAppVersionAds = appAdInfoBean.getTbAppVersionAds();
        if (tbAppVersionAds == null || tbAppVersionAds.size() == 0) {
            return null;
        }
        for (AdInfoBean.AppAdInfoBean.TbAppVersionAdsBean appVersionAdsBean : tbAppVersionAds) {
            if (Constants.INTERACTION_KEY.equals(appVersionAdsBean.getPlaceKey())) {
                return appVersionAdsBean.getPlaceToutiaoId();
            }
        }
        return null;
    }

    /**
     * 获取穿山甲原生模板的key
     */
    private static String getTikTokNativeAdCode(AdInfoBean.AppAdInfoBean appAdInfoBean, NativeAdType type) {
        List<AdInfoBean.AppAdInfoBean.TbAppVersionAdsBean> tbAppVersionAds = appAdInfoBean.getTbAppVersionAds();
        if (tbAppVersionAds == null || tbAppVersionAds.size() == 0) {
            return null;
        }
        for (AdInfoBean.AppAdInfoBean.TbAppVersionAdsBean appVersionAdsBean : tbAppVersionAds) {
            // The switch runs once per entry and compares that entry's place key with the key for
            // the requested type. For MEASURE_SPEED and a list of speed-up then test-speed
            // entries, it skips the first and returns the second's id. No match yields null.
            switch (type) {
                case SPEED_UP:
                    if (Constants.NATIVE_SPEED_UP_KEY.equals(appVersionAdsBean.getPlaceKey())) {
                        return appVersionAdsBean.getPlaceToutiaoId();
                    }
                    break;
                case MEASURE_SPEED:
                    if (Constants.NATIVE_MEASURE_SPEED_KEY.equals(appVersionAdsBean.getPlaceKey())) {
                        return appVersionAdsBean.getPlaceToutiaoId();
                    }
                    break;
                case SECURITY_CHECK:
                    if (Constants.NATIVE_SECURITY_CHECK_KEY.equals(appVersionAdsBean.getPlaceKey())) {
                        return appVersionAdsBean.getPlaceToutiaoId();
                    }
                    break;

            }
        }
        return null;
    }

    /**
     * 获取穿山甲开屏的id
     *
     * @param appAdInfoBean bean
     * @return id
     */
    private static String getTikTokSplashPosId(AdInfoBean.AppAdInfoBean appAdInfoBean) {
        // Reads the same SPLASH_KEY entry as getTencentSplashPosId but returns its other id, so
        // one splash entry carries the ids for both providers.
        List<AdInfoBean.AppAdInfoBean.TbAppVersionAdsBean> tbAppVersionAds = appAdInfoBean.getTbAppVersionAds();
        if (tbAppVersionAds == null || tbAppVersionAds.size() == 0) {
            return null;
        }
        for (AdInfoBean.AppAdInfoBean.TbAppVersionAdsBean appVersionAdsBean : tbAppVersionAds) {
            if (Constants.SPLASH_KEY.equals(appVersionAdsBean.getPlaceKey())) {
                return appVersionAdsBean.getPlaceToutiaoId();
            }
        }
        return null;
    }

    //native广告类型
    public enum NativeAdType {
        SPEED_UP,//加速
        MEASURE_SPEED, //测速
        SECURITY_CHECK //网络安全
    }


}
