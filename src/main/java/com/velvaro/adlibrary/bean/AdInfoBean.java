/*
 * Holds the ad configuration that Gson fills from the server's JSON: a status part, plus the ad
 * switches, app ids and list of ad slots. The outer getters replace a missing part with a fresh
 * default object. Callers can therefore chain calls without null checks, and a missing config
 * reads as failed with every ad off.
 */
package com.velvaro.adlibrary.bean;

import java.util.List;

/**
 * 广告配置：base_resp 为服务器状态，app_ad_info 为解密后的广告开关与广告位。
 * Gson 按字段名映射，字段名即 JSON 的键。
 */
public class AdInfoBean {

    private BaseRespBean base_resp;
    private AppAdInfoBean app_ad_info;

    /**
     * A fresh BaseRespBean starts with ret -1, so isOk() is false. The fallback is a new object on
     * each call and is never stored in the field.
     */
    public BaseRespBean getBase_resp() {
        // 未取到配置时按失败处理
        return base_resp == null ? new BaseRespBean() : base_resp;
    }

    public void setBase_resp(BaseRespBean base_resp) {
        this.base_resp = base_resp;
    }

    /**
     * A fresh AppAdInfoBean has every switch false and every id and the slot list null. Like the
     * status getter, this default is not kept in the field.
     */
    public AppAdInfoBean getApp_ad_info() {
        // 未取到配置时所有广告都关闭
        return app_ad_info == null ? new AppAdInfoBean() : app_ad_info;
    }

    public void setApp_ad_info(AppAdInfoBean app_ad_info) {
        this.app_ad_info = app_ad_info;
    }

    /**
     * 服务器返回的 base_resp：ret 为 0 表示成功。缺少 ret 时按失败 (-1) 处理。
     */
    public static class BaseRespBean {
        /**
         * Gson builds this bean through its implicit no-argument constructor, so -1 survives when
         * the JSON has no ret key.
         */
        private int ret = -1;
        private String msg;

        public int getRet() {
            return ret;
        }

        public String getMsg() {
            return msg;
        }

        /**
         * The only success test: any ret other than 0, including the default -1, counts as
         * failure.
         */
        public boolean isOk() {
            return ret == 0;
        }
    }

    public static class AppAdInfoBean {
        private boolean showSplashAd;
        private boolean splashTikTok;
        private boolean splashGdt;
        private boolean showNativeAd;
        private boolean nativeTiktok;
        private boolean showInteractionAd;
        private boolean interactionTitkTok;
        private String toutiaoAppId;
        private String tencentAppId;
        private String ironSrcId;
        /**
         * Stays null when the JSON has no tbAppVersionAds key, so code that iterates it has to
         * check first.
         */
        private List<TbAppVersionAdsBean> tbAppVersionAds;

        public boolean isShowSplashAd() {
            return showSplashAd;
        }

        public boolean isSplashTikTok() {
            return splashTikTok;
        }

        public boolean isSplashGdt() {
            return splashGdt;
        }

        public boolean isShowNativeAd() {
            return showNativeAd;
        }

        public boolean isNativeTiktok() {
            return nativeTiktok;
        }

        public boolean isShowInteractionAd() {
            return showInteractionAd;
        }

        public boolean isInteractionTitkTok() {
            return interactionTitkTok;
        }

        public String getToutiaoAppId() {
            return toutiaoAppId;
        }

        public String getTencentAppId() {
            return tencentAppId;
        }

        public String getIronSrcId() {
            return ironSrcId;
        }

        public List<TbAppVersionAdsBean> getTbAppVersionAds() {
            return tbAppVersionAds;
        }

        /**
         * 一个广告位：placeKey 见 Constants，另有穿山甲与广点通各自的广告位 id。
         */
        public static class TbAppVersionAdsBean {
            /**
             * Each slot pairs one placeKey with an id for each of the two ad networks; either id
             * may be null if its key is absent.
             */
            private String placeKey;
            private String placeToutiaoId;
            private String placeTencentId;

            public String getPlaceKey() {
                return placeKey;
            }

            public String getPlaceToutiaoId() {
                return placeToutiaoId;
            }

            public String getPlaceTencentId() {
                return placeTencentId;
            }
        }
    }
}
