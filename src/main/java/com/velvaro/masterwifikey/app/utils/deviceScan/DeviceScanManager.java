/*
 * Finds the devices on the phone's Wi-Fi subnet. It probes every host address in parallel on a
 * pool of 32 threads from a background scan thread, then merges in the kernel ARP table to add MAC
 * addresses and hosts that did not answer. Results go to the listener on the main thread, but only
 * if the scan was neither stopped nor replaced.
 */
package com.velvaro.masterwifikey.app.utils.deviceScan;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * 扫描手机所连 WiFi 的网段（取自 WifiManager，最多 254 个地址）：应答的主机，加上系统 ARP 表里同网段的主机，
 * 硬件地址取自 /proc/net/arp。本机不算在内。扫描完在主线程回调一次。
 */
public class DeviceScanManager {

    private static final String UNKNOWN_DEVICE = "未知设备";

    private static final DeviceScanManager INSTANCE = new DeviceScanManager();

    /**
     * The executor of the current scan. It also serves as that scan's identity when the result is
     * delivered.
     */
    private ExecutorService mExecutor;

    public static DeviceScanManager getInstance() {
        return INSTANCE;
    }

    public interface OnScanListener {
        void scan(List<IP_MAC> ips);
    }

    public synchronized void startScan(Context context, OnScanListener listener) {
        // Ends any earlier scan, so its result is discarded.
        stopScan();
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = 0;
        int mask = 0;
        if (wifiManager != null) {
            ip = wifiManager.getConnectionInfo() == null ? 0 : wifiManager.getConnectionInfo().getIpAddress();
            DhcpInfo dhcp = wifiManager.getDhcpInfo();
            if (dhcp != null) {
                // Uses the DHCP address when the connection info reports 0.
                ip = ip == 0 ? dhcp.ipAddress : ip;
                mask = dhcp.netmask;
            }
        }
        // 32 threads probe in parallel, so about 253 probes at 500 ms each take roughly 4 seconds
        // instead of two minutes.
        ExecutorService executor = Executors.newFixedThreadPool(32);
        mExecutor = executor;
        final int self = toHostOrder(ip);
        // 掩码按小端存放；没有或大于 254 台时按 /24
        int prefix = Integer.bitCount(mask);
        // A prefix of 24 gives 0xFFFFFF00 and one of 30 gives 0xFFFFFFFC. Anything outside 24..30,
        // including an unknown mask of 0, is treated as /24.
        int netmask = prefix < 24 || prefix > 30 ? 0xFFFFFF00 : -1 << (32 - prefix);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<IP_MAC> found = Collections.synchronizedList(new ArrayList<>());
            try {
                int network = self & netmask;
                int broadcast = network | ~netmask;
                // When the address is unknown (self is 0), no probes are sent.
                for (int host = network + 1; self != 0 && host < broadcast; host++) {
                    if (host == self) continue;
                    final int address = host;
                    executor.execute(() -> {
                        try {
                            InetAddress inet = InetAddress.getByAddress(toBytes(address));
                            // Waits up to 500 ms per host; hosts that block ICMP and TCP echo are
                            // missed here, but may still show up through ARP.
                            if (inet.isReachable(500)) {
                                found.add(new IP_MAC(inet.getHostAddress(), "", UNKNOWN_DEVICE, ""));
                            }
                        } catch (IOException ignored) {
                        }
                    });
                }
                executor.shutdown();
                // Stops without a result if the probes have not finished within 60 seconds.
                if (!executor.awaitTermination(60, TimeUnit.SECONDS)) return;
            } catch (RejectedExecutionException | InterruptedException e) {
                // 扫描被停止
                return;
            }
            List<IP_MAC> result = withArp(found, self, netmask);
            main.post(() -> {
                // Delivers only if this scan is still current; after stopScan or a newer
                // startScan, the result is dropped.
                if (mExecutor == executor) {
                    mExecutor = null;
                    listener.scan(result);
                }
            });
        }, "device-scan").start();
    }

    public synchronized void stopScan() {
        if (mExecutor != null) {
            mExecutor.shutdownNow();
            mExecutor = null;
        }
    }

    /** 补上硬件地址，并加入 ARP 表里同网段、未应答的主机 */
    private static List<IP_MAC> withArp(List<IP_MAC> found, int self, int netmask) {
        Map<String, String> arp = readArp();
        List<IP_MAC> result = new ArrayList<>(found);
        for (IP_MAC device : result) {
            // Removing matched entries leaves only hosts in the ARP table that did not answer the
            // probe.
            String mac = arp.remove(device.mIp);
            device.mMac = mac == null ? "" : mac;
        }
        for (Map.Entry<String, String> entry : arp.entrySet()) {
            try {
                int host = toHostOrder(InetAddress.getByName(entry.getKey()).getAddress());
                // Keeps ARP hosts on the same subnet as this phone, excluding the phone itself.
                if (host != self && (host & netmask) == (self & netmask)) {
                    result.add(new IP_MAC(entry.getKey(), entry.getValue(), UNKNOWN_DEVICE, ""));
                }
            } catch (IOException ignored) {
            }
        }
        return result;
    }

    /** IP → MAC，只取完整的条目（flags 0x2） */
    private static Map<String, String> readArp() {
        Map<String, String> arp = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/net/arp"))) {
            // Skips the header row of the table.
            reader.readLine();
            String line;
            while ((line = reader.readLine()) != null) {
                String[] columns = line.trim().split("\\s+");
                // The columns are IP, hardware type, flags, MAC and so on. Flag 0x2 marks a
                // complete entry, and an all-zero MAC is dropped.
                if (columns.length >= 4 && "0x2".equals(columns[2]) && !"00:00:00:00:00:00".equals(columns[3])) {
                    arp.put(columns[0], columns[3].toUpperCase());
                }
            }
        } catch (IOException ignored) {
        }
        return arp;
    }

    /** WifiManager 的地址是小端存放的 */
    private static int toHostOrder(int littleEndian) {
        return Integer.reverseBytes(littleEndian);
    }

    private static int toHostOrder(byte[] b) {
        // Bytes are in network order, first byte highest, so {192,168,1,10} gives 0xC0A8010A.
        return (b[0] & 0xFF) << 24 | (b[1] & 0xFF) << 16 | (b[2] & 0xFF) << 8 | (b[3] & 0xFF);
    }

    private static byte[] toBytes(int host) {
        // The inverse of the byte-array version: highest byte first, as InetAddress.getByAddress
        // expects.
        return new byte[]{(byte) (host >>> 24), (byte) (host >>> 16), (byte) (host >>> 8), (byte) host};
    }
}
