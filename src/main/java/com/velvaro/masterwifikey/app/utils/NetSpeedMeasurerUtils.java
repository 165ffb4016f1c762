/*
 * Runs one speed measurement at a time through the single instance. Each Measurer owns two threads
 * that share a byte counter. One thread moves data over HTTP and adds to the counter, while the
 * other wakes at each interval, turns the counter's growth into speeds and calls back. Stopping
 * sets a volatile flag and disconnects the live connection, so both threads leave their loops.
 */
package com.velvaro.masterwifikey.app.utils;

import com.velvaro.masterwifikey.mvp.model.entity.ConfigBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

import org.litepal.LitePal;

/**
 * 测网速：在给定的秒数里真实地下载（或上传）数据，每隔 interval 秒在后台线程回调一次当下与平均速度
 * （字节/秒），时间到时最后回调一次（isEnd 为 true）。下载配置里的测速地址，上传 POST 到同一地址。
 * 同一时间只有一次测量，开始新的会停掉旧的。
 */
public class NetSpeedMeasurerUtils {

    private static final NetSpeedMeasurerUtils INSTANCE = new NetSpeedMeasurerUtils();

    /**
     * The running measurement, or null; replaced only under the instance lock.
     */
    private Measurer mMeasurer;

    public static NetSpeedMeasurerUtils getInstance() {
        return INSTANCE;
    }

    public interface NetSpeedMeasurerCallback {
        void speedMeasurerCallback(Boolean isEnd, long cur, long avg);
    }

    public void startDownloadMeasurer(int seconds, double intervalSeconds, NetSpeedMeasurerCallback callback) {
        start(false, seconds, intervalSeconds, callback);
    }

    public void startUploadMeasurer(int seconds, double intervalSeconds, NetSpeedMeasurerCallback callback) {
        start(true, seconds, intervalSeconds, callback);
    }

    private synchronized void start(boolean upload, int seconds, double intervalSeconds, NetSpeedMeasurerCallback callback) {
        stopMeasurer();
        // Converts to milliseconds before the threads start; for example, 10 seconds with interval
        // 0.5 gives durationMs 10000 and intervalMs 500.
        mMeasurer = new Measurer(upload, seconds * 1000L, (long) (intervalSeconds * 1000), callback);
    }

    /** 停止后不再回调 */
    public synchronized void stopMeasurer() {
        if (mMeasurer != null) {
            // Once stopped, the report thread returns before its next callback.
            mMeasurer.stop();
            mMeasurer = null;
        }
    }

    /**
     * 1536 → "1.50 KB/s"：数值和单位之间一个空格。
     *
     * @param isSpeed 单位后加 "/s"
     */
    public static String formatByetsSpeedToString(long bytes, boolean isSpeed) {
        String suffix = isSpeed ? "/s" : "";
        if (bytes < 1024) {
            return bytes + " B" + suffix;
        }
        String[] units = {"KB", "MB", "GB"};
        double value = bytes / 1024d;
        int i = 0;
        // Divides by 1024 until below 1024 or at GB, the largest unit. For example, 5,242,880
        // bytes becomes "5.00 MB", and 2 TB shows as "2048.00 GB".
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        // Locale.US keeps the decimal point a dot whatever the device language is.
        return String.format(Locale.US, "%.2f %s%s", value, units[i], suffix);
    }

    private static String speedUrl() {
        // Uses the newest stored configuration, without eager loading of associated rows.
        ConfigBean config = LitePal.findLast(ConfigBean.class, false);
        // 配置里的地址可能带 JSON 转义的 "\/"
        return (config == null ? new ConfigBean() : config).getSpeedUrl().replace("\\/", "/");
    }

    private static final class Measurer {
        private final boolean upload;
        /**
         * Written by the transfer thread and read by the report thread; being atomic, no increment
         * is lost.
         */
        private final AtomicLong bytes = new AtomicLong();
        private volatile boolean stopped;
        /**
         * Published so that stop(), called from another thread, can disconnect a connection that
         * is blocked mid-read.
         */
        private volatile HttpURLConnection connection;

