/*
 * One Wi-Fi network entry with its SSID, BSSID, password, capabilities, state flags and signal
 * level. equals matches two entries on SSID and BSSID, ignoring case. compareTo orders a list with
 * connecting entries first, then connectable ones, then stronger signal. The signal checks pick
 * one of three icon levels, drawn in colour or grey by connect state.
 */
package com.velvaro.masterwifikey.mvp.model.entity;

import android.support.annotation.Nullable;

import com.velvaro.masterwifikey.R;

public class WiFiBean implements Comparable<WiFiBean> {

    private String ssid;
    private String bssid;
    private String password;
    private String capabilities;
    private boolean isFree;
    private boolean isConnecting;
    private boolean isCanConnect;
    private String uuid;
    private int signal;
    private long lastConnectTime;
    private String wechatMiniCodeUrl;

    public String getWechatMiniCodeUrl() {
        return wechatMiniCodeUrl == null ? "" : wechatMiniCodeUrl;
    }

    public void setWechatMiniCodeUrl(String wechatMiniCodeUrl) {
        this.wechatMiniCodeUrl = wechatMiniCodeUrl;
    }

    public String getUuid() {
        return uuid == null ? "" : uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getLastConnectTime() {
        return lastConnectTime;
    }

    public void setLastConnectTime(long lastConnectTime) {
        this.lastConnectTime = lastConnectTime;
    }

    public String getCapabilities() {
        return capabilities == null ? "" : capabilities;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public boolean isConnecting() {
        return isConnecting;
    }

    public void setConnecting(boolean connecting) {
        isConnecting = connecting;
    }

    public boolean isCanConnect() {
        return isCanConnect;
    }

    public void setCanConnect(boolean canConnect) {
        isCanConnect = canConnect;
    }

    public int getSignal() {
        return signal;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public String getSsid() {
        return ssid == null ? "" : ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getBssid() {

        // Upper-cases on every read while the stored value keeps its case, so "aa:bb" and "AA:BB"
        // read back alike.
        return bssid == null ? "" : bssid.toUpperCase();
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getPassword() {
        return password == null ? "" : password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public boolean equals(@Nullable Object obj) {

        if (obj == null) {

            return false;
        }

        WiFiBean other = (WiFiBean) obj;

        // Both parts must match: same SSID with a different BSSID counts as a different entry.
        if (getSsid().equalsIgnoreCase(other.getSsid()) && getBssid().equalsIgnoreCase(other.getBssid())) {

            return true;
        }

        return false;
    }

    @Override
    public int compareTo(WiFiBean o) {

        // A connecting entry sorts ahead of one that is not.
        if (isConnecting != o.isConnecting) {

            return isConnecting ? -1 : 1;
        }

        // Among connectable entries the stronger comes first: this at -50 and o at -60 give -60 -
        // (-50) = -10, so this sorts ahead.
        if (isCanConnect && o.isCanConnect) {

            return o.signal - signal;
        } else if (isCanConnect) {

            return -1;
        } else if (o.isCanConnect) {

            return 1;
        }

        // Neither can connect, so order again falls to signal, stronger first.
        return o.signal - signal;
    }

    /**
     * A signal of -60 is medium, so this gives icon_wifi_con2 if the entry can connect or is
     * connecting, otherwise wifi_gray2.
     */
    public int getWifiSignalResource() {

        if (isHighSignal()) {

            return isCanConnect || isConnecting ? R.drawable.icon_wifi_con1 : R.drawable.wifi_gray1;
        }

        if (isMediumSignal()) {

            return isCanConnect || isConnecting ? R.drawable.icon_wifi_con2 : R.drawable.wifi_gray2;
        }

        return isCanConnect || isConnecting ? R.drawable.icon_wifi_con3 : R.drawable.wifi_gray3;
    }

    public boolean isLowSignal() {

        // Bands: 0 down to -55 is high, -56 to -70 medium, below -70 low; a positive value fits no
        // band and gets the level 3 icon.
        return signal < -70;
    }

    public boolean isMediumSignal() {

        return signal >= -70 && signal < -55;
    }

    public boolean isHighSignal() {

        return signal >= -55 && signal <= 0;
    }

    @Override
    public String toString() {
        // Prints only the SSID; password and other fields are left out.
        return "WiFiBean{" +
                "ssid='" + ssid + '\'' +
                '}';
    }
}
