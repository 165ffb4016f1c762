/**
 * Stand-in for the other spelling of loadingdialog's dialog class, which the app imports for a field
 * it never sets: the same dialog as LoadingDailog.
 */
package com.android.tu.loadingdialog;

import android.content.Context;

public class LoadingDialog extends LoadingDailog {

    LoadingDialog(Context context, String message) {
        super(context, message);
    }
}
