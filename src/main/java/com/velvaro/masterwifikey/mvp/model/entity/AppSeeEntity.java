/*
 * Holds one block of app settings under app_version_info: login switches, ad, review-prompt,
 * auto-jump, splash and auto-alert settings, and some extra fields. Every getter is null-safe.
 * String getters turn null into "", boolean and int fields default to false and 0, and a missing
 * block yields a fresh empty Item. Each boolean pairs an isOpenX field with isOpenX() and
 * setOpenX(), while the other values carry their own URLs, ids, timings and frequencies. Nothing
 * here is computed; callers read the values and decide what to show.
 */
package com.velvaro.masterwifikey.mvp.model.entity;

/**
 * Extends BaseEntity, so the same object also carries the base_resp block and its null-safe
 * getter.
 */
public class AppSeeEntity extends BaseEntity {
    /**
     * Single nested settings block; it stays null until a setter or a mapper fills it.
     */
    private Item app_version_info;

    /**
     * A missing block returns a new Item that is not stored. Setters called on that result are
     * lost, and the next call returns another empty Item whose getters give "", false and 0.
     */
    public Item getApp_version_info() {
        return app_version_info == null ? new Item() : app_version_info;
    }

    /**
     * Passing null makes the getter fall back to a fresh empty Item again.
     */
    public void setApp_version_info(Item app_version_info) {
        this.app_version_info = app_version_info;
    }

    /**
     * Static nested, so it can be built without an outer AppSeeEntity; its only logic is turning
     * null strings into empty ones.
     */
    public static class Item {
        /**
         * Identifier fields are held as text; their getters return "" when unset.
         */
        private String id;
        private String tbAppInfoId;
        private String versionId;
        /**
         * Login switches: each defaults to false, so an absent value reads as switched off.
         */
        private boolean isOpenWeChatLogin;
        private boolean isOpenGuestLogin;
        private String guestAccessDeniedMessage;

        /**
         * Switch for the plain interstitial group, separate from the isOpen switches for the
         * ad-unit ids further down.
         */
        private boolean isOpenInterstitialAd;
        /**
         * An int, so an absent frequency reads as 0; callers decide what 0 means.
         */
        private int interstitialAdFrequency;

        /**
         * Switch, delay and frequency for one review prompt; the two ints read 0 when absent.
         */
        private boolean isOpenAppleReview;
        private int delayShowAppleReviewTime;
        private int showAppleReviewFrequency;
        private String pasteBoard;

        /**
         * Auto-jump switch and its target URL. A set switch with an empty URL is possible, since
         * nothing here checks that the two agree.
         */
        private boolean isOpenAutoJump;
        private String autoJumpTargetUrl;

        /**
         * Splash settings: a media URL and a target URL behind one switch, each URL "" when unset.
         */
        private boolean isOpenSplashAd;
        private String splashAdMediaUrl;
        private String splashAdTargetUrl;


        /**
         * Auto-alert block: a switch, timing, title, message, two action titles and a target URL.
         */
        private boolean isOpenAutoAlert;
        /**
         * Unlike the int timings of the review prompts, this delay and the frequency below are
         * Strings, so a caller turning them into numbers must handle "" from the getters.
         */
        private String delayShowAutoAlertTime;
        private String showAutoAlertFrequency;
        private String autoAlertTitle;
        private String autoAlertMessage;
        private String autoAlertActionOneTitle;
        private String autoAlertActionTwoTitle;
        private String autoAlertTargetUrl;


        /**
         * Second review-prompt group, with the same int delay and frequency shape as the one above
         * plus a target URL.
         */
        private boolean isOpenCustomReview;
        private int delayShowCustomReviewTime;
        private int showCustomReviewFrequency;
        private String customReviewTargetUrl;

        /**
         * Four ad groups follow, each an isOpen switch with one unit id String; a switch can be
         * true while its id getter returns "".
         */
        private boolean isOpenGoogleInterstitialAd;
        private String googleInterstitialAdUnitId;

        private boolean isOpenGoogleBannerAd;
        private String googleBannerAdUnitId;

