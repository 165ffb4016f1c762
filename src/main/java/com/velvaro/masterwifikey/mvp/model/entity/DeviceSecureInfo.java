/*
 * Keeps two token/uuid pairs, one for user login and one for device registration, both in instance
 * fields and in a SharedPreferences file named "DeviceSecure" reached through SPUtils. Each
 * instance setter updates its field and writes the value through to storage. Each instance getter
 * reads storage only while its field is null, then caches the result. The static accessors go
 * straight to storage, so putDeviceSecureParams can attach the registration pair to a request
 * parameter map without an instance.
 */
package com.velvaro.masterwifikey.mvp.model.entity;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;

import java.io.Serializable;
import java.util.Map;

public class DeviceSecureInfo implements Serializable {

    private String userLogin_token;
    private String userLogin_uuid;

    /**
     * Name of the preference file that holds all four keys below.
     */
    private static String DeviceSecureKey = "DeviceSecure";
    private static String LoginDeviceToken = "Secure_UserLoginDeviceToken";
    private static String LoginDeviceUUID = "Secure_UserLoginDeviceUUID";
    private static String RegisterDeviceToken = "Secure_RegisterDeviceToken";
    private static String RegisterDeviceUUID = "Secure_RegisterDeviceUUID";

    private String deviceRegister_token;
    private String deviceRegister_uuid;


    /**
     * The value is also written to storage, so a new instance or a later app launch reads the same
     * value.
     */
    public void setUserLogin_token(String userLogin_token) {
        this.userLogin_token = userLogin_token;
        setUserLoginToken(userLogin_token);
    }

    public void setUserLogin_uuid(String userLogin_uuid) {
        this.userLogin_uuid = userLogin_uuid;
        setUserLoginUuid(userLogin_uuid);
    }

    public void setDeviceRegister_token(String deviceRegister_token) {
        this.deviceRegister_token = deviceRegister_token;

        setDeviceRegisterToken(deviceRegister_token);
    }

    public void setDeviceRegister_uuid(String deviceRegister_uuid) {
        this.deviceRegister_uuid = deviceRegister_uuid;
        setDeviceRegisterUuid(deviceRegister_uuid);
    }

    /**
     * This is a lazy load: storage yields "" when the key is absent, and that "" is cached as
     * non-null, so storage is not read again. Values written later through the static setters are
     * not seen by an instance that has already cached.
     */
    public String getUserLogin_token() {
        if(userLogin_token==null){
            userLogin_token = getUserLoginToken();
        }
        return userLogin_token;
    }

    public String getUserLogin_uuid() {
        if(userLogin_uuid==null){
            userLogin_uuid = getUserLoginUuid();
        }
        return userLogin_uuid;
    }

    public String getDeviceRegister_token() {
        if(deviceRegister_token==null){
            deviceRegister_token = getDeviceRegisterToken();
        }
        return deviceRegister_token;
    }

    public String getDeviceRegister_uuid() {
        if(deviceRegister_uuid==null){
            deviceRegister_uuid = getDeviceRegisterUuid();
        }
        return deviceRegister_uuid;
    }

    public static void setUserLoginToken(String token) {
        // The true argument makes SPUtils commit synchronously rather than apply in the
        // background, so the value is on disk when the call returns.
        SPUtils.getInstance(DeviceSecureKey).put(LoginDeviceToken, token, true);
    }
    public static void setUserLoginUuid(String token) {
        SPUtils.getInstance(DeviceSecureKey).put(LoginDeviceUUID, token, true);
    }
    public static void setDeviceRegisterToken(String token) {
        SPUtils.getInstance(DeviceSecureKey).put(RegisterDeviceToken, token, true);
    }
    public static void setDeviceRegisterUuid(String uuid) {
        SPUtils.getInstance(DeviceSecureKey).put(RegisterDeviceUUID, uuid, true);
    }

    public static String getUserLoginToken() {
        // Returns "" rather than null when nothing has been stored.
        return SPUtils.getInstance(DeviceSecureKey).getString(LoginDeviceToken,"");
    }
    public static String getUserLoginUuid() {
        return SPUtils.getInstance(DeviceSecureKey).getString(LoginDeviceUUID,"");
    }
    public static String getDeviceRegisterToken() {
        return SPUtils.getInstance(DeviceSecureKey).getString(RegisterDeviceToken,"");
    }
    public static String getDeviceRegisterUuid() {
        return SPUtils.getInstance(DeviceSecureKey).getString(RegisterDeviceUUID,"");
    }

    /**
     * Adds device_uuid, device_token and a lowercased device_id to params, and returns true, only
     * when both stored registration values are non-empty. For example, a stored uuid of "" returns
     * false and leaves params unchanged. A null map also returns false.
     */
    public static Boolean putDeviceSecureParams(Map<String, String> params) {
        if (params != null) {
            String uuid = DeviceSecureInfo.getDeviceRegisterUuid();
            String token = DeviceSecureInfo.getDeviceRegisterToken();
            if (uuid.length() != 0 && token.length() != 0) {
                params.put("device_uuid", DeviceSecureInfo.getDeviceRegisterUuid());
                params.put("device_token", DeviceSecureInfo.getDeviceRegisterToken());
                // The device id is lowercased before it is added, so "ABC1" is sent as "abc1".
                params.put("device_id", PhoneUtils.getDeviceId().toLowerCase());
                return true;
            }
        }
        return false;
    }


}
