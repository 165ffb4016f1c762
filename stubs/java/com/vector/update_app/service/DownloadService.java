/**
 * Stand-in for update_app's DownloadService (no registry here serves update_app). Not an Android
 * service here: the download runs through the HttpManager into targetPath/newVersion/, and the
 * finished apk is handed to the system installer unless the callback takes over.
 */
package com.vector.update_app.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vector.update_app.HttpManager;
import com.vector.update_app.UpdateAppBean;

import java.io.File;

public final class DownloadService {
    private DownloadService() {
    }

    public static void download(final Context context, HttpManager httpManager, String targetPath,
                                UpdateAppBean updateApp, final DownloadCallback callback) {
        String url = updateApp.getApkFileUrl();
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        httpManager.download(url, targetPath + File.separator + updateApp.getNewVersion(), fileName,
                new HttpManager.FileCallback() {
                    private int oldRate = -1;

                    @Override
                    public void onBefore() {
                        callback.onStart();
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                        int rate = Math.round(progress * 100);
                        if (rate != oldRate) {
                            oldRate = rate;
                            callback.setMax(total);
                            callback.onProgress(progress, total);
                        }
                    }

                    @Override
                    public void onResponse(File file) {
                        if (callback.onFinish(file) && !callback.onInstallAppAndAppOnForeground(file)) {
                            install(context, file, callback);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        callback.onError(error);
                    }
                });
    }

    private static void install(Context context, File apk, DownloadCallback callback) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            callback.onError(e.toString());
        }
    }

    public interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long totalSize);

        void setMax(long totalSize);

        /** False stops here: nothing is installed. */
        boolean onFinish(File file);

        void onError(String msg);

        /** True when the caller installs the apk itself. */
        boolean onInstallAppAndAppOnForeground(File file);
    }
}
