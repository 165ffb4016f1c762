/*
 * Connects SpeedUpActivity's view fields to the views in its layout, sends clicks on the ad header
 * to its onClick, and undoes both on unbind. The constructor looks up each id under a source view
 * and assigns the typed view to the matching field. unbind clears every field and the stored click
 * view. A binding can be unbound only once, because the target reference is cleared and a second
 * call throws.
 */
package com.velvaro.masterwifikey.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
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

import com.airbnb.lottie.LottieAnimationView;
import com.velvaro.masterwifikey.R;

public class SpeedUpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null marks the binding as released.
   */
  private SpeedUpActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's field has been set to null.
   */
  private View nativeAdTopContainerView;

  @UiThread
  public SpeedUpActivity_ViewBinding(SpeedUpActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeedUpActivity_ViewBinding(final SpeedUpActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, with the field name
    // in the message.
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_animation_view, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.wifiNameTv = Utils.findRequiredViewAsType(source, R.id.wifi_name_tv, "field 'wifiNameTv'", TextView.class);
    target.speedNumTv = Utils.findRequiredViewAsType(source, R.id.speed_num_tv, "field 'speedNumTv'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.pb1 = Utils.findRequiredViewAsType(source, R.id.pb_1, "field 'pb1'", ProgressBar.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.pb2 = Utils.findRequiredViewAsType(source, R.id.pb_2, "field 'pb2'", ProgressBar.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    target.pb3 = Utils.findRequiredViewAsType(source, R.id.pb_3, "field 'pb3'", ProgressBar.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
    target.pb4 = Utils.findRequiredViewAsType(source, R.id.pb_4, "field 'pb4'", ProgressBar.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv5'", ImageView.class);
    target.pb5 = Utils.findRequiredViewAsType(source, R.id.pb_5, "field 'pb5'", ProgressBar.class);
    target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv_6, "field 'iv6'", ImageView.class);
    target.pb6 = Utils.findRequiredViewAsType(source, R.id.pb_6, "field 'pb6'", ProgressBar.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", Button.class);
    target.topContainer = Utils.findRequiredViewAsType(source, R.id.top_container, "field 'topContainer'", FrameLayout.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", LinearLayout.class);
    target.adWifiName = Utils.findRequiredViewAsType(source, R.id.ad_wifi_name, "field 'adWifiName'", TextView.class);
    target.adPageName = Utils.findRequiredViewAsType(source, R.id.ad_page_name, "field 'adPageName'", TextView.class);
    // Looked up as a plain View first so that the same instance can be cast into the field and
    // also given the click listener.
    View view = Utils.findRequiredView(source, R.id.native_ad_top_container, "field 'nativeAdTopContainer' and method 'onClick'");
    target.nativeAdTopContainer = Utils.castView(view, R.id.native_ad_top_container, "field 'nativeAdTopContainer'", RelativeLayout.class);
    nativeAdTopContainerView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap calls onClick and
    // toggles the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.nativeAdRv = Utils.findRequiredViewAsType(source, R.id.native_ad_rv, "field 'nativeAdRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeedUpActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null releases the activity's references to the views of its layout.
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.lottieAnimationView = null;
    target.wifiNameTv = null;
    target.speedNumTv = null;
    target.iv1 = null;
    target.pb1 = null;
    target.iv2 = null;
    target.pb2 = null;
    target.iv3 = null;
    target.pb3 = null;
    target.iv4 = null;
    target.pb4 = null;
    target.iv5 = null;
    target.pb5 = null;
    target.iv6 = null;
    target.pb6 = null;
    target.rightBtn = null;
    target.topContainer = null;
    target.contentContainer = null;
    target.adWifiName = null;
    target.adPageName = null;
    target.nativeAdTopContainer = null;
    target.nativeAdRv = null;

    // Removing the listener stops later clicks from reaching onClick on an unbound activity.
    nativeAdTopContainerView.setOnClickListener(null);
    nativeAdTopContainerView = null;
  }
}
