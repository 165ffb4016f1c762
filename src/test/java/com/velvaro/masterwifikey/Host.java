package com.velvaro.masterwifikey;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's part in the start and in the tests: the user grants what the app asks for, and the
 * WiFi radio sees three networks and is connected to "Home", on a loopback address so that
 * nothing the app sends to its network leaves this machine.
 */
public final class Host {
    public static final String HOME_SSID = "Home";
    public static final String HOME_BSSID = "aa:00:00:00:00:01";

    private Host() {
    }

    public static void playDevice(Application app) throws PackageManager.NameNotFoundException, UnknownHostException {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);

        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance(HOME_SSID, HOME_BSSID, "[WPA2-PSK-CCMP][ESS]", -55, 2412),
                ShadowScanResult.newInstance("Cafe", "aa:00:00:00:00:02", "[ESS]", -70, 2437),
                ShadowScanResult.newInstance("Neighbor", "aa:00:00:00:00:03", "[WPA2-PSK-CCMP][ESS]", -85, 2462)));
        connect(app, HOME_SSID, HOME_BSSID, -55);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = Integer.reverseBytes(0x7F000001);
        dhcp.gateway = Integer.reverseBytes(0x7F000001);
        dhcp.netmask = Integer.reverseBytes(0xFFFFFFF8);
        shadowOf(wifi).setDhcpInfo(dhcp);
    }

    /** The radio is now connected to this network, at 127.0.0.1. */
    public static void connect(Context app, String ssid, String bssid, int rssi) throws UnknownHostException {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(bssid);
        shadowOf(info).setRssi(rssi);
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(info).setMacAddress("02:00:00:00:00:01");
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
    }
}
