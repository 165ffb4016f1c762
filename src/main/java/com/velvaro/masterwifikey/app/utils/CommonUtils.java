/*
 * Collects static helpers used across the UI: resource lookups on the application context, Wi-Fi
 * name and signal icons, flags read from SharedPreferences through SPUtils, price and count
 * formatting, and shop link building. Current Wi-Fi data is read from the app component's extras
 * cache under the keep key "key_current_wifi". The Wi-Fi name falls back to WifiManager when
 * nothing is cached.
 */
package com.velvaro.masterwifikey.app.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.jess.arms.integration.cache.IntelligentCache;
import com.jess.arms.utils.ArmsUtils;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.mvp.model.entity.GoodsBean;
import com.velvaro.masterwifikey.mvp.model.entity.WiFiBean;
import com.velvaro.masterwifikey.mvp.ui.dialog.ResultDialog;

public class CommonUtils {

    public static String getString(@StringRes int resId) {
        Resources resources = Utils.getApp().getResources();
        return resources.getString(resId);
    }

    public static Drawable getDrawble(@DrawableRes int resId) {
        Resources resources = Utils.getApp().getResources();
        return resources.getDrawable(resId);
    }

    /**
     * The dialog is shown before its icon and text are set, and it is returned so the caller can
     * dismiss it.
     */
    public static ResultDialog showSuccessDialog(Context context, @DrawableRes int iconresId, @StringRes int stringId) {
        ResultDialog resultDialog = new ResultDialog(context);
        resultDialog.show();
        resultDialog.setResultIv(iconresId);
        resultDialog.setResultTv(stringId);
        return resultDialog;
    }

    public static int getColor(@ColorRes int resId) {
        Resources resources = Utils.getApp().getResources();
        return resources.getColor(resId);
    }

    /**
     * Reads true when the flag was never written, so a fresh install counts as the first one.
     */
    public static boolean isFirstInstall() {
        return SPUtils.getInstance().getBoolean("is_first_install", true);
    }

