package com.velvaro.masterwifikey;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's part in the start and in the tests: the user grants what the app asks for, and the
 * WiFi radio sees three networks and is connected to "Home", on a loopback address so that
 * nothing the app sends to its network leaves this machine. When the app enables a network, the
 * radio joins it if it is open or the key is right (and broadcasts the new network state), and
 * otherwise broadcasts an authentication error.
 */
public final class Host {
    public static final String HOME_SSID = "Home";
    public static final String HOME_BSSID = "aa:00:00:00:00:01";
    /** The keys of the locked networks in reach, by SSID; "Cafe" is open. */
    public static final Map<String, String> KEYS = new HashMap<>();

    static {
        KEYS.put(HOME_SSID, "home-key-1234");
        KEYS.put("Neighbor", "neighbor-5678");
    }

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
        Looper.getMainLooper().getQueue().addIdleHandler(new Radio(app, wifi));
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

    /** Looks, whenever the main thread is idle, whether the app has enabled a network since. */
    private static final class Radio implements android.os.MessageQueue.IdleHandler {
        private final Application app;
        private final WifiManager wifi;
        private Pair<Integer, Boolean> seen;

        Radio(Application app, WifiManager wifi) {
            this.app = app;
            this.wifi = wifi;
            seen = shadowOf(wifi).getLastEnabledNetwork();
        }

        @Override
        public boolean queueIdle() {
            Pair<Integer, Boolean> last = shadowOf(wifi).getLastEnabledNetwork();
            if (last != null && last != seen) {
                seen = last;
                WifiConfiguration config = shadowOf(wifi).getWifiConfiguration(last.first);
                new Handler(Looper.getMainLooper()).post(() -> join(config));
            }
            return app == RuntimeEnvironment.getApplication();
        }

        private void join(WifiConfiguration config) {
            String ssid = unquote(config.SSID);
            for (ScanResult result : wifi.getScanResults()) {
                if (result.SSID.equals(ssid)) {
                    String key = unquote(config.preSharedKey != null ? config.preSharedKey : config.wepKeys[0]);
                    if (KEYS.containsKey(ssid) && !KEYS.get(ssid).equals(key)) {
                        app.sendBroadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                                .putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING));
                        return;
                    }
                    try {
                        connect(app, ssid, result.BSSID, result.level);
                    } catch (UnknownHostException e) {
                        throw new IllegalStateException(e);
                    }
                    app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
                    return;
                }
            }
        }

        private static String unquote(String text) {
            return text == null ? "" : text.replaceAll("^\"(.*)\"$", "$1");
        }
    }
}
