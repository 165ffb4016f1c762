/*
 * Plain holder for one socket request with no logic: public mutable fields carry request and
 * device ids, timing, content, client, location and screen details, and a status. Fields nobody
 * sets stay null, 0 or 0.0.
 */
package com.velvaro.masterwifikey.mvp.model.api.service.socket.Model;

public class SocketRequestInfo {
    public String requestId;
    public String idfa;
    public String imei;
    public String netModel;

    public String uuid;
    public String deviceTOKEN;
    public String deviceUUID;

    public long breakTime;          // 断链时长
    public long currentTime;        // 当期那网络请求时间
    public String content;          // 请求内容

    // 客户端基本信息
    public String model;            // 设备类型
    public String osName;           // 操作系统名称
    public String osVersion;        // 操作系统版本
    public String appVersion;       // app版本
    public float latitude;
    public float longitude;
    public String region;
    public String regionId;
    public String city;
    public String cityId;
    public int width;
    public int height;
    
    // 请求返回数据
    public int status;

}
