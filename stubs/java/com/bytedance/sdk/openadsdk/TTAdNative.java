/**
 * Plain stand-in for the Pangle ad service's loader: no network, it answers on the main thread with
 * house ads made from the slot's code id (an error when the slot has none).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class TTAdNative {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Interaction type reported for the house ads: a landing page. */
    static final int LANDING_PAGE = 3;
    private static final int NO_CODE_ID = -1;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** A full-size "AD" label on a colour taken from the code id. */
    static TextView houseView(Context context, String codeId) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextSize(40);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF000000 | (codeId.hashCode() & 0x7F7F7F));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * timeOut is ignored and onTimeout is never called here, unlike the Pangle SDK, which reports
     * a splash load that runs past that time.
     */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeOut) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(adSlot.getCodeId())) {
                listener.onError(NO_CODE_ID, "no code id");
            } else {
                listener.onSplashAdLoad(new TTSplashAd(context, adSlot.getCodeId()));
            }
        });
    }

    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(adSlot.getCodeId())) {
                listener.onError(NO_CODE_ID, "no code id");
                return;
            }
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < adSlot.getAdCount(); i++) {
                ads.add(new TTFeedAd(context, adSlot.getCodeId(), i));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadInteractionAd(AdSlot adSlot, InteractionAdListener listener) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(adSlot.getCodeId())) {
                listener.onError(NO_CODE_ID, "no code id");
            } else {
                listener.onInteractionAdLoad(new TTInteractionAd(adSlot.getCodeId()));
            }
        });
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface InteractionAdListener {
        void onError(int code, String message);

        void onInteractionAdLoad(TTInteractionAd ad);
    }
}
