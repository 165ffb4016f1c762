/*
 * Keeps a device uuid and token: the getters check a static in-memory map first, then a
 * shared-preferences file. updateDeviceSecureInfo asks SocketClient to register and, on success,
 * swaps the map for the reply data and saves both values. registerDeviceSecureInfo calls it only
 * when the stored pair is incomplete, and keeps retrying until it succeeds.
 */
package com.velvaro.masterwifikey.mvp.model.api.service.socket.Utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.velvaro.masterwifikey.mvp.model.api.service.socket.Model.SocketResponse;
import com.velvaro.masterwifikey.mvp.model.api.service.socket.SocketClient;

import java.util.HashMap;
import java.util.Map;

public class DeviceSecureUtils {
    private static final String DEVICE_SECURE_INFO = "DEVICE_SECURE_INFO";
    private static final String DEVICE_SECURE_UUID = "DEVICE_SECURE_UUID";
    private static final String DEVICE_SECURE_TOKEN = "DEVICE_SECURE_TOKEN";

    /**
     * The true flag makes SPUtils commit each write at once instead of applying it later.
     */
    public static void saveDeviceSecureInfo(String uuid, String token) {
        SPUtils.getInstance(DEVICE_SECURE_INFO).put(DEVICE_SECURE_UUID, uuid, true);
        SPUtils.getInstance(DEVICE_SECURE_INFO).put(DEVICE_SECURE_TOKEN, token, true);
    }

    /**
     * Replaced, not filled, by each successful reply, so it holds whatever keys that reply
     * carried.
     */
    private static Map<String, String> map = new HashMap<>();

    /**
     * An empty map entry falls through to the saved value, which is "" when nothing was saved.
     */
    public static String getDeviceUUID() {
        String device_uuid = map.get("device_uuid");
        if (!TextUtils.isEmpty(device_uuid)) {
            return device_uuid;
        }
        return SPUtils.getInstance(DEVICE_SECURE_INFO).getString(DEVICE_SECURE_UUID, "");
    }

    public static String getDeviceToken() {
        String device_token = map.get("device_token");
        if (!TextUtils.isEmpty(device_token)) {
            return device_token;
        }
        return SPUtils.getInstance(DEVICE_SECURE_INFO).getString(DEVICE_SECURE_TOKEN, "");
    }

    /**
     * The callback gets the success flag after the reply data is read. Both values are saved only
     * when both are non-empty, but the in-memory map is replaced either way.
     */
    public static void updateDeviceSecureInfo(final RegisterDeviceSecureCallback callback) {
        SocketClient.getInstance().registerDeviceInfo(new SocketClient.SocketMessageCallback() {
            @Override
            public void socketCallback(SocketResponse response) {
                if (response.getSuccess()) {
                    // Reply data must arrive as Gson's string LinkedTreeMap for this cast.
                    map = (LinkedTreeMap<String, String>) response.getContent().data;

                    String uuid = map.get("device_uuid");
                    String token = map.get("device_token");

                    if (uuid != null && uuid.length() > 0 && token != null && token.length() > 0) {
                        saveDeviceSecureInfo(uuid, token);
                    }
                }
                // Reports the reply's success even when the values were empty and were not saved.
                if (callback != null) callback.registerResultCallback(response.getSuccess());
            }
        });
    }

    /**
     * Completes at once with true when both stored values are non-empty, without using the socket.
     */
    public static void registerDeviceSecureInfo(final RegisterDeviceSecureCallback callback) {
        String uuid = getDeviceUUID();
        String token = getDeviceToken();

        if (uuid != null && uuid.length() > 0 && token != null && token.length() > 0) {
            if (callback != null) callback.registerResultCallback(true);
        } else {
            updateDeviceSecureInfo(new RegisterDeviceSecureCallback() {
                @Override
                public void registerResultCallback(Boolean success) {
                    // On failure the caller's callback is skipped and a thread retries after 2000
                    // ms, so the callback only ever receives true.
                    if (!success) {
                        // retry after a short delay until registration succeeds
                        new Thread(() -> {
                            try {
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                // An interrupted wait is only printed; the retry still runs.
                                e.printStackTrace();
                            }

                            registerDeviceSecureInfo(callback);
                        }).start();
                    } else if (callback != null) {
                        callback.registerResultCallback(true);
                    }
                }
            });
        }
    }

    public interface RegisterDeviceSecureCallback{
        void registerResultCallback(Boolean success);
    }
}
