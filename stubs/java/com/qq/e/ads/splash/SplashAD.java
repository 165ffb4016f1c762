/**
 * Plain stand-in for the Tencent GDT ad service's splash ad: no network; it puts an "AD" view in
 * the container, reports it presented and dismisses it after a short while (onNoAD without a
 * placement id or container).
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private static final long SHOW_MILLIS = 3000;

    public SplashAD(Activity activity, ViewGroup adContainer, String appId, String posId,
                    SplashADListener listener, int fetchDelay) {
        Handler main = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(posId) || adContainer == null) {
            main.post(() -> listener.onNoAD(new AdError(-1, "no placement id or container")));
            return;
        }
        TextView view = new TextView(activity);
        view.setText("AD");
        view.setTextSize(40);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF000000 | (posId.hashCode() & 0x7F7F7F));
        view.setOnClickListener(v -> listener.onADClicked());
        main.post(() -> {
            adContainer.removeAllViews();
            adContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADPresent();
            listener.onADExposure();
        });
        main.postDelayed(listener::onADDismissed, SHOW_MILLIS);
    }
}
