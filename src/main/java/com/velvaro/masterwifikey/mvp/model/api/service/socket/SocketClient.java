/*
 * Builds device-registration, hotspot-password, share-code and connection-result requests and
 * routes the replies back to the callers. Each public request method sets a status code and JSON
 * content, then sendBaseMessage adds the device token, location, a fresh request id and device and
 * network details. It queues a SocketAsyncTask on the executor, and the task registers itself in
 * mTaskList. Replies arrive as "JNI_CALL_BACK" broadcasts; they are decrypted and split, and each
 * is passed to the task whose id matches. getInstance must run first because it creates the
 * executor, the receiver and the task list.
 */
package com.velvaro.masterwifikey.mvp.model.api.service.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.velvaro.masterwifikey.app.utils.AESUtils;
import com.velvaro.masterwifikey.app.utils.LocationUtils;
import com.velvaro.masterwifikey.app.utils.RootUtils;
import com.velvaro.masterwifikey.mvp.model.api.service.socket.Model.IPParseInfo;
import com.velvaro.masterwifikey.mvp.model.api.service.socket.Model.SocketRequestInfo;
import com.velvaro.masterwifikey.mvp.model.api.service.socket.Model.SocketResponse;
import com.velvaro.masterwifikey.mvp.model.api.service.socket.Utils.DeviceSecureUtils;
import com.velvaro.masterwifikey.mvp.model.api.service.socket.Utils.IPParseUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

public class SocketClient {

    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static SocketClient socketClient;

    private SocketClientResponse mSocketClientResponse;

    private List<SocketAsyncTask> mTaskList;

    private ExecutorService mExecutorService;

    /**
     * On the first call it sets up the executor and then registers the receiver, which also
     * creates the task list.
     */
    public static SocketClient getInstance(){

        if (socketClient == null) {

            socketClient = new SocketClient();
            socketClient.initThreadPool();
            socketClient.registerReceiver();

        }

        return socketClient;
    }

    private SocketClient(){}

