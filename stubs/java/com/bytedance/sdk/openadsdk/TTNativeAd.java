/** Plain stand-in for the Pangle ad service's native ad: a text-only house ad named after its slot and place. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTNativeAd {
    /** The feed layouts in turn: small image, large image, group of images, video (the house ads carry no images). */
    private static final int[] IMAGE_MODES = {2, 3, 4, 5};
    static final int IMAGE_MODE_VIDEO = 5;

    private final String description;
    final String codeId;
    private final int imageMode;

    TTNativeAd(String codeId, int index) {
        description = "AD " + (index + 1) + " · " + codeId;
        this.codeId = codeId;
        imageMode = IMAGE_MODES[index % IMAGE_MODES.length];
    }

    public String getDescription() {
        return description;
    }

    public String getSource() {
        return "AD";
    }

    public int getImageMode() {
        return imageMode;
    }

    public List<TTImage> getImageList() {
        return Collections.emptyList();
    }

    /** No video view here; a video feed ad gives its house view. */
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
