/*
 * Defines the MVP contract of the WiFi home screen. The view shows the scanned hotspots, the
 * connect attempt and its result, and the model asks the server for shared passwords and reports a
 * successful connection.
 */
package com.velvaro.masterwifikey.mvp.contract;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.velvaro.masterwifikey.mvp.model.entity.WiFiBean;
import com.velvaro.socket.netty.response.CENettyResponse;

import java.util.List;

import io.reactivex.Observable;

public interface HomeContract {

    interface View extends IView {
        /** 权限请求经由这个 fragment */
        Fragment getFragment();

        FragmentActivity getActivity();

        /** WiFi 关着：询问是否打开 */
        void askOpenWifi();

        /** 排好序的列表，已连接的（若有）在最前 */
        void showWifiList(List<WiFiBean> list, WiFiBean current);

        void showConnecting(WiFiBean bean);

        /**
         * success tells whether the attempt to join bean's network worked.
         */
        void showConnectResult(WiFiBean bean, boolean success);
    }

    interface Model extends IModel {
        /** 向服务器查询这些热点分享过的密码，回复的 "wifis" 为热点列表 */
        Observable<CENettyResponse> querySharedWifi(List<WiFiBean> list);

        /** 告知服务器连上了这个热点 */
        void postConnected(WiFiBean bean);
    }
}
