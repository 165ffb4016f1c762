/** Plain stand-in for the Pangle ad service's splash ad: an "AD" view that reports itself shown, then times out after a short while. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public final class TTSplashAd {
    private static final long SHOW_MILLIS = 3000;

    private final View view;

    TTSplashAd(Context context, String codeId) {
        view = TTAdNative.houseView(context, codeId);
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        view.setOnClickListener(v -> listener.onAdClicked(v, TTAdNative.LANDING_PAGE));
        TTAdNative.MAIN.post(() -> listener.onAdShow(view, TTAdNative.LANDING_PAGE));
        TTAdNative.MAIN.postDelayed(listener::onAdTimeOver, SHOW_MILLIS);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
