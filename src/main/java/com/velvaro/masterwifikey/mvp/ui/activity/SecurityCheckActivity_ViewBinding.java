/*
 * Binds the views of a SecurityCheckActivity to its fields using Butter Knife's lookup helpers,
 * and sends taps on four of those views to the activity's onViewClicked method. The constructor
 * does every lookup at once, against either the decor view or a given root. A missing view, or one
 * of the wrong type, fails right there. Four View fields keep the clickable views, so unbind can
 * detach their listeners after nulling every field it bound on the activity. unbind may run only
 * once per binding; a second call throws.
 */
package com.velvaro.masterwifikey.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaro.masterwifikey.R;

public class SecurityCheckActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private SecurityCheckActivity target;

    /**
     * Holds the look_online_device_btn view so unbind can remove its click listener; null after
     * unbind.
     */
    private View view2131230971;

    /**
     * Holds the check_speed_again_btn view for the same listener removal in unbind.
     */
    private View view2131230836;

    /**
     * Holds the speed_up_btn view for the same listener removal in unbind.
     */
    private View view2131231102;

    /**
     * Holds the native_ad_top_container view for the same listener removal in unbind.
     */
    private View view2131230990;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set,
     * or every required lookup fails.
     */
    @UiThread
    public SecurityCheckActivity_ViewBinding(SecurityCheckActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecurityCheckActivity_ViewBinding(final SecurityCheckActivity target, View source) {
        this.target = target;

        // Reused for each of the four clickable views: the view is found once, cast into its
        // activity field, saved into its own view field and given a listener.
        View view;
        target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.checkingIv = Utils.findRequiredViewAsType(source, R.id.checking_iv, "field 'checkingIv'", ImageView.class);
        target.radarIv = Utils.findRequiredViewAsType(source, R.id.radar_iv, "field 'radarIv'", ImageView.class);
        target.checkingTipsTv = Utils.findRequiredViewAsType(source, R.id.checking_tips_tv, "field 'checkingTipsTv'", TextView.class);
        target.onlinePb = Utils.findRequiredViewAsType(source, R.id.online_pb, "field 'onlinePb'", ProgressBar.class);
        target.onlineDeviceNumTv = Utils.findRequiredViewAsType(source, R.id.online_device_num_tv, "field 'onlineDeviceNumTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.look_online_device_btn, "field 'lookOnlineDeviceBtn' and method 'onViewClicked'");
        target.lookOnlineDeviceBtn = Utils.castView(view, R.id.look_online_device_btn, "field 'lookOnlineDeviceBtn'", TextView.class);
        view2131230971 = view;
        // DebouncingOnClickListener ignores clicks that arrive before the current click has been
        // handled and the main thread has run again, so a fast double tap calls onViewClicked
        // once. All four listeners pass the tapped view, so onViewClicked has to tell them apart
        // by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.onlineResultContainer = Utils.findRequiredViewAsType(source, R.id.online_result_container, "field 'onlineResultContainer'", RelativeLayout.class);
        target.tvSpeedTitle = Utils.findRequiredViewAsType(source, R.id.tv_speed_title, "field 'tvSpeedTitle'", TextView.class);
        target.speedTv = Utils.findRequiredViewAsType(source, R.id.speed_tv, "field 'speedTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.check_speed_again_btn, "field 'checkSpeedAgainBtn' and method 'onViewClicked'");
        target.checkSpeedAgainBtn = Utils.castView(view, R.id.check_speed_again_btn, "field 'checkSpeedAgainBtn'", TextView.class);
        view2131230836 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.speedPb = Utils.findRequiredViewAsType(source, R.id.speed_pb, "field 'speedPb'", ProgressBar.class);
        target.speedChatTv = Utils.findRequiredViewAsType(source, R.id.speed_chat_tv, "field 'speedChatTv'", TextView.class);
        target.speedNetworkTv = Utils.findRequiredViewAsType(source, R.id.speed_network_tv, "field 'speedNetworkTv'", TextView.class);
        target.speedGameTv = Utils.findRequiredViewAsType(source, R.id.speed_game_tv, "field 'speedGameTv'", TextView.class);
        target.speedVideoTv = Utils.findRequiredViewAsType(source, R.id.speed_video_tv, "field 'speedVideoTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.speed_up_btn, "field 'speedUpBtn' and method 'onViewClicked'");
        target.speedUpBtn = Utils.castView(view, R.id.speed_up_btn, "field 'speedUpBtn'", TextView.class);
        view2131231102 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.networkSpeedResultContainer = Utils.findRequiredViewAsType(source, R.id.network_speed_result_container, "field 'networkSpeedResultContainer'", RelativeLayout.class);
        target.securityPb = Utils.findRequiredViewAsType(source, R.id.security_pb, "field 'securityPb'", ProgressBar.class);
        target.ivSafe1 = Utils.findRequiredViewAsType(source, R.id.iv_safe_1, "field 'ivSafe1'", ImageView.class);
        target.ivSafe2 = Utils.findRequiredViewAsType(source, R.id.iv_safe_2, "field 'ivSafe2'", ImageView.class);
        target.ivSafe3 = Utils.findRequiredViewAsType(source, R.id.iv_safe_3, "field 'ivSafe3'", ImageView.class);
        target.securityResultContainer = Utils.findRequiredViewAsType(source, R.id.security_result_container, "field 'securityResultContainer'", LinearLayout.class);
        target.networkInfoPb = Utils.findRequiredViewAsType(source, R.id.network_info_pb, "field 'networkInfoPb'", ProgressBar.class);
        target.ipAddressTv = Utils.findRequiredViewAsType(source, R.id.ip_address_tv, "field 'ipAddressTv'", TextView.class);
        target.macAddressTv = Utils.findRequiredViewAsType(source, R.id.mac_address_tv, "field 'macAddressTv'", TextView.class);
        target.networkInfoResultContainer = Utils.findRequiredViewAsType(source, R.id.network_info_result_container, "field 'networkInfoResultContainer'", LinearLayout.class);
        // The field name topContainer differs from the id check_top_container, so renaming either
        // one means editing this line.
        target.topContainer = Utils.findRequiredViewAsType(source, R.id.check_top_container, "field 'topContainer'", FrameLayout.class);
        // Typed as ViewGroup, so any container class in the layout satisfies the cast.
        target.resultContainer = Utils.findRequiredViewAsType(source, R.id.check_result_container, "field 'resultContainer'", ViewGroup.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", Button.class);
        target.adWifiName = Utils.findRequiredViewAsType(source, R.id.ad_wifi_name, "field 'adWifiName'", TextView.class);
        target.adPageName = Utils.findRequiredViewAsType(source, R.id.ad_page_name, "field 'adPageName'", TextView.class);
        target.nativeAdRv = Utils.findRequiredViewAsType(source, R.id.native_ad_rv, "field 'nativeAdRv'", RecyclerView.class);
        // The only clickable view cast to ViewGroup rather than TextView, so the layout may use
        // any container here.
        view = Utils.findRequiredView(source, R.id.native_ad_top_container, "field 'nativeAdTopContainer' and method 'onViewClicked'");
        target.nativeAdTopContainer = Utils.castView(view, R.id.native_ad_top_container, "field 'nativeAdTopContainer'", ViewGroup.class);
        view2131230990 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.speedTop = Utils.findRequiredViewAsType(source, R.id.speed_top, "field 'speedTop'", TextView.class);
        target.speedTopContainer = Utils.findRequiredViewAsType(source, R.id.speed_top_container, "field 'speedTopContainer'", ViewGroup.class);
    }

    /**
     * Clears the target first, then nulls every activity field set in the constructor, so the
     * activity keeps no view references after teardown. Last, it detaches the four listeners,
     * which would otherwise keep the activity reachable through the captured target.
     */
    @Override
    @CallSuper
    public void unbind() {
        SecurityCheckActivity target = this.target;
        // A second unbind fails here instead of silently repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarBack = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.checkingIv = null;
        target.radarIv = null;
        target.checkingTipsTv = null;
        target.onlinePb = null;
        target.onlineDeviceNumTv = null;
        target.lookOnlineDeviceBtn = null;
        target.onlineResultContainer = null;
        target.tvSpeedTitle = null;
        target.speedTv = null;
        target.checkSpeedAgainBtn = null;
        target.speedPb = null;
        target.speedChatTv = null;
        target.speedNetworkTv = null;
        target.speedGameTv = null;
        target.speedVideoTv = null;
        target.speedUpBtn = null;
        target.networkSpeedResultContainer = null;
        target.securityPb = null;
        target.ivSafe1 = null;
        target.ivSafe2 = null;
        target.ivSafe3 = null;
        target.securityResultContainer = null;
        target.networkInfoPb = null;
        target.ipAddressTv = null;
        target.macAddressTv = null;
        target.networkInfoResultContainer = null;
        target.topContainer = null;
        target.resultContainer = null;
        target.rightBtn = null;
        target.adWifiName = null;
        target.adPageName = null;
        target.nativeAdRv = null;
        target.nativeAdTopContainer = null;
        target.speedTop = null;
        target.speedTopContainer = null;

        // Uses the binding's own view references, because the activity's fields were already
        // nulled above.
        view2131230971.setOnClickListener(null);
        view2131230971 = null;
        view2131230836.setOnClickListener(null);
        view2131230836 = null;
        view2131231102.setOnClickListener(null);
        view2131231102 = null;
        view2131230990.setOnClickListener(null);
        view2131230990 = null;
    }
}
