package com.velvaro.socket;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.velvaro.masterwifikey.mvp.model.api.service.socket.SocketConfig;
import com.velvaro.socket.netty.callback.listener.CENettyRecvDataListener;
import com.velvaro.socket.netty.response.CENettyResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import standin.ServerSetting;

/**
 * Client of the app's socket server: sends requests by path and hands each answer to its listener
 * on the main thread.
 * <p>
 * Wire format: one TCP connection to {@code ServerSetting.socketAddress(HOST, PORT)}, UTF-8, one
 * JSON object per line ('\n' ends a frame). The connection stays open for any number of requests;
 * answers may come in any order and are matched by id.
 * <pre>
 * request:  {"id":"7","path":"/device/register","data":{"uuid":"...","os":"android"}}
 * response: {"id":"7","base_resp":{"ret":0,"msg":"ok"}, ...result keys, e.g. "wifi":{...}}
 * </pre>
 * id is a decimal string, new for every request. ret 0 is success, anything else a failure (an
 * unknown path or a bad request). Answers with an unknown id are dropped. A request not answered
 * within SocketConfig.SOCKET_WAIT_TIME_OUT (the server unreachable included) gets ret -1 from the
 * client; a lost connection is opened again for the next request.
 */
public class CESocketLibrary {

    private static final String TAG = "CESocketLibrary";
    static final String HOST = "socket.app-host.example";
    static final int PORT = 9527;
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final long RETRY_DELAY_MS = 1000;
    private static final long ANSWER_TIMEOUT_MS = (long) SocketConfig.SOCKET_WAIT_TIME_OUT;

    private static CESocketLibrary instance;

    private final AtomicLong nextId = new AtomicLong();
    private final Map<String, CENettyRecvDataListener> pending = new ConcurrentHashMap<>();
    private final BlockingQueue<Frame> outbox = new LinkedBlockingQueue<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(
            r -> daemon(r, "CESocket-timer"));
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Socket socket;
    private Writer writer;

    private CESocketLibrary() {
        daemon(this::sendLoop, "CESocket-send").start();
    }

    public static synchronized CESocketLibrary getInstance() {
        if (instance == null) {
            instance = new CESocketLibrary();
        }
        return instance;
    }

    /**
     * Queues one request; the listener (may be null) hears its answer once.
     */
    public void asyncSendData(String path, JSONObject data, CENettyRecvDataListener listener) {
        String id = String.valueOf(nextId.incrementAndGet());
        String line;
        try {
            line = new JSONObject().put("id", id).put("path", path)
                    .put("data", data == null ? new JSONObject() : data).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        if (listener != null) {
            pending.put(id, listener);
            timer.schedule(() -> deliver(id, CENettyResponse.error("no answer in time")),
                    ANSWER_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        }
        outbox.add(new Frame(line, System.currentTimeMillis() + ANSWER_TIMEOUT_MS));
    }

    private void sendLoop() {
        while (true) {
            Frame frame;
            try {
                frame = outbox.take();
            } catch (InterruptedException e) {
                return;
            }
            // Retries until sent or too late to be answered
            while (System.currentTimeMillis() < frame.deadline) {
                try {
                    Writer out = connection();
                    out.write(frame.line);
                    out.write('\n');
                    out.flush();
                    break;
                } catch (IOException e) {
                    Log.w(TAG, "send failed: " + e);
                    close(socket);
                    try {
                        Thread.sleep(RETRY_DELAY_MS);
                    } catch (InterruptedException ie) {
                        return;
                    }
                }
            }
        }
    }

    private synchronized Writer connection() throws IOException {
        if (writer != null) {
            return writer;
        }
        Socket s = new Socket();
        try {
            s.connect(ServerSetting.socketAddress(HOST, PORT), CONNECT_TIMEOUT_MS);
        } catch (IOException | RuntimeException e) {
            s.close();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
        socket = s;
        writer = new BufferedWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8));
        daemon(() -> readLoop(s), "CESocket-recv").start();
        return writer;
    }

    private synchronized void close(Socket s) {
        if (s == null || s != socket) {
            return;
        }
        try {
            s.close();
        } catch (IOException ignored) {
        }
        socket = null;
        writer = null;
    }

    private void readLoop(Socket s) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                try {
                    JSONObject frame = new JSONObject(line);
                    deliver(frame.optString("id"), new CENettyResponse(frame));
                } catch (JSONException e) {
                    Log.w(TAG, "bad frame: " + line);
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "connection lost: " + e);
        }
        close(s);
    }

    private void deliver(String id, CENettyResponse response) {
        CENettyRecvDataListener listener = pending.remove(id);
        if (listener != null) {
            mainHandler.post(() -> listener.onReceived(response));
        }
    }

    private static Thread daemon(Runnable r, String name) {
        Thread thread = new Thread(r, name);
        thread.setDaemon(true);
        return thread;
    }

    private static final class Frame {
        final String line;
        final long deadline;

        Frame(String line, long deadline) {
            this.line = line;
            this.deadline = deadline;
        }
    }
}
