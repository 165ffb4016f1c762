/*
 * Stand-in server for the host side, not part of the app: the remote servers the app calls are
 * outside and can't be had, so these answer on 127.0.0.1 instead.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.IntBinaryOperator;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The stand-in HTTP server (every app host: ad config, city and IP lookup, app config, update
 * check, shop API through {@link ShopStandIn}, images, speed test, short URLs, analytics) and the
 * stand-in socket server ({@link SocketStandIn}, on the HTTP port + 1), both on 127.0.0.1 in
 * daemon threads. Answers are computed from the request and the data files in stubs/data (or the
 * folder named by the system property {@code standin.data}).
 * <p>
 * {@link #start(int)} also sets {@link ServerSetting#PROPERTY} to this server; {@link #stop()}
 * clears it. Analytics events and socket requests are kept: {@link #received()}, or
 * {@code GET /__received} (optionally {@code ?server=analytics|socket}).
 */
public final class StandInServers {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    // The literal keys and IVs of HttpRequest.requestAdInfo and MainActivity.checkUpdate
    private static final String AD_KEY = "AES_KEY_16_BYTES", AD_IV = "AES_IV_16_BYTES_";
    private static final String UPDATE_KEY = "AES_KEY_16_BYTES", UPDATE_IV = "AES_IV__16_BYTES";
    private static final String[] SIGNED = {"t", "bundleId", "versionId", "uuid", "city", "gender", "os", "phone"};

    private static final List<Map<String, Object>> RECEIVED = new CopyOnWriteArrayList<>();
    private static final Map<String, String> SHORT_URLS = new ConcurrentHashMap<>();
    private static HttpServer http;
    private static ExecutorService pool;
    private static SocketStandIn socket;
    private static String base;

    private StandInServers() {
    }

    /**
     * Starts both servers (0: any free pair of ports) and points the server setting at them.
     *
     * @return the HTTP port; the socket server listens on the next one
     */
    public static synchronized int start(int httpPort) throws IOException {
        if (http != null) {
            return http.getAddress().getPort();
        }
        InetAddress lo = InetAddress.getLoopbackAddress();
        for (int tries = 0; ; tries++) {
            HttpServer server = HttpServer.create(new InetSocketAddress(lo, httpPort), 0);
            int port = server.getAddress().getPort();
            ServerSocket sockets;
            try {
                sockets = new ServerSocket(port + 1, 50, lo);
            } catch (IOException e) {
                server.stop(0);
                if (httpPort != 0 || tries > 20) {
                    throw e;
                }
                continue;
            }
            base = "http://127.0.0.1:" + port;
            pool = Executors.newCachedThreadPool(r -> daemon(r, "standin-http"));
            server.setExecutor(pool);
            server.createContext("/", StandInServers::handle);
            // The dispatcher thread inherits daemon status from the thread that starts it
            Thread starter = daemon(server::start, "standin-start");
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            http = server;
            socket = new SocketStandIn(sockets, base);
            System.setProperty(ServerSetting.PROPERTY, "127.0.0.1:" + port);
            return port;
        }
    }

    public static synchronized void stop() {
        if (http == null) {
            return;
        }
        if (("127.0.0.1:" + http.getAddress().getPort()).equals(System.getProperty(ServerSetting.PROPERTY))) {
            System.clearProperty(ServerSetting.PROPERTY);
        }
        http.stop(0);
        socket.close();
        pool.shutdownNow();
        http = null;
    }

    /** What the servers were sent, oldest first: analytics events ("server":"analytics") and socket requests ("socket"). */
    public static List<Map<String, Object>> received() {
        return new ArrayList<>(RECEIVED);
    }

    static void record(String server, Object... keyValues) {
        Map<String, Object> entry = map("server", server, "time", System.currentTimeMillis());
        entry.putAll(map(keyValues));
        RECEIVED.add(entry);
    }

