/*
 * Holds one network device's IP address, name, MAC address and a flag marking whether it is the
 * current device, and can be passed between Android components as a Parcelable. String getters
 * return "" for null, so callers need no null checks. writeToParcel and the Parcel constructor
 * must handle the fields in the same order.
 */
package com.velvaro.masterwifikey.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceBean implements Parcelable {
    private String ipAddress;
    private String deviceName;
    private String macAddress;
    /**
     * True when this entry is the device the app runs on. It defaults to false until
     * setCurrenDevice is called.
     */
    private boolean isCurrenDevice;

    public String getIpAddress() {
        return ipAddress == null ? "" : ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getDeviceName() {
        return deviceName == null ? "" : deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getMacAddress() {
        return macAddress == null ? "" : macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public boolean isCurrenDevice() {
        return isCurrenDevice;
    }

    public void setCurrenDevice(boolean currenDevice) {
        isCurrenDevice = currenDevice;
    }

    public DeviceBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: IP, name, MAC, then the flag byte.
     * Reordering either side would silently swap values between fields.
     */
    protected DeviceBean(Parcel in) {
        ipAddress = in.readString();
        deviceName = in.readString();
        macAddress = in.readString();
        // Any nonzero byte reads back as true, and writeToParcel only ever writes 1 or 0.
        isCurrenDevice = in.readByte() != 0;
    }

    public static final Creator<DeviceBean> CREATOR = new Creator<DeviceBean>() {
        @Override
        public DeviceBean createFromParcel(Parcel in) {
            return new DeviceBean(in);
        }

        @Override
        public DeviceBean[] newArray(int size) {
            return new DeviceBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0 is the right value.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ipAddress);
        dest.writeString(deviceName);
        dest.writeString(macAddress);
        dest.writeByte((byte) (isCurrenDevice ? 1 : 0));
    }
}