        Measurer(boolean upload, long durationMs, long intervalMs, NetSpeedMeasurerCallback callback) {
            this.upload = upload;
            new Thread(this::transfer, "speed-transfer").start();
            // The interval is clamped to at least 1 ms so a 0 interval cannot spin the report
            // loop.
            new Thread(() -> report(durationMs, Math.max(1, intervalMs), callback), "speed-report").start();
        }

        void stop() {
            stopped = true;
            HttpURLConnection c = connection;
            if (c != null) {
                // Disconnecting makes a blocked read or write throw, which ends the transfer
                // thread faster than waiting for its timeout.
                c.disconnect();
            }
        }

        private void report(long durationMs, long intervalMs, NetSpeedMeasurerCallback callback) {
            long start = now();
            long endAt = start + durationMs;
            long lastTime = start;
            long lastBytes = 0;
            while (!stopped) {
                // Sleeps until the next tick, but never past the end; with interval 3000 and
                // duration 10000, the last wait is cut to 1000 ms.
                long wait = Math.min(lastTime + intervalMs, endAt) - now();
                if (wait > 0) {
                    try {
                        Thread.sleep(wait);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (stopped) {
                    return;
                }
                long time = now();
                long total = bytes.get();
                boolean isEnd = time >= endAt;
                // Bytes per second. For example, 2,000,000 bytes in a 500 ms interval gives cur
                // 4,000,000. Max(1, …) keeps a zero elapsed time from dividing by zero.
                long cur = (total - lastBytes) * 1000 / Math.max(1, time - lastTime);
                long avg = total * 1000 / Math.max(1, time - start);
                lastTime = time;
                lastBytes = total;
                if (isEnd) {
                    // Stopping before the last callback ends the transfer, and the flag then ends
                    // this loop after the callback.
                    stop();
                }
                // Runs on the report thread, not the main thread, so UI updates have to be posted
                // by the callback.
                callback.speedMeasurerCallback(isEnd, cur, avg);
            }
        }

        /** 一直传到停止；一次传完或出错就重新开始 */
        private void transfer() {
            byte[] buffer = new byte[8192];
            if (upload) {
                // Random bytes are generated only once; every upload write reuses the same buffer.
                new Random().nextBytes(buffer);
            }
            String url = speedUrl();
            while (!stopped) {
                HttpURLConnection c = null;
                try {
                    c = (HttpURLConnection) new URL(url).openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    connection = c;
                    if (upload) {
                        c.setRequestMethod("POST");
                        c.setDoOutput(true);
                        // Chunked streaming sends data as it is written, instead of buffering the
                        // whole endless body before sending.
                        c.setChunkedStreamingMode(buffer.length);
                        c.setRequestProperty("Content-Type", "application/octet-stream");
                        try (OutputStream out = c.getOutputStream()) {
                            while (!stopped) {
                                out.write(buffer);
                                bytes.addAndGet(buffer.length);
                            }
                        }
                        // Reading the response code completes the POST once writing stops.
                        c.getResponseCode();
                    } else {
                        try (InputStream in = c.getInputStream()) {
                            int n;
                            // Counts only the bytes actually read, which can be fewer than the
                            // buffer size.
                            while (!stopped && (n = in.read(buffer)) != -1) {
                                bytes.addAndGet(n);
                            }
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    // 停止时从别的线程断开连接，读写会抛出
                    if (!stopped) {
                        try {
                            // Short pause before reconnecting after a failure, so an unreachable
                            // server is not retried in a tight loop.
                            Thread.sleep(200);
                        } catch (InterruptedException ignored) {
                            return;
                        }
                    }
                } finally {
                    if (c != null) {
                        c.disconnect();
                    }
                }
            }
        }

        private static long now() {
            // nanoTime is monotonic, so clock changes cannot make the elapsed times negative.
            return System.nanoTime() / 1000000;
        }
    }
}
