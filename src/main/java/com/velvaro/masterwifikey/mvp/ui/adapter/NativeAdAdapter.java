/*
 * Shows feed ads from the ad SDK in a list and picks one of four row layouts for each ad from its
 * image mode. Small-image and large-image rows load the first valid image, group rows load the
 * first three, and video rows attach the SDK's own ad view. After any layout is bound, the whole
 * row is registered for clicks. Each click is logged to analytics under a page name derived from
 * the ad type given at construction, and download ads are handed the hosting activity.
 */
package com.velvaro.masterwifikey.mvp.ui.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.velvaro.adlibrary.AdManager;
import com.velvaro.masterwifikey.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class NativeAdAdapter extends BaseQuickAdapter<TTFeedAd, BaseViewHolder> {
    private ImageLoader mImageLoader;

    private AdManager.NativeAdType mAdType;

    public NativeAdAdapter(@Nullable List<TTFeedAd> data, AdManager.NativeAdType adType) {
        super(data);

        // Logs each ad's image mode at debug level; nothing else reads the result of this loop.
        Iterator<TTFeedAd> iterator = getData().iterator();
        while (iterator.hasNext()) {
            Timber.d("" + iterator.next().getImageMode());
        }

        this.mAdType = adType;

        // The image loader comes from the application component, reached through the global
        // application instance, so the constructor needs no context.
        this.mImageLoader = ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).imageLoader();

        setMultiTypeDelegate(new MultiTypeDelegate<TTFeedAd>() {
            @Override
            protected int getItemType(TTFeedAd feedAd) {

                // The image mode is used directly as the view type, so each mode is paired with a
                // layout in the registrations below and the delegate inflates that layout.
                return feedAd.getImageMode();

            }
        });

        // 4: group images, 3: large image, 2: small image, 5: video
        getMultiTypeDelegate().registerItemType(4, R.layout.item_native_multi_pic)
                .registerItemType(3, R.layout.item_native_large_pic)
                .registerItemType(2, R.layout.item_native_small_pic)
                .registerItemType(5, R.layout.item_native_large_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, TTFeedAd item) {
        // The switch keys on the holder's view type, which equals the ad's image mode chosen by
        // the delegate.
        switch (helper.getItemViewType()) {
            case 2:// 小图

                // When the ad reports no source, a fixed fallback label fills the source view.
                helper.setText(R.id.ad_title, item.getDescription())
                        .setText(R.id.ad_source_tv, item.getSource() != null ? item.getSource() : "广告来源");

                // Only the first image is used. The load is skipped when the list is null or empty
                // or the image is missing or not valid, which leaves the image view as it was last
                // bound.
                if (item.getImageList() != null && !item.getImageList().isEmpty()) {
                    TTImage image = item.getImageList().get(0);
                    if (image != null && image.isValid()) {

                        mImageLoader.loadImage(mContext,
                                ImageConfigImpl.builder()
                                        .url(image.getImageUrl())
                                        .imageView(helper.getView(R.id.ad_img))
                                        .build());
                    }
                }

                break;

            // Same binding as the small-image case; only the inflated layout differs.
            case 3:// 大图

                helper.setText(R.id.ad_title, item.getDescription())
                        .setText(R.id.ad_source_tv, item.getSource() != null ? item.getSource() : "广告来源");

                if (item.getImageList() != null && !item.getImageList().isEmpty()) {
                    TTImage image = item.getImageList().get(0);
                    if (image != null && image.isValid()) {

                        mImageLoader.loadImage(mContext,
                                ImageConfigImpl.builder()
                                        .url(image.getImageUrl())
                                        .imageView(helper.getView(R.id.ad_img))
                                        .build());
                    }
                }

                break;
            case 5:// 视频

                Timber.d("IMAGE_MODE_VIDEO" + helper.getAdapterPosition());
                helper.setText(R.id.ad_title, item.getDescription())
                        .setText(R.id.ad_source_tv, item.getSource() != null ? item.getSource() : "广告来源");

                // A new listener is set each time the row binds, and its callbacks only write
                // debug logs.
                item.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                    @Override
                    public void onVideoLoad(TTFeedAd ad) {
                        Timber.d("onVideoLoad");
                    }

                    @Override
                    public void onVideoError(int errorCode, int extraCode) {
                        Timber.d("onVideoError");
                    }

                    @Override
                    public void onVideoAdStartPlay(TTFeedAd ad) {
                        Timber.d("onVideoAdStartPlay");
                    }

                    @Override
                    public void onVideoAdPaused(TTFeedAd ad) {
                        Timber.d("onVideoAdPaused");
                    }

                    @Override
                    public void onVideoAdContinuePlay(TTFeedAd ad) {
                        Timber.d("onVideoAdContinuePlay");
                    }
                });

                FrameLayout videoContainer = helper.getView(R.id.ad_video);
                if (videoContainer != null) {
                    View videoView = item.getAdView();
                    // A view can have only one parent, so the SDK's ad view is added only when it
                    // is detached. The container is cleared first so that a recycled row does not
                    // keep an earlier video. If the ad view is still attached elsewhere, the
                    // container is left unchanged.
                    if (videoView != null && videoView.getParent() == null) {
                        videoContainer.removeAllViews();
                        videoContainer.addView(videoView);
                    }
                }

                break;

            case 4:// 组图
                helper.setText(R.id.ad_title, item.getDescription())
                        .setText(R.id.ad_source_tv, item.getSource() != null ? item.getSource() : "广告来源");
                // Group ads need at least three images, and with fewer none are loaded. Each of
                // the first three is loaded on its own, so an invalid image leaves only its own
                // view unset.
                if (item.getImageList() != null && item.getImageList().size() >= 3) {
                    TTImage image1 = item.getImageList().get(0);
                    TTImage image2 = item.getImageList().get(1);
                    TTImage image3 = item.getImageList().get(2);

                    if (image1 != null && image1.isValid()) {

                        mImageLoader.loadImage(mContext,
                                ImageConfigImpl.builder()
                                        .url(image1.getImageUrl())
                                        .imageView(helper.getView(R.id.ad_img_1))
                                        .build());
                    }
                    if (image2 != null && image2.isValid()) {

                        mImageLoader.loadImage(mContext,
                                ImageConfigImpl.builder()
                                        .url(image2.getImageUrl())
                                        .imageView(helper.getView(R.id.ad_img_2))
                                        .build());
                    }
                    if (image3 != null && image3.isValid()) {
                        mImageLoader.loadImage(mContext,
                                ImageConfigImpl.builder()
                                        .url(image3.getImageUrl())
                                        .imageView(helper.getView(R.id.ad_img_3))
                                        .build());
                    }
                }

                break;

        }

        //**** 注册事件监听

        List<View> clickViews = new ArrayList<>();
        // The whole row serves as both the click view and the creative view, so a tap anywhere on
        // it is passed to the SDK.
        clickViews.add(helper.itemView);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(helper.itemView);

        item.registerViewForInteraction(((ViewGroup) helper.itemView), clickViews, creativeViews,
                new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        // Ordinary clicks and creative clicks log the same analytics event, tagged
                        // with the page name for this adapter's ad type.
                        MobclickAgent.onEvent(mContext, "Protogenesis_AD_Click", getNativePageName());
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        MobclickAgent.onEvent(mContext, "Protogenesis_AD_Click", getNativePageName());
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                    }
                });

        // 设置下载监听 (4: download interaction type)
        if (item.getInteractionType() != 4) return;

        // The download ad gets an activity only when the adapter's context is one; otherwise none
        // is set for this ad.
        if (mContext instanceof Activity) {
            item.setActivityForDownloadApp((Activity) mContext);
        }
    }

    private String getNativePageName() {
        // Maps the ad type to the page label used in analytics. For example, SPEED_UP gives
        // network_speed_up, and any other type falls through to unknown.
        switch (mAdType) {
            case MEASURE_SPEED:
                return "measure_network_speed";
            case SPEED_UP:
                return "network_speed_up";

            case SECURITY_CHECK:
                return "security_check";

        }
        return "unknown";
    }
}
