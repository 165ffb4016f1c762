/*
 * Initialises the TT ad SDK once per process and hands out its TTAdManager. AdManager calls init()
 * with the configured app id before each load and then calls get(), which throws if init() has
 * never run. Only the first init call takes effect, so a later, different app id is ignored.
 */
package com.velvaro.adlibrary;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.velvaro.masterwifikey.R;

public class TTAdManagerHolder {


    /**
     * Becomes true after the first TTAdSdk.init call returns, and guards both doInit and get.
     */
    private static boolean sInit;

    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context, String appId) {
        doInit(context, appId);
    }

    //穿山甲sdk的初始化操作，只执行一次

    private static void doInit(Context context, String appId) {
        if (!sInit) {
            // sInit is set only after TTAdSdk.init returns, so if that call throws, the flag stays
            // false and the next init call tries again.
            TTAdSdk.init(context, buildConfig(context, appId));
            sInit = true;
        }
    }

    /**
     * Reads the app name through AdManager.getApp(), so AdManager.init() must have run before the
     * first SDK init.
     */
    private static TTAdConfig buildConfig(Context context, String appId) {
        return new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(AdManager.getApp().getString(R.string.app_name))
                .titleBarTheme(1)
                .allowShowNotify(true)  //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                //允许直接下载的网络状态集合
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(false)  //是否支持多进程
                .build();
    }
}
