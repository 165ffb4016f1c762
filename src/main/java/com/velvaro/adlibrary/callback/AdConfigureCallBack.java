/*
 * Single completion signal for the ad configuration request.
 */
package com.velvaro.adlibrary.callback;

/**
 * 广告配置请求结束（成功或失败）后回调。
 */
public interface AdConfigureCallBack {
    void onComplete();
}