        private boolean isOpenGoogleNativeAd;
        private String googleNativeAdUnitId;

        private boolean isOpenGoogleVideoAd;
        private String googleVideoAdUnitId;
        /**
         * App id String kept apart from the four switched unit ids; no switch guards it.
         */
        private String googleAdAppId;

        /**
         * Unparsed extra text; its structure is left to whoever reads it.
         */
        private String extraData;
        /**
         * Id and switch for the last group; the id getter returns "" when unset.
         */
        private String appSeeAppId;
        private boolean isOpenAppSee;

        /**
         * Like every String getter here, this returns "" rather than null but leaves the field
         * itself null.
         */
        public String getId() {
            return id == null ? "" : id;
        }

        /**
         * Setters store the value as given, null included, and do no checks.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getTbAppInfoId() {
            return tbAppInfoId == null ? "" : tbAppInfoId;
        }

        public void setTbAppInfoId(String tbAppInfoId) {
            this.tbAppInfoId = tbAppInfoId;
        }

        public String getVersionId() {
            return versionId == null ? "" : versionId;
        }

        public void setVersionId(String versionId) {
            this.versionId = versionId;
        }

        public boolean isOpenWeChatLogin() {
            return isOpenWeChatLogin;
        }

        public void setOpenWeChatLogin(boolean openWeChatLogin) {
            isOpenWeChatLogin = openWeChatLogin;
        }

        /**
         * Boolean accessors drop the is prefix only in the setter name: isOpenGuestLogin() reads
         * the field and setOpenGuestLogin() writes it.
         */
        public boolean isOpenGuestLogin() {
            return isOpenGuestLogin;
        }

        public void setOpenGuestLogin(boolean openGuestLogin) {
            isOpenGuestLogin = openGuestLogin;
        }

        /**
         * Returns "" when no message was set, so a caller showing it gets blank text instead of
         * null.
         */
        public String getGuestAccessDeniedMessage() {
            return guestAccessDeniedMessage == null ? "" : guestAccessDeniedMessage;
        }

        public void setGuestAccessDeniedMessage(String guestAccessDeniedMessage) {
            this.guestAccessDeniedMessage = guestAccessDeniedMessage;
        }

        public boolean isOpenInterstitialAd() {
            return isOpenInterstitialAd;
        }

        public void setOpenInterstitialAd(boolean openInterstitialAd) {
            isOpenInterstitialAd = openInterstitialAd;
        }

        /**
         * Returns the raw int with no bounds check; negative values pass through.
         */
        public int getInterstitialAdFrequency() {
            return interstitialAdFrequency;
        }

        public void setInterstitialAdFrequency(int interstitialAdFrequency) {
            this.interstitialAdFrequency = interstitialAdFrequency;
        }

        public boolean isOpenAppleReview() {
            return isOpenAppleReview;
        }

        public void setOpenAppleReview(boolean openAppleReview) {
            isOpenAppleReview = openAppleReview;
        }

        /**
         * Raw int delay, 0 when absent; its unit is not fixed here.
         */
        public int getDelayShowAppleReviewTime() {
            return delayShowAppleReviewTime;
        }

        public void setDelayShowAppleReviewTime(int delayShowAppleReviewTime) {
            this.delayShowAppleReviewTime = delayShowAppleReviewTime;
        }

        public int getShowAppleReviewFrequency() {
            return showAppleReviewFrequency;
        }

        public void setShowAppleReviewFrequency(int showAppleReviewFrequency) {
            this.showAppleReviewFrequency = showAppleReviewFrequency;
        }

        /**
         * Returns "" for unset text, so comparisons need no null check.
         */
        public String getPasteBoard() {
            return pasteBoard == null ? "" : pasteBoard;
        }

        public void setPasteBoard(String pasteBoard) {
            this.pasteBoard = pasteBoard;
        }

        public boolean isOpenAutoJump() {
            return isOpenAutoJump;
        }

        public void setOpenAutoJump(boolean openAutoJump) {
            isOpenAutoJump = openAutoJump;
        }

