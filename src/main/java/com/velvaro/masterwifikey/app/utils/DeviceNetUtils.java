/*
 * Gathers network facts about the device: ping latency, ARP table entries, the Wi-Fi MAC address
 * and a local IPv4 address. Every method is static and independent. They read system state through
 * a ping process, files under /proc and /sys, WifiManager and NetworkInterface. Caught failures
 * lead to a fallback value or an empty result rather than an exception. getMAC picks one of three
 * private readers by Android API level.
 */
package com.velvaro.masterwifikey.app.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class DeviceNetUtils {


    public static String getPingDelay(String wifiIp) {
        // A null argument pings this default host instead.
        String ip = "www.baidu.com";
        if (wifiIp != null) {
            ip = wifiIp;
        }
        String delaystr = new String();
        try {
            // Four echo requests are sent, and the output is read line by line until the summary
            // line.
            Process p = standin.Ping.exec("ping -c 4 " + ip);
            BufferedReader buf = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String str = new String();
            while ((str = buf.readLine()) != null) {
                if (str.contains("avg")) {
                    // For a summary line such as "rtt min/avg/max/mdev =
                    // 10.123/20.456/30.789/1.234 ms", the first "/" at or after index 20 is at 29
                    // and the next "." is at 32. Substring 30..32 is "20", so the result is
                    // "20ms", the whole-number part of the average.
                    int i = str.indexOf("/", 20);
                    int j = str.indexOf(".", i);
                    delaystr = str.substring(i + 1, j);
                    delaystr += "ms";
                    break;
                }
            }
            buf.close();
            p.destroy();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Empty when no line contains "avg" or the process output cannot be read.
        return delaystr;
    }

    public static void ConnectDeviceInfo() {
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader("/proc/net/arp"));
            String line;
            br.readLine();//过滤第一行信息
            while ((line = br.readLine()) != null) {
                String[] splitted = line.split("[ ]+");
                // Rows with fewer than six space-separated fields are skipped, which keeps indexes
                // 0 to 3 in range.
                if (splitted.length < 6) {
                    continue;
                }
                //splitted[0]是ip
                //splitted[3]是mac地址
                Log.d("connect--", splitted[0] + "--" + splitted[3] + "--" + Boolean.parseBoolean(splitted[2]));
            }
        } catch (
                FileNotFoundException e)

        {
        } catch (
                IOException e)

        {
        } finally

        {

            // The reader is closed on every path, and errors from close are ignored.
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
            }
        }
    }

    public static String getMAC() {
        String strMac = "02:00:00:00:00:00";
        // Below M the address comes from WifiInfo, on M it is read from sysfs, and from N on it is
        // taken from the wlan0 interface.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            strMac = getLocalMacAddressFromWifiInfo();
            return strMac;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            strMac = getMacAddress();
            return strMac;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            strMac = getMacFromHardware();
            return strMac;
        }
        return strMac;
    }

    private static String getLocalMacAddressFromWifiInfo() {
        WifiManager wifi = (WifiManager) Utils.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return "02:00:00:00:00:00";
        }
        WifiInfo winfo = null;
        try {
            winfo = wifi.getConnectionInfo();
        } catch (Exception ignored) {
        }
        if (winfo == null) {
            // A missing manager yields the default address, but a null WifiInfo yields null.
            return null;
        }
        String mac = winfo.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    private static String getMacAddress() {
        String addr = "02:00:00:00:00:00";
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")));
            // The default stays only if opening or reading throws. An empty file makes readLine
            // return null.
            addr = bufferedReader.readLine();
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return addr;
    }

    private static String getMacFromHardware() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only wlan0 is considered. If it is absent, the loop ends and the default is
                // returned.
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                // A wlan0 without a hardware address gives an empty string, not the default.
                if (macBytes == null) {
                    return "";
                }

                StringBuilder mac = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits and a colon, and the trailing
                    // colon is then removed: {0x0A, 0x1B} gives "0A:1B".
                    mac.append(String.format("%02X:", b));
                }

                if (mac.length() > 0) {
                    mac.deleteCharAt(mac.length() - 1);
                }
                return mac.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    public static String getIP() {
        // Stays null when no interface has a matching address or listing the interfaces throws.
        String hostIp = null;
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            InetAddress ia = null;
            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                Enumeration<InetAddress> ias = ni.getInetAddresses();

                while (ias.hasMoreElements()) {
                    ia = ias.nextElement();
                    // 只取非回环的 IPv4 地址，保留最后一个
                    if (!ia.isLoopbackAddress() && ia instanceof Inet4Address) {
                        hostIp = ia.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return hostIp;
    }


}
