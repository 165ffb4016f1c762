/*
 * Constants shared by the socket classes: the status codes written to SocketRequestInfo.status,
 * the wait in milliseconds before a task times out, and the response code that triggers a
 * device-info refresh.
 */
package com.velvaro.masterwifikey.mvp.model.api.service.socket;

public class SocketConfig {

    //socket请求状态码
    //注册设备
    public static final int REGISTER_DEVICE = 0;
    //查询密码
    public static final int QUERY_PASSWORD = 1;
    //提交连接结果
    public static final int SUBMIT_CONNECTED = 2;
    //获取小程序码
    public static final int GET_MIMI_CODE = 5;

    //socket请求超时时间
    public static final double SOCKET_WAIT_TIME_OUT = 16*1000;


    //设备安全校验失败
    public static final int DEVICE_SECURE_FAILURE = 405;
}
