/** Plain stand-in for the Pangle ad service's native ad: a text-only house ad named after its slot and place. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTNativeAd {
    /** Small-image layout; the house ads have no images. */
    private static final int IMAGE_MODE_SMALL_IMG = 2;

    private final String description;

    TTNativeAd(String codeId, int index) {
        description = "AD " + (index + 1) + " · " + codeId;
    }

    public String getDescription() {
        return description;
    }

    public String getSource() {
        return "AD";
    }

    public int getImageMode() {
        return IMAGE_MODE_SMALL_IMG;
    }

    public List<TTImage> getImageList() {
        return Collections.emptyList();
    }

    /** No video view: the house ads are not video ads. */
    public View getAdView() {
        return null;
    }

    public int getInteractionType() {
        return TTAdNative.LANDING_PAGE;
    }

    /** Only download ads use it; there are none here. */
    public void setActivityForDownloadApp(Activity activity) {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews,
                                           List<View> creativeViews, AdInteractionListener listener) {
        for (View view : creativeViews) {
            view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        TTAdNative.MAIN.post(() -> listener.onAdShow(this));
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
