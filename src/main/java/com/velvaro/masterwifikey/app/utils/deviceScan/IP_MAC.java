/*
 * Plain data record with four public, mutable string fields, all filled in by the single
 * constructor with no checks or defaulting.
 */
package com.velvaro.masterwifikey.app.utils.deviceScan;

/**
 * 局域网里找到的一台设备。
 */
public class IP_MAC {
    public String mIp;
    /** 系统 ARP 表里没有时为 "" */
    public String mMac;
    public String mDeviceName;
    /** 厂商，无从得知时为 "" */
    public String mManufacture;

    public IP_MAC(String ip, String mac, String deviceName, String manufacture) {
        mIp = ip;
        mMac = mac;
        mDeviceName = deviceName;
        mManufacture = manufacture;
    }
}