    public static int getCurrentWifiSignal() {
        // The IntelligentCache keep key looks up an entry in the app component's extras. Null
        // means no Wi-Fi is stored there, and the strongest-signal icon is returned.
        WiFiBean currentWifi = (WiFiBean) ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).extras().get(IntelligentCache.getKeyOfKeep("key_current_wifi"));
        if (currentWifi == null) {
            return R.drawable.icon_wifi_con1;
        }
        return getWifiSignalRes(currentWifi.getSignal());
    }

    public static String getCurrentWifiName() {
        WiFiBean currentWifi = (WiFiBean) ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).extras().get(IntelligentCache.getKeyOfKeep("key_current_wifi"));
        if (currentWifi == null) {
            String ssid = "";
            String bssid = "";
            // With no cached Wi-Fi, the name comes from the live connection info instead.
            WifiManager wifiManager = (WifiManager) Utils.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    String rawSsid = wifiInfo.getSSID();
                    // 只接受带引号的 SSID
                    if (rawSsid.length() > 2 && rawSsid.charAt(0) == '"' && rawSsid.charAt(rawSsid.length() - 1) == '"') {
                        // Quotes are stripped, so "\"Home\"" becomes Home. An unquoted or
                        // two-character value leaves ssid empty and the method returns "unKnown".
                        ssid = rawSsid.substring(1, rawSsid.length() - 1);
                    }
                    bssid = wifiInfo.getBSSID();
                }
            }
            if (TextUtils.isEmpty(ssid)) {
                return "unKnown";
            }
            return ssid;
        }
        return currentWifi.getSsid();
    }


    public static void setSpannableText(TextView view, String keyword, String text) {
        try {
            // The 14dp size runs from the first occurrence of keyword to the end of text: "Speed
            // 20MB" with keyword "20" is sized from index 6. If keyword is absent, indexOf gives
            // -1, setSpan throws, and the catch shows the text unstyled.
            SpannableString sp = new SpannableString(text);
            //修改文字大小
            sp.setSpan(new AbsoluteSizeSpan(SizeUtils.dp2px(14)), text.indexOf(keyword), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(sp);
        } catch (Exception e) {
            view.setText(text);
        }
    }

    public static int getWifiSignalRes(int level) {
        // calculateSignalLevel buckets the RSSI into levels 0 to 2. Level 0 is the weakest and
        // gets con3, 1 gets con2, and 2 gets con1.
        int signalLevel = WifiManager.calculateSignalLevel(level, 3);
        if (signalLevel == 0) {
            return R.drawable.icon_wifi_con3;
        } else if (signalLevel == 1) {
            return R.drawable.icon_wifi_con2;
        } else {
            return R.drawable.icon_wifi_con1;
        }
    }

    public static int getGraySignalRes(int level) {
        // Same three buckets as getWifiSignalRes, mapped to the gray icon set.
        int signalLevel = WifiManager.calculateSignalLevel(level, 3);
        if (signalLevel == 0) {
            return R.drawable.wifi_gray3;
        } else if (signalLevel == 1) {
            return R.drawable.wifi_gray2;
        } else {
            return R.drawable.wifi_gray1;
        }
    }

    public static int getWhiteSignalRes(int level) {
        // White icons have only two states: level 0 gets white3, and levels 1 and 2 both get
        // white1.
        int signalLevel = WifiManager.calculateSignalLevel(level, 3);
        if (signalLevel == 0) {
            return R.drawable.icon_wifi_white3;
        } else {
            return R.drawable.icon_wifi_white1;
        }
    }


    /**
     * Same cache lookup as the two methods above, returning the entry itself or null.
     */
    public static WiFiBean getCurrentWiFi() {
        return (WiFiBean) ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).extras()
                .get(IntelligentCache.getKeyOfKeep("key_current_wifi"));
    }

    public static boolean isRegisterSuccess() {
        // Registration is judged only by whether this file exists at the external storage root.
        return FileUtils.isFileExists(Environment.getExternalStorageDirectory() + "/register-wifi.txt");
    }

    public static String getCouponValue(boolean isYuanCoupon, String price, String couponPrice) {
        // An empty price or coupon gives an empty label. Non-numeric text throws
        // NumberFormatException from parseDouble.
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(couponPrice)) {
            return "";
        }
        double originalPrice = Double.parseDouble(price);
        double couponAmount = Double.parseDouble(couponPrice);
        if (isYuanCoupon) {
            // Example: price 100 and couponPrice 20 give Math.round(80) = 80, so the label is
            // 80元券.
            return Math.round(originalPrice - couponAmount) + "元券";
        }
        // The same inputs give 1 - 80/100 = 0.2, formatted as "0.2". Only its last character is
        // kept, so the label is 2折券.
        String s = String.format("%.1f", 1 - (originalPrice - couponAmount) / originalPrice);
        return s.substring(s.length() - 1) + "折券";
    }

    public static CharSequence getStrikeThroughSpan(String price) {
        return price;
    }

    public static boolean isLogin() {
        // Logged in means a non-empty token is stored. The token's content is not checked.
        return !TextUtils.isEmpty(SPUtils.getInstance().getString("sp_key_token"));
    }

    public static String getFormatNum(String numStr) {
        try {
            int num = Integer.parseInt(numStr);
            int tenThousands = num / 10000;
            int remainder = num % 10000;
            // Values above 10000 are shown in units of 10000 with one decimal: 25000 gives 2 +
            // 5000/10000 = 2.5, so "2.5万". Exactly 10000, smaller values and text that does not
            // parse all come back unchanged.
            if (num > 10000) {
                return String.format("%.1f万", tenThousands + remainder * 1.0d / 10000);
            } else {
                return numStr;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return numStr;
        }
    }






    public static String getNetWorkType() {
        NetworkUtils.NetworkType netWorkType = NetworkUtils.getNetworkType();
        // The 2G, 3G and 4G types collapse to "cell". Any constant not named here falls to the
        // "wifi" default.
        switch (netWorkType) {
            case NETWORK_2G:
            case NETWORK_3G:
            case NETWORK_4G:
                return "cell";
            case NETWORK_WIFI:
                return "wifi";
            case NETWORK_UNKNOWN:
                return "unknown";
            case NETWORK_NO:
                return "noNetwork";
            default:
                return "wifi";
        }

    }

    public static String getUrl(GoodsBean goodsBean) {
        String newUrl;
        String url;
        // A goods item with coupon info links to its coupon share URL, and otherwise to its plain
        // URL.
        if (TextUtils.isEmpty(goodsBean.getCoupon_info())) {
            url = goodsBean.getUrl();
        } else {
            url = goodsBean.getCoupon_share_url();
        }
        if (url.startsWith("https")) {
            newUrl = url;
        } else {
            newUrl = String.format("https:%s", url);
        }
        return newUrl;
    }
    public static String getTaobaoUri(String url) {
        String jumpUrl;
        if (url.startsWith("https:")) {
            jumpUrl = String.format("taobao:%s", url.substring(6));
        } else {
            jumpUrl = String.format("taobao:%s", url);
        }
        return jumpUrl;
    }

    public static String formatDoubleKeep2(String input) {
        // parseDouble throws on non-numeric input. "3.14159" comes back as "3.14".
        double value = Double.parseDouble(input);
        return String.format("%.2f", value);
    }

    public static CharSequence getTmallSpan(Context context, String title) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tmall);
        ImageSpan imageSpan = new ImageSpan(context, bitmap);
        // Two leading spaces are added: the image span covers the first one and the second keeps a
        // gap before the title.
        String string = "  " + title;
        SpannableStringBuilder sb = new SpannableStringBuilder(string);
        sb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }


    public static String getSex() {
        // Any stored value other than 1, including an unset key, reads as 女.
        return SPUtils.getInstance().getInt("sp_local_sex") == 1 ? "男" : "女";
    }
    public static boolean isMale() {
        return SPUtils.getInstance().getInt("sp_local_sex") == 1;
    }
}
