/** Plain stand-in for the Pangle ad service's interstitial ad: shown as a plain dialog with an "AD" view. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

public final class TTInteractionAd {
    private final String codeId;
    private AdInteractionListener listener;

    TTInteractionAd(String codeId) {
        this.codeId = codeId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** Tapping the ad counts as a click and closes it. */
    public void showInteractionAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        TextView view = TTAdNative.houseView(activity, codeId);
        view.setMinimumHeight(600);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
            dialog.dismiss();
        });
        dialog.setContentView(view);
        dialog.setOnShowListener(d -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onAdDismiss();
            }
        });
        dialog.show();
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }
}