    private void registerReceiver() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("JNI_CALL_BACK");
        mSocketClientResponse = new SocketClientResponse();
        // A copy-on-write list lets onReceiveSocketResponse keep iterating while
        // handleTaskResponse removes the matched task.
        mTaskList = new CopyOnWriteArrayList<>();
        // Registered on the application context, so replies are received for as long as the
        // process runs.
        Utils.getApp().getApplicationContext().registerReceiver(mSocketClientResponse, intentFilter);
    }

    private void initThreadPool() {

        // 参数一线程池里面存在的线程数，
        // 参数二的意思是是否使用 FIFO 优先级队列进行任务调度
        mExecutorService = new PriorityExecutor(1, true);
    }

    /**
     * Sent with needDeviceToken false, so deviceUUID and deviceTOKEN go out as empty strings; the
     * content is the raw device id.
     */
    public void registerDeviceInfo(SocketMessageCallback callback){

        SocketRequestInfo socketRequestInfo = new SocketRequestInfo();
        // 设置信息状态
        socketRequestInfo.status = SocketConfig.REGISTER_DEVICE;
        socketRequestInfo.content = PhoneUtils.getDeviceId();
        sendBaseMessage(socketRequestInfo, false, callback);
    }

    public void queryHotspotList(Map<String, String> params, SocketMessageCallback callback) {

        SocketRequestInfo socketRequestInfo = new SocketRequestInfo();
        // 设置信息状态
        socketRequestInfo.status = SocketConfig.QUERY_PASSWORD;
        // The caller's map is serialized to JSON with fastjson; this request needs a device token.
        socketRequestInfo.content = JSON.toJSONString(params);
        sendBaseMessage(socketRequestInfo, true, callback);
    }

    public void getMiniCode(String bssid, String ssid, String password, Boolean registered, SocketMessageCallback callback) {

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("bssid", bssid);
        params.put("ssid", ssid);
        params.put("password", password);
        // registered is unboxed, so it must not be null; true becomes type 1 and false becomes
        // type 0.
        params.put("type",  registered? 1: 0);

        SocketRequestInfo socketRequestInfo = new SocketRequestInfo();
        // 设置信息状态
        socketRequestInfo.status = SocketConfig.GET_MIMI_CODE;
        socketRequestInfo.content = JSON.toJSONString(params);
        sendBaseMessage(socketRequestInfo, true, callback);
    }

    public void submitHotspotConnected(String bssid, String password, Boolean registered, SocketMessageCallback callback) {

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("bssid", bssid);
        params.put("type",  registered? 1: 0);
        // The password is included only for registered hotspots; for example, registered false
        // sends just bssid and type 0.
        if (registered) {
            params.put("password", password);
        }

        SocketRequestInfo socketRequestInfo = new SocketRequestInfo();
        // 设置信息状态
        socketRequestInfo.status = SocketConfig.SUBMIT_CONNECTED;
        socketRequestInfo.content = JSON.toJSONString(params);
        sendBaseMessage(socketRequestInfo, false, callback);
    }

    /**
     * If a token is needed and missing, the callback receives a device-info error and nothing is
     * queued. Otherwise the fields are filled in the order location, id, base info, and then the
     * task is queued.
     */
    private void sendBaseMessage(SocketRequestInfo socketRequestInfo, Boolean needDeviceToken, SocketMessageCallback callback) {

        if (needDeviceToken) {
            Boolean success = addDeviceTokenToMap(socketRequestInfo);
            if (!success) {

                if (callback != null) {

                    //设备信息异常
                    callback.socketCallback(new SocketResponse("设备信息异常"));
                }
                return;
            }
        } else {
            socketRequestInfo.deviceTOKEN = "";
            socketRequestInfo.deviceUUID = "";
        }

        addLocationInfo(socketRequestInfo);
        // The id must be set before the task is created, because reply matching in
        // onReceiveSocketResponse relies on it.
        addRequestId(socketRequestInfo);
        addBaseInfo(socketRequestInfo);
        asyncSendMessageTask(socketRequestInfo, callback);
    }

    private void addLocationInfo(SocketRequestInfo socketRequestInfo) {

        Location location = LocationUtils.getLocation();


        if (location != null) {

            socketRequestInfo.latitude = (float)location.getLatitude();
            socketRequestInfo.longitude = (float)location.getLongitude();
        } else {
            // Without a known location both coordinates are sent as 0; real values are narrowed to
            // float.
            socketRequestInfo.latitude = 0;
            socketRequestInfo.longitude = 0;
        }
    }

    private Boolean addDeviceTokenToMap(SocketRequestInfo socketRequestInfo) {

        String uuid = DeviceSecureUtils.getDeviceUUID();
        String token = DeviceSecureUtils.getDeviceToken();

        // Both values must be non-empty; if either is empty, the request is refused.
        if (!(uuid.length()>0 && token.length()>0)) {

            return false;

        }

        socketRequestInfo.deviceUUID = uuid;
        socketRequestInfo.deviceTOKEN = token;

        return true;
    }

    private void addRequestId(SocketRequestInfo socketRequestInfo) {

        socketRequestInfo.requestId = getRequestID();
    }

    private String getRequestID() {

        // Yields 32 lowercase hex characters, the UUID with its four dashes removed.
        return UUID.randomUUID().toString().replaceAll("-","").toLowerCase();
    }

    private void addBaseInfo(SocketRequestInfo socketRequestInfo) {

        socketRequestInfo.currentTime = System.currentTimeMillis();
        // "w" when Wi-Fi is enabled, otherwise "g".
        socketRequestInfo.netModel =  NetworkUtils.getWifiEnabled()? "w":"g";
        socketRequestInfo.appVersion = AppUtils.getAppVersionName();

        if (RootUtils.isRoot()) {

            // root 设备加上 0~999 毫秒的随机偏移
            socketRequestInfo.breakTime = socketRequestInfo.currentTime + (long) (Math.random() * 1000);
        } else {

            socketRequestInfo.breakTime = socketRequestInfo.currentTime;
        }
        socketRequestInfo.uuid = PhoneUtils.getDeviceId();
        socketRequestInfo.imei = PhoneUtils.getIMEI();
        socketRequestInfo.idfa = PhoneUtils.getIMSI();
        socketRequestInfo.model = DeviceUtils.getModel();
        socketRequestInfo.osName = "Android";
        socketRequestInfo.osVersion = DeviceUtils.getSDKVersionName();
        socketRequestInfo.width = ScreenUtils.getScreenWidth();
        socketRequestInfo.height = ScreenUtils.getScreenHeight();
        socketRequestInfo.city = "";
        socketRequestInfo.cityId = "";
        socketRequestInfo.region = "";
        socketRequestInfo.regionId = "";

        // The four location fields stay empty strings when no IP lookup result is held.
        IPParseInfo ipParseInfo = IPParseUtils.getInstance().getM_ipInfo();
        if (ipParseInfo != null) {

            socketRequestInfo.city = ipParseInfo.getCity();
            socketRequestInfo.cityId = ipParseInfo.getCity_id();
            socketRequestInfo.region = ipParseInfo.getRegion();
            socketRequestInfo.regionId = ipParseInfo.getRegion_id();
        }
    }

    private void asyncSendMessageTask(SocketRequestInfo socketRequestInfo, SocketMessageCallback callback) {

        // The SocketAsyncTask is created on the executor thread, so its send loop runs there and
        // not on the caller's thread.
        PriorityExecutor.PriorityRunnable priorityRunnable = new PriorityExecutor.PriorityRunnable(
                PriorityExecutor.Priority.HIGH,
                () -> {

                    // 发送数据
                    new SocketAsyncTask(socketRequestInfo, new SocketMessageCallback() {

                        @Override
                        public void socketCallback(SocketResponse socketResponse) {

                            // Null responses are dropped before they reach the caller or the
                            // error-code check.
                            if (socketResponse == null) {

                                return;
                            }

                            if (callback != null) {

                                callback.socketCallback(socketResponse);
                            }

                            // Runs after the caller's callback, so the caller sees the response
                            // before any device-info refresh starts.
                            handleSpecialErrerCode(socketResponse.getContent().getResponse().code);

                        }
                    });
                }
        );

        mExecutorService.execute(priorityRunnable);
    }

    private void handleSpecialErrerCode(int errorCode) {

        //进站验签失败，更新设备信息
        if (errorCode == SocketConfig.DEVICE_SECURE_FAILURE) {
            // Code 405 means the device signature check failed, so the stored device secure info
            // is refreshed.
            DeviceSecureUtils.updateDeviceSecureInfo(null);
        }
    }

    private void onReceiveSocketResponse(SocketResponse socketResponse) {


        // Only the first task with a matching id is handled, and replies with no matching task are
        // ignored.
        for (SocketAsyncTask socketAsyncTask : mTaskList) {

            if (socketAsyncTask.getTaskId().equals(socketResponse.requestId)) {

                socketAsyncTask.handleTaskResponse(socketResponse);
                break;
            }

        }
    }

    public void addAsyncTaskToClient(SocketAsyncTask socketAsyncTask) {

        if (socketAsyncTask != null && mTaskList != null) {

            mTaskList.add(socketAsyncTask);
        }
    }

    public void removeAsyncTaskFromClient(SocketAsyncTask socketAsyncTask) {

        if (socketAsyncTask != null && mTaskList != null && mTaskList.contains(socketAsyncTask)) {

            mTaskList.remove(socketAsyncTask);
        }
    }

    // 取 key 的 MD5 字符串中偶数位字符作为 IV
    static private String getAESIv(String key) {

        // The MD5 result is a hex string; taking the characters at even indexes halves it, for
        // example "A1B2C3" gives "ABC", so a 32-character digest yields a 16-character IV.
        String keyMD5 = EncryptUtils.encryptMD5ToString(key);
        String iv = "";
        for (int i=0; i<keyMD5.length(); i+=2) {

            iv += keyMD5.charAt(i);
        }

        return iv;
    }

    //定义广播接收者
    private class SocketClientResponse extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            doOnReceive(context, intent);
        }

        private void doOnReceive(Context context, Intent intent) {

            String socketResponse = intent.getStringExtra("content");
            // The "content" extra is decrypted with a fixed key and an IV derived from that key by
            // getAESIv.
            String jsonResponse = AESUtils.decryptAES("AES_KEY_PLACEHOLDER", getAESIv("AES_KEY_PLACEHOLDER"), socketResponse);

            // 格式: xxx;requestId;json
            String[] jsonArray = jsonResponse.split(";");
            // Only replies that split into exactly three parts are handled; a ';' inside the JSON
            // yields more parts, and the reply is then dropped.
            if (jsonArray.length == 3) {

                String requestId = jsonArray[1];
                String jsonStr = jsonArray[2];
                Gson gson = new Gson();
                SocketResponse response = gson.fromJson(jsonStr, SocketResponse.class);
                // The id from the envelope overrides any requestId parsed from the JSON.
                response.requestId = requestId;
                SocketClient.getInstance().onReceiveSocketResponse(response);

            }
        }
    }

    /**
     * Receives the result of one request, whether it is a server reply, a local error or a
     * timeout.
     */
    public interface SocketMessageCallback {

        void socketCallback(SocketResponse socketResponse);
    }
}
