/** Plain stand-in for the Pangle ad service's feed ad; a video one shows its house view and plays nothing. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTFeedAd extends TTNativeAd {
    private final Context context;
    private View videoView;

    TTFeedAd(Context context, String codeId, int index) {
        super(codeId, index);
        this.context = context;
    }

    @Override
    public View getAdView() {
        if (videoView == null && getImageMode() == IMAGE_MODE_VIDEO) {
            videoView = TTAdNative.houseView(context, codeId);
        }
        return videoView;
    }

    /** Nothing plays, so the listener is never called. */
    public void setVideoAdListener(VideoAdListener listener) {
    }

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);
    }
}