        /**
         * An empty string here means no target was set, even if the switch is on.
         */
        public String getAutoJumpTargetUrl() {
            return autoJumpTargetUrl == null ? "" : autoJumpTargetUrl;
        }

        public void setAutoJumpTargetUrl(String autoJumpTargetUrl) {
            this.autoJumpTargetUrl = autoJumpTargetUrl;
        }

        public boolean isOpenSplashAd() {
            return isOpenSplashAd;
        }

        public void setOpenSplashAd(boolean openSplashAd) {
            isOpenSplashAd = openSplashAd;
        }

        /**
         * Both splash URLs default to "" independently, so one can be set without the other.
         */
        public String getSplashAdMediaUrl() {
            return splashAdMediaUrl == null ? "" : splashAdMediaUrl;
        }

        public void setSplashAdMediaUrl(String splashAdMediaUrl) {
            this.splashAdMediaUrl = splashAdMediaUrl;
        }

        public String getSplashAdTargetUrl() {
            return splashAdTargetUrl == null ? "" : splashAdTargetUrl;
        }

        public void setSplashAdTargetUrl(String splashAdTargetUrl) {
            this.splashAdTargetUrl = splashAdTargetUrl;
        }

        public boolean isOpenAutoAlert() {
            return isOpenAutoAlert;
        }

        public void setOpenAutoAlert(boolean openAutoAlert) {
            isOpenAutoAlert = openAutoAlert;
        }

        /**
         * Returns the delay as text, "" when absent, with no parsing.
         */
        public String getDelayShowAutoAlertTime() {
            return delayShowAutoAlertTime == null ? "" : delayShowAutoAlertTime;
        }

        public void setDelayShowAutoAlertTime(String delayShowAutoAlertTime) {
            this.delayShowAutoAlertTime = delayShowAutoAlertTime;
        }

        /**
         * Frequency as text, "" when absent; nothing here converts it to a number.
         */
        public String getShowAutoAlertFrequency() {
            return showAutoAlertFrequency == null ? "" : showAutoAlertFrequency;
        }

        public void setShowAutoAlertFrequency(String showAutoAlertFrequency) {
            this.showAutoAlertFrequency = showAutoAlertFrequency;
        }

        public String getAutoAlertTitle() {
            return autoAlertTitle == null ? "" : autoAlertTitle;
        }

        public void setAutoAlertTitle(String autoAlertTitle) {
            this.autoAlertTitle = autoAlertTitle;
        }

        public String getAutoAlertMessage() {
            return autoAlertMessage == null ? "" : autoAlertMessage;
        }

        public void setAutoAlertMessage(String autoAlertMessage) {
            this.autoAlertMessage = autoAlertMessage;
        }

        public String getAutoAlertActionOneTitle() {
            return autoAlertActionOneTitle == null ? "" : autoAlertActionOneTitle;
        }

        public void setAutoAlertActionOneTitle(String autoAlertActionOneTitle) {
            this.autoAlertActionOneTitle = autoAlertActionOneTitle;
        }

        public String getAutoAlertActionTwoTitle() {
            return autoAlertActionTwoTitle == null ? "" : autoAlertActionTwoTitle;
        }

        public void setAutoAlertActionTwoTitle(String autoAlertActionTwoTitle) {
            this.autoAlertActionTwoTitle = autoAlertActionTwoTitle;
        }

        public String getAutoAlertTargetUrl() {
            return autoAlertTargetUrl == null ? "" : autoAlertTargetUrl;
        }

        public void setAutoAlertTargetUrl(String autoAlertTargetUrl) {
            this.autoAlertTargetUrl = autoAlertTargetUrl;
        }

        public boolean isOpenCustomReview() {
            return isOpenCustomReview;
        }

        public void setOpenCustomReview(boolean openCustomReview) {
            isOpenCustomReview = openCustomReview;
        }

        public int getDelayShowCustomReviewTime() {
            return delayShowCustomReviewTime;
        }

        public void setDelayShowCustomReviewTime(int delayShowCustomReviewTime) {
            this.delayShowCustomReviewTime = delayShowCustomReviewTime;
        }

