/** Stand-in for OkGo's request base (no registry here serves OkGo): params, headers, tag, sync and async execute. */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    /** Like OkGo, a null key or value is left out. */
    public R params(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    public R params(Map<String, String> map) {
        for (Map.Entry<String, String> e : map.entrySet()) {
            params(e.getKey(), e.getValue());
        }
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Method, URL and body of the OkHttp request. */
    protected abstract okhttp3.Request.Builder generateRequest();

    private Call rawCall() {
        okhttp3.Request.Builder builder = generateRequest().headers(headers.build());
        if (tag != null) {
            builder.tag(tag);
        }
        return OkGo.getInstance().getOkHttpClient().newCall(builder.build());
    }

    /** Synchronous: the raw OkHttp response. */
    public okhttp3.Response execute() throws IOException {
        return rawCall().execute();
    }

    /** Asynchronous: onStart, then onSuccess or onError, then onFinish, all on the main thread. */
    public void execute(final Callback<T> callback) {
        OkGo.getInstance().getDelivery().post(() -> callback.onStart(this));
        rawCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new Response<>(null, null, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                int code = raw.code();
                if (code == 404 || code >= 500) {
                    raw.close();
                    // OkGo reports a 404 or 5xx status with its own HttpException. This stub
                    // passes a plain IOException holding the code and message, so code that checks
                    // the exception's type sees a different class here.
                    deliver(callback, new Response<>(null, raw, new IOException("HTTP " + code + " " + raw.message())));
                    return;
                }
                try {
                    deliver(callback, new Response<>(callback.convertResponse(raw), raw, null));
                } catch (Throwable t) {
                    deliver(callback, new Response<>(null, raw, t));
                } finally {
                    raw.close();
                }
            }
        });
    }

    private void deliver(Callback<T> callback, Response<T> response) {
        OkGo.getInstance().getDelivery().post(() -> {
            if (response.isSuccessful()) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}
