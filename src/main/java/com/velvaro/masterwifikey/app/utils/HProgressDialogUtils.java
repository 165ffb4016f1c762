/*
 * Keeps a single horizontal progress dialog in a static field for download progress. Showing a new
 * one first closes any old one, and progress updates go to whichever dialog is current.
 */
package com.velvaro.masterwifikey.app.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 下载进度用的水平进度框，同一时间只有一个。
 */
public class HProgressDialogUtils {

    /**
     * Holds the dialog's Context, so the dialog stays reachable until cancel() clears it.
     */
    private static ProgressDialog sDialog;

    public static void showHorizontalProgressDialog(Context context, String msg, boolean cancelable) {
        // Dismisses any earlier dialog so only one stays on screen.
        cancel();
        sDialog = new ProgressDialog(context);
        sDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // With max 100, setProgress takes a percentage, so 42 fills 42% of the bar.
        sDialog.setMax(100);
        sDialog.setMessage(msg);
        sDialog.setCancelable(cancelable);
        sDialog.setCanceledOnTouchOutside(false);
        sDialog.show();
    }

    /** 0-100 */
    public static void setProgress(int progress) {
        if (sDialog != null) {
            sDialog.setProgress(progress);
        }
    }

    public static void cancel() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so later setProgress calls become
        // no-ops.
        sDialog = null;
    }
}
