/*
 * Talks to the socket server for the WiFi home screen. querySharedWifi sends the BSSIDs of the
 * given hotspots and emits the server's response only when it reports success. postConnected
 * reports one joined hotspot without waiting for a reply. Both calls go through the shared
 * CESocketLibrary instance rather than the repository manager.
 */
package com.velvaro.masterwifikey.mvp.model;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.velvaro.masterwifikey.app.utils.CommonUtils;
import com.velvaro.masterwifikey.mvp.contract.HomeContract;
import com.velvaro.masterwifikey.mvp.model.entity.WiFiBean;
import com.velvaro.socket.CESocketLibrary;
import com.velvaro.socket.netty.callback.listener.CENettyRecvDataListener;
import com.velvaro.socket.netty.response.CENettyResponse;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * WiFi 首页的数据：经 socket 服务器查询分享过的密码、上报连接。设备未注册时什么也不发。
 */
@FragmentScope
public class HomeModel extends BaseModel implements HomeContract.Model {
    @Inject
    public HomeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<CENettyResponse> querySharedWifi(List<WiFiBean> list) {
        // An empty list also short-circuits: the Observable completes at once with no item and no
        // error.
        if (list.isEmpty() || !CommonUtils.isRegisterSuccess()) {
            return Observable.empty();
        }
        JSONArray bssids = new JSONArray();
        for (WiFiBean bean : list) {
            bssids.put(bean.getBssid());
        }
        JSONObject params = new JSONObject();
        try {
            params.put("bssids", bssids);
        } catch (JSONException e) {
            return Observable.error(e);
        }
        // The send happens inside create, so each subscription sends its own request and nothing
        // is sent before a subscription.
        return Observable.create(emitter -> CESocketLibrary.getInstance().asyncSendData("/wifi/getWiFiPassword", params, new CENettyRecvDataListener() {
            @Override
            public void onReceived(CENettyResponse response) {
                Timber.tag("CElibrary").d("/wifi/getWiFiPassword------>%d", response.getBaseResponse().getRet());
                // A ret of 0 emits the response; any other code only completes the stream, so for
                // example ret 1 gives an empty result rather than an error.
                if (response.getBaseResponse().getRet() == 0) {
                    emitter.onNext(response);
                }
                emitter.onComplete();
            }
        }));
    }

    @Override
    public void postConnected(WiFiBean bean) {
        if (!CommonUtils.isRegisterSuccess()) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("ssid", bean.getSsid());
            params.put("bssid", bean.getBssid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CESocketLibrary.getInstance().asyncSendData("/wifi/postWiFiConnected", params, new CENettyRecvDataListener() {
            @Override
            public void onReceived(CENettyResponse response) {
                // The reply is only logged, and its ret code changes nothing.
                Timber.tag("CElibrary").d("/wifi/postWiFiConnected------>%d", response.getBaseResponse().getRet());
            }
        });
    }
}