        public int getShowCustomReviewFrequency() {
            return showCustomReviewFrequency;
        }

        public void setShowCustomReviewFrequency(int showCustomReviewFrequency) {
            this.showCustomReviewFrequency = showCustomReviewFrequency;
        }

        public String getCustomReviewTargetUrl() {
            return customReviewTargetUrl == null ? "" : customReviewTargetUrl;
        }

        public void setCustomReviewTargetUrl(String customReviewTargetUrl) {
            this.customReviewTargetUrl = customReviewTargetUrl;
        }

        public boolean isOpenGoogleInterstitialAd() {
            return isOpenGoogleInterstitialAd;
        }

        public void setOpenGoogleInterstitialAd(boolean openGoogleInterstitialAd) {
            isOpenGoogleInterstitialAd = openGoogleInterstitialAd;
        }

        /**
         * Unit id getters return "" when unset; nothing checks them against their switch.
         */
        public String getGoogleInterstitialAdUnitId() {
            return googleInterstitialAdUnitId == null ? "" : googleInterstitialAdUnitId;
        }

        public void setGoogleInterstitialAdUnitId(String googleInterstitialAdUnitId) {
            this.googleInterstitialAdUnitId = googleInterstitialAdUnitId;
        }

        public boolean isOpenGoogleBannerAd() {
            return isOpenGoogleBannerAd;
        }

        public void setOpenGoogleBannerAd(boolean openGoogleBannerAd) {
            isOpenGoogleBannerAd = openGoogleBannerAd;
        }

        public String getGoogleBannerAdUnitId() {
            return googleBannerAdUnitId == null ? "" : googleBannerAdUnitId;
        }

        public void setGoogleBannerAdUnitId(String googleBannerAdUnitId) {
            this.googleBannerAdUnitId = googleBannerAdUnitId;
        }

        public boolean isOpenGoogleNativeAd() {
            return isOpenGoogleNativeAd;
        }

        public void setOpenGoogleNativeAd(boolean openGoogleNativeAd) {
            isOpenGoogleNativeAd = openGoogleNativeAd;
        }

        public String getGoogleNativeAdUnitId() {
            return googleNativeAdUnitId == null ? "" : googleNativeAdUnitId;
        }

        public void setGoogleNativeAdUnitId(String googleNativeAdUnitId) {
            this.googleNativeAdUnitId = googleNativeAdUnitId;
        }

        public boolean isOpenGoogleVideoAd() {
            return isOpenGoogleVideoAd;
        }

        public void setOpenGoogleVideoAd(boolean openGoogleVideoAd) {
            isOpenGoogleVideoAd = openGoogleVideoAd;
        }

        public String getGoogleVideoAdUnitId() {
            return googleVideoAdUnitId == null ? "" : googleVideoAdUnitId;
        }

        public void setGoogleVideoAdUnitId(String googleVideoAdUnitId) {
            this.googleVideoAdUnitId = googleVideoAdUnitId;
        }

        public String getGoogleAdAppId() {
            return googleAdAppId == null ? "" : googleAdAppId;
        }

        public void setGoogleAdAppId(String googleAdAppId) {
            this.googleAdAppId = googleAdAppId;
        }

        /**
         * Returns the extra text as stored, or "" when absent.
         */
        public String getExtraData() {
            return extraData == null ? "" : extraData;
        }

        public void setExtraData(String extraData) {
            this.extraData = extraData;
        }

        /**
         * Returns "" when the id is unset, whatever the switch below holds.
         */
        public String getAppSeeAppId() {
            return appSeeAppId == null ? "" : appSeeAppId;
        }

        public void setAppSeeAppId(String appSeeAppId) {
            this.appSeeAppId = appSeeAppId;
        }

        /**
         * Plain boolean; false both when sent as false and when absent.
         */
        public boolean isOpenAppSee() {
            return isOpenAppSee;
        }

        public void setOpenAppSee(boolean openAppSee) {
            isOpenAppSee = openAppSee;
        }
    }
}
