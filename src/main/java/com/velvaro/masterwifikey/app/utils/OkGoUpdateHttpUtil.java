/*
 * Adapts the update_app library's HTTP interface to OkGo. String requests report either the body
 * or an error message to the library's callback. File downloads forward start, progress, the saved
 * file and errors to the library's file callback.
 */
package com.velvaro.masterwifikey.app.utils;

import android.support.annotation.NonNull;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.Map;

/**
 * update_app 的网络接口，由 OkGo 完成请求和下载。
 */
public class OkGoUpdateHttpUtil implements HttpManager {

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull Callback callBack) {
        // OkGo appends the map to the URL as query parameters for a GET.
        OkGo.<String>get(url).params(params).execute(stringCallback(callBack));
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull Callback callBack) {
        // For a POST, OkGo sends the same map as form fields.
        OkGo.<String>post(url).params(params).execute(stringCallback(callBack));
    }

    /**
     * Shared by both string requests, so GET and POST report errors the same way.
     */
    private static StringCallback stringCallback(Callback callBack) {
        return new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                callBack.onResponse(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                // Runs OkGo's own error handling first, then passes a readable message on.
                super.onError(response);
                callBack.onError(errorOf(response));
            }
        };
    }

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull FileCallback callback) {
        // OkGo saves the download as fileName inside the path directory.
        OkGo.<File>get(url).execute(new com.lzy.okgo.callback.FileCallback(path, fileName) {
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                callback.onBefore();
            }

            @Override
            public void downloadProgress(Progress progress) {
                // fraction runs from 0 to 1, so 0.25 of a 40 MB file is passed on as 0.25 and the
                // total size.
                callback.onProgress(progress.fraction, progress.totalSize);
            }

            @Override
            public void onSuccess(Response<File> response) {
                callback.onResponse(response.body());
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                callback.onError(errorOf(response));
            }
        });
    }

    private static String errorOf(Response<?> response) {
        Throwable e = response.getException();
        // Uses the exception's message when there is one, otherwise a fixed fallback text.
        return e == null || e.getMessage() == null ? "网络异常" : e.getMessage();
    }
}