    private static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst(ServerSetting.ORIGINAL_HOST);
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                q.putAll(params(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            }
            InetAddress caller = ex.getRemoteAddress().getAddress();
            Object answer = q.containsKey("AWS") || q.containsKey("website") ? analytics(ex, host, path, q)
                    : path.startsWith("/img/") ? image(path.substring(5), q)
                    : path.startsWith("/wxcode/") ? miniCode(path.substring(8))
                    : path.startsWith("/download/") ? download(ex, path.substring(10))
                    : path.startsWith("/t/") ? redirect(ex, path.substring(3))
                    : route(ex, path, q, caller);
            if (answer == null) {
                answer = ShopStandIn.answer(path, q, base);
            }
            if (answer == null) {
                send(ex, 404, "application/json", json(resp(404, "no stand-in for " + host + path)).getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof byte[]) {
                send(ex, 200, "image/png", (byte[]) answer);
            } else if (answer instanceof String) {
                String text = (String) answer;
                send(ex, 200, (text.startsWith("<html") ? "text/html" : "text/plain") + "; charset=utf-8",
                        text.getBytes(StandardCharsets.UTF_8));
            } else if (answer != Boolean.TRUE) {
                send(ex, 200, "application/json; charset=utf-8", json(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the caller has gone
            }
        } finally {
            ex.close();
        }
    }

    /** The app's own servers; null when the path is none of theirs. Boolean.TRUE: already answered. */
    private static Object route(HttpExchange ex, String path, Map<String, String> q, InetAddress caller) throws Exception {
        switch (path) {
            case "/__received":
                List<Map<String, Object>> list = received();
                list.removeIf(r -> q.containsKey("server") && !q.get("server").equals(r.get("server")));
                return list;
            case "/cityjson": {
                JsonObject place = place(caller);
                return "var returnCitySN = " + json(map("cip", caller.getHostAddress(), "cid",
                        place.get("city_id").getAsString(), "cname", place.get("city").getAsString())) + ";";
            }
            case "/service/getIpInfo.php":
                return ipInfo(q.get("ip"), caller);
            case "/IPShare/info": {
                JsonObject place = place(caller);
                String city = place.get("city").getAsString();
                int hour = LocalTime.now().getHour();
                return map("ip", caller.getHostAddress(), "location", city,
                        "loc_client", place.get("region").getAsString() + " " + city,
                        "greetheader", hour < 12 ? "上午好" : hour < 18 ? "下午好" : "晚上好",
                        "nickname", "来自" + city + "的朋友");
            }
            case "/api/getAppInfo":
                return adInfo(q);
            case "/api/getAppLastVersion":
                return lastVersion(q);
            case "/app/getAppConfig":
                return appConfig(q);
            case "/speed":
                return speed(ex, q);
            case "/short_url/shorten.json": {
                String longUrl = q.get("url_long");
                if (longUrl == null || longUrl.isEmpty()) {
                    return map("error", "url_long is missing", "error_code", 10016);
                }
                String code = Long.toString(crc(longUrl), 36);
                SHORT_URLS.put(code, longUrl);
                return Collections.singletonList(map("url_short", base + "/t/" + code, "url_long", longUrl, "type", 0));
            }
            default:
                return null;
        }
    }

    private static Object ipInfo(String ip, InetAddress caller) throws IOException {
        InetAddress address = caller;
        if (ip != null && !"myip".equals(ip)) {
            // literal addresses only: no name lookups
            if (!ip.matches("[0-9.]{7,15}|[0-9a-fA-F:]{2,39}")) {
                return map("code", 1, "data", "invalid ip");
            }
            address = InetAddress.getByName(ip);
        }
        JsonObject data = place(address).deepCopy();
        data.addProperty("ip", address.getHostAddress());
        return map("code", 0, "data", data);
    }

    private static JsonObject place(InetAddress address) throws IOException {
        JsonObject places = data("app.json").getAsJsonObject("places");
        // Only three fixed places come back, picked by the kind of address (loopback, site or link
        // local, anything else), so in this stub every public address gets the same city, whereas
        // a real IP location service answers per address.
        return places.getAsJsonObject(address.isLoopbackAddress() ? "loopback"
                : address.isSiteLocalAddress() || address.isLinkLocalAddress() ? "site" : "other");
    }

    /** sign = md5(md5(reversed "key=value" of the signed keys in key order)), a missing value as "null". */
    private static boolean signed(Map<String, String> q) {
        StringBuilder text = new StringBuilder();
        String[] keys = SIGNED.clone();
        Arrays.sort(keys);
        for (String key : keys) {
            text.append(key).append('=').append(q.get(key));
        }
        return md5(md5(text.reverse().toString())).equals(q.get("sign"));
    }

    private static Object adInfo(Map<String, String> q) throws Exception {
        if (!signed(q)) {
            return resp(1001, "sign error");
        }
        JsonObject ads = data("app.json").getAsJsonObject("ads");
        boolean cityOff = ads.getAsJsonArray("noAdCities").toString().contains("\"" + q.get("city") + "\"");
        Map<String, Object> info = new LinkedHashMap<>();
        String[][] kinds = {{"splash", "showSplashAd", "splashTikTok", "splashGdt"},
                {"native", "showNativeAd", "nativeTiktok", null}, {"interaction", "showInteractionAd", "interactionTitkTok", null}};
        for (String[] kind : kinds) {
            String network = ads.get(kind[0]).getAsString();
            info.put(kind[1], !cityOff && !"off".equals(network));
            info.put(kind[2], !cityOff && "tiktok".equals(network));
            if (kind[3] != null) {
                info.put(kind[3], !cityOff && "gdt".equals(network));
            }
        }
        info.put("toutiaoAppId", ads.get("toutiaoAppId").getAsString());
        info.put("tencentAppId", ads.get("tencentAppId").getAsString());
        List<Object> places = new ArrayList<>();
        ads.getAsJsonArray("places").forEach(p -> {
            String hash = md5(q.get("bundleId") + "/" + p.getAsString());
            places.add(map("placeKey", p.getAsString(), "placeToutiaoId", "8" + digits(hash, 8),
                    "placeTencentId", digits(hash.substring(8), 16)));
        });
        info.put("tbAppVersionAds", places);
        return map("base_resp", ok(), "app_ad_info", aes(json(info), AD_KEY, AD_IV));
    }

    private static Object lastVersion(Map<String, String> q) throws Exception {
        if (!signed(q)) {
            return resp(1001, "sign error");
        }
        JsonObject update = data("app.json").getAsJsonObject("update");
        String version = update.get("versionId").getAsString();
        Map<String, Object> info = map("versionId", version,
                "versionUpdateInfo", update.get("versionUpdateInfo").getAsString(), "versionDownloadUrl",
                newer(version, q.get("versionId")) ? base + "/download/" + update.get("file").getAsString() + "-" + version + ".apk" : "");
        return map("base_resp", ok(), "app_last_version_info", aes(json(info), UPDATE_KEY, UPDATE_IV));
    }

    private static boolean newer(String version, String than) {
        String[] a = version.split("\\."), b = (than == null ? "" : than).split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0, y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int number(String s) {
        return s.matches("\\d{1,9}") ? Integer.parseInt(s) : 0;
    }

    private static Object appConfig(Map<String, String> q) throws IOException {
        JsonObject config = data("app.json").getAsJsonObject("config");
        String os = q.get("os");
        if (os == null || !config.getAsJsonArray("os").toString().contains("\"" + os + "\"")
                || q.get("version") == null || q.get("version").isEmpty()) {
            return resp(1, "os and version are required");
        }
        List<Object> shares = new ArrayList<>();
        config.getAsJsonArray("shares").forEach(e -> {
            JsonObject s = e.getAsJsonObject();
            String image = s.get("image").getAsString();
            shares.add(map("name", s.get("name").getAsString(), "description", s.get("description").getAsString(),
                    "miniPath", s.get("miniPath").getAsString(), // the app appends "?scene=<uuid>"
                    "url", base + "/download/" + image + ".html",
                    "shareLowUrl", base + "/img/" + image + "-low.png?w=120&h=96",
                    "shareHightUrl", base + "/img/" + image + "-high.png?w=500&h=400"));
        });
        List<String> posters = new ArrayList<>();
        config.getAsJsonArray("posters").forEach(p -> posters.add(base + "/img/" + p.getAsString() + ".png?w=360&h=640"));
        return map("base_resp", ok(), "AppConfig", map(
                "qrCodeContent", config.get("qrCodeContent").getAsString() + "://" + os + "/" + q.get("version"),
                "speedUrl", base + "/speed?bytes=" + config.get("speedBytes").getAsLong(),
                "shares", shares, "posterUrls", posters));
    }

    /** GET streams the asked number of bytes; POST takes a body and reports its size. */
    private static Object speed(HttpExchange ex, Map<String, String> q) throws IOException {
        byte[] buffer = new byte[65536];
        if ("POST".equals(ex.getRequestMethod())) {
            long size = 0;
            InputStream in = ex.getRequestBody();
            for (int n; (n = in.read(buffer)) != -1; ) {
                size += n;
            }
            return map("base_resp", ok(), "size", size);
        }
        String bytes = q.get("bytes");
        long size = bytes != null && bytes.matches("\\d{1,10}") ? Math.min(Long.parseLong(bytes), 1L << 31) : 1 << 20;
        new Random(size).nextBytes(buffer);
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, size == 0 ? -1 : size);
        try (OutputStream out = ex.getResponseBody()) {
            for (long left = size; left > 0; left -= buffer.length) {
                out.write(buffer, 0, (int) Math.min(left, buffer.length));
            }
        } catch (IOException stoppedByClient) {
            // the measurer closes the connection when its time is up
        }
        return Boolean.TRUE;
    }

    /**
     * soltara's tracking server: an event (AWS) or a configuration request (website) counts when its
     * token is HttpRequestUtil's, md5(site + local midnight in s + "phpstat" + user code, none for
     * the configuration); a configuration request is answered with the site's from app.json.
     */
    private static Object analytics(HttpExchange ex, String host, String path, Map<String, String> q) throws IOException {
        long size = readAll(ex.getRequestBody()).length;
        boolean event = q.containsKey("AWS");
        String site = event ? q.get("AWS") : q.get("website"), user = event ? q.get("AUC") : "";
        boolean valid = false;
        for (int back = 0; back < 2; back++) {
            long midnight = LocalDate.now().minusDays(back).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            valid |= md5(site + midnight + "phpstat" + user).equals(q.get("token"));
        }
        if (!valid) {
            send(ex, 403, "text/plain", "token error".getBytes(StandardCharsets.UTF_8));
            return Boolean.TRUE;
        }
        record("analytics", "host", host, "path", path, "method", ex.getRequestMethod(), "params", q, "bodySize", size);
        if (!event) {
            JsonElement config = data("app.json").getAsJsonObject("analytics").get(site);
            return config != null ? config : resp(404, "no site " + site);
        }
        long count = RECEIVED.stream().filter(r -> "analytics".equals(r.get("server"))).count();
        return "ok " + count;
    }

    /** A small file made from its name: the update package and the share pages. */
    private static Object download(HttpExchange ex, String name) throws IOException {
        StringBuilder text = new StringBuilder();
        while (text.length() < 4096) {
            text.append("stand-in download ").append(name).append(' ').append(md5(name + text.length())).append('\n');
        }
        boolean page = name.endsWith(".html");
        String content = page ? "<html><body><h1>" + name + "</h1><pre>" + text + "</pre></body></html>" : text.toString();
        send(ex, 200, page ? "text/html; charset=utf-8" : "application/vnd.android.package-archive",
                content.getBytes(StandardCharsets.UTF_8));
        return Boolean.TRUE;
    }

    private static Object redirect(HttpExchange ex, String code) throws IOException {
        String target = SHORT_URLS.get(code);
        if (target == null) {
            return null;
        }
        ex.getResponseHeaders().set("Location", target);
        ex.sendResponseHeaders(302, -1);
        return Boolean.TRUE;
    }

    /** /img/name.png?w=&h=: a solid colour computed from the name. */
    private static byte[] image(String file, Map<String, String> q) throws IOException {
        String hash = md5(file.replaceAll("\\.png$", ""));
        int colour = (Integer.parseInt(hash.substring(0, 6), 16) & 0x7f7f7f) + 0x404040;
        return png(size(q.get("w")), size(q.get("h")), (x, y) -> colour);
    }

    private static int size(String value) {
        return value != null && value.matches("\\d{1,4}") ? Math.max(1, Math.min(1000, Integer.parseInt(value))) : 120;
    }

    /** /wxcode/uuid.png: a 25-module code drawn from the uuid's hash, finder squares in three corners. */
    private static byte[] miniCode(String file) throws IOException {
        String uuid = file.replaceAll("\\.png$", "");
        boolean[][] dark = new boolean[25][25];
        for (int y = 0; y < 25; y++) {
            String bits = md5(uuid + ":" + y) + md5(y + ":" + uuid);
            for (int x = 0; x < 25; x++) {
                // finder squares centred at (3,3), (21,3) and (3,21), with a light separator
                int d = Math.min(Math.max(Math.abs(x - 3), Math.abs(y - 3)), Math.min(
                        Math.max(Math.abs(x - 21), Math.abs(y - 3)), Math.max(Math.abs(x - 3), Math.abs(y - 21))));
                // Outside the finder squares each module is a single hash bit, with no timing,
                // format or data modules, so the picture only looks like a code and a scanner
                // reads nothing from it, unlike a real mini program code, which scans to a page.
                dark[y][x] = d <= 4 ? d != 2 && d != 4 : (Character.digit(bits.charAt(x), 16) & 1) == 1;
            }
        }
        int scale = 10, quiet = 4;
        return png(330, 330, (x, y) -> {
            int mx = x / scale - quiet, my = y / scale - quiet;
            return mx >= 0 && my >= 0 && mx < 25 && my < 25 && dark[my][mx] ? 0x000000 : 0xffffff;
        });
    }

    static byte[] png(int w, int h, IntBinaryOperator rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    int c = rgb.applyAsInt(x, y);
                    z.write(new byte[]{(byte) (c >> 16), (byte) (c >> 8), (byte) c});
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.write(ByteBuffer.allocate(8).putInt(data.length).put(name).array());
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** AES/CBC with PKCS#7 padding (PKCS5Padding in the JDK's names), as uppercase hex: AESUtils.encryptAES. */
    private static String aes(String text, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return hex(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))).toUpperCase();
    }

    static String md5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static String digits(String hex, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; sb.length() < count; i++) {
            sb.append(Character.digit(hex.charAt(i % hex.length()), 16) % 10);
        }
        return sb.toString();
    }

    static long crc(String text) {
        CRC32 crc = new CRC32();
        crc.update(text.getBytes(StandardCharsets.UTF_8));
        return crc.getValue();
    }

    static JsonObject data(String name) throws IOException {
        File file = new File(System.getProperty("standin.data", "stubs/data"), name);
        try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            return GSON.fromJson(in, JsonObject.class);
        }
    }

    static Map<String, Object> ok() {
        return map("ret", 0, "msg", "ok");
    }

    static Map<String, Object> resp(int ret, String msg) {
        return map("base_resp", map("ret", ret, "msg", msg));
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    static String json(Object value) {
        return GSON.toJson(value);
    }

    static String enc(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> params(String query) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (!pair.isEmpty()) {
                    m.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static Thread daemon(Runnable r, String name) {
        Thread thread = new Thread(r, name);
        thread.setDaemon(true);
        return thread;
    }
}
