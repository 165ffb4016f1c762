/*
 * Stand-in server for the host side, not part of the app: the socket server of
 * com.velvaro.socket.CESocketLibrary, on 127.0.0.1 at the stand-in HTTP port + 1.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static standin.StandInServers.map;

/**
 * The wire format of CESocketLibrary: one JSON object per line each way,
 * {@code {"id","path","data"}} in and {@code {"id","base_resp":{"ret","msg"}, ...}} out. It keeps
 * what it is sent (registered devices; shared WiFi with password, location and a uuid; speeds;
 * connections) and answers each path from that. An unknown path or a bad request gets a non-zero ret.
 */
final class SocketStandIn {
    private static final class Wifi {
        String bssid, ssid, password, uuid;
        double longitude, latitude;
        final List<Long> speeds = new ArrayList<>();
        int connections;
    }

    private final Map<String, String> devices = new ConcurrentHashMap<>();
    private final Map<String, Wifi> wifis = new ConcurrentHashMap<>();
    private final Set<Socket> clients = ConcurrentHashMap.newKeySet();
    private final ServerSocket server;
    private final String httpBase;

    SocketStandIn(ServerSocket server, String httpBase) {
        this.server = server;
        this.httpBase = httpBase;
        StandInServers.daemon(this::accept, "standin-socket").start();
    }

    /** Stops listening and drops the open connections. */
    void close() {
        List<Closeable> all = new ArrayList<>(clients);
        all.add(server);
        for (Closeable c : all) {
            try {
                c.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                clients.add(client);
                StandInServers.daemon(() -> serve(client), "standin-socket-client").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket c = client;
             BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
             Writer out = new OutputStreamWriter(c.getOutputStream(), StandardCharsets.UTF_8)) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.trim().isEmpty()) {
                    out.write(StandInServers.json(answer(line)) + "\n");
                    out.flush();
                }
            }
        } catch (IOException ignored) {
            // the app closed the connection
        } finally {
            clients.remove(client);
        }
    }

    private Map<String, Object> answer(String line) {
        JsonObject request;
        try {
            request = StandInServers.GSON.fromJson(line, JsonObject.class);
        } catch (RuntimeException e) {
            request = null;
        }
        if (request == null) {
            return fail(map("id", ""), 400, "not a JSON object");
        }
        String path = text(request, "path");
        JsonObject data = request.has("data") && request.get("data").isJsonObject() ? request.getAsJsonObject("data") : new JsonObject();
        StandInServers.record("socket", "path", path, "data", data.toString());
        Map<String, Object> r = map("id", text(request, "id"), "base_resp", StandInServers.ok());
        String bssid = text(data, "bssid");
        switch (path) {
            case "/device/register": {
                String uuid = text(data, "uuid");
                if (uuid.isEmpty()) {
                    return fail(r, 2, "uuid is missing");
                }
                devices.put(uuid, text(data, "os"));
                r.put("device", map("uuid", uuid, "os", devices.get(uuid), "devices", devices.size()));
                return r;
            }
            case "/wifi/postWiFi": {
                String password = text(data, "password");
                if (bssid.isEmpty() || password.length() < 8) {
                    return fail(r, 2, "bssid and a password of 8 or more characters are needed");
                }
                Wifi w = wifi(bssid);
                w.ssid = text(data, "ssid");
                w.password = password;
                w.longitude = number(data, "longitude");
                w.latitude = number(data, "latitude");
                r.put("wifi", describe(w, false));
                return r;
            }
            case "/wifi/getWeChatMiniCode": {
                Wifi w = wifis.get(bssid);
                if (w == null || w.password == null) {
                    return fail(r, 3, "no code for this WiFi: its password was not shared");
                }
                r.put("wifi", describe(w, false));
                return r;
            }
            case "/wifi/getWiFiPassword": {
                JsonElement asked = data.get("bssids");
                if (asked == null || !asked.isJsonArray()) {
                    return fail(r, 2, "bssids is missing");
                }
                List<Object> found = new ArrayList<>();
                for (JsonElement e : (JsonArray) asked) {
                    Wifi w = e.isJsonPrimitive() ? wifis.get(e.getAsString()) : null;
                    if (w != null && w.password != null) {
                        found.add(describe(w, true));
                    }
                }
                r.put("wifis", found);
                return r;
            }
            case "/wifi/postWiFiSpeed": {
                double speed = number(data, "downloadByteSpeed");
                if (bssid.isEmpty() || !(speed >= 0)) {
                    return fail(r, 2, "bssid and downloadByteSpeed are needed");
                }
                Wifi w = wifi(bssid);
                synchronized (w.speeds) {
                    w.speeds.add((long) speed);
                    long sum = w.speeds.stream().mapToLong(Long::longValue).sum();
                    r.put("speed", map("bssid", w.bssid, "count", w.speeds.size(), "averageByteSpeed", sum / w.speeds.size()));
                }
                return r;
            }
            case "/wifi/postWiFiConnected": {
                if (bssid.isEmpty()) {
                    return fail(r, 2, "bssid is missing");
                }
                Wifi w = wifi(bssid);
                if (w.ssid == null || w.ssid.isEmpty()) {
                    w.ssid = text(data, "ssid");
                }
                r.put("wifi", map("bssid", w.bssid, "ssid", w.ssid, "connections", ++w.connections));
                return r;
            }
            default:
                return fail(r, 404, "unknown path " + path);
        }
    }

    private Wifi wifi(String bssid) {
        return wifis.computeIfAbsent(bssid, b -> {
            Wifi w = new Wifi();
            w.bssid = b;
            w.uuid = UUID.randomUUID().toString().replace("-", "");
            return w;
        });
    }

    /** All string values, as the share screens read them. */
    private Map<String, Object> describe(Wifi w, boolean withPassword) {
        Map<String, Object> m = map("bssid", w.bssid, "ssid", w.ssid == null ? "" : w.ssid, "uuid", w.uuid,
                "wechatMiniCodeUrl", httpBase + "/wxcode/" + w.uuid + ".png");
        if (withPassword) {
            m.put("password", w.password);
        }
        return m;
    }

    private static Map<String, Object> fail(Map<String, Object> r, int ret, String msg) {
        r.put("base_resp", map("ret", ret, "msg", msg));
        return r;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    private static double number(JsonObject o, String key) {
        try {
            return Double.parseDouble(text(o, key));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
