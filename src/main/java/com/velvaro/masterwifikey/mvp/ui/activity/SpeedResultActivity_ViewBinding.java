/*
 * Looks up each @BindView view of a SpeedResultActivity by id and assigns it, failing at
 * construction if a view is absent or has the wrong type. unbind nulls every one of them again. No
 * listeners are bound here, so unbind only has to clear fields.
 */
package com.velvaro.masterwifikey.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaro.masterwifikey.R;

public class SpeedResultActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; cleared by unbind to mark the binding as spent.
   */
  private SpeedResultActivity target;

  /**
   * Binds against the decor view, so the content view must already be set, or the lookups fail.
   */
  @UiThread
  public SpeedResultActivity_ViewBinding(SpeedResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeedResultActivity_ViewBinding(SpeedResultActivity target, View source) {
    this.target = target;

    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.wifiSignalIv = Utils.findRequiredViewAsType(source, R.id.wifi_signal_iv, "field 'wifiSignalIv'", ImageView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.wifiNameTv = Utils.findRequiredViewAsType(source, R.id.wifi_name_tv, "field 'wifiNameTv'", TextView.class);
    target.netDelayTv = Utils.findRequiredViewAsType(source, R.id.net_delay_tv, "field 'netDelayTv'", TextView.class);
    target.downloadTv = Utils.findRequiredViewAsType(source, R.id.download_tv, "field 'downloadTv'", TextView.class);
    target.uploadTv = Utils.findRequiredViewAsType(source, R.id.upload_tv, "field 'uploadTv'", TextView.class);
    target.adWifiName = Utils.findRequiredViewAsType(source, R.id.ad_wifi_name, "field 'adWifiName'", TextView.class);
    target.adPageName = Utils.findRequiredViewAsType(source, R.id.ad_page_name, "field 'adPageName'", TextView.class);
    target.nativeAdTopContainer = Utils.findRequiredViewAsType(source, R.id.native_ad_top_container, "field 'nativeAdTopContainer'", RelativeLayout.class);
    target.nativeAdRv = Utils.findRequiredViewAsType(source, R.id.native_ad_rv, "field 'nativeAdRv'", RecyclerView.class);
  }

  /**
   * One-shot: a second call throws IllegalStateException. After it, the activity's view fields are
   * null, so code that runs later must not touch them.
   */
  @Override
  @CallSuper
  public void unbind() {
    SpeedResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.wifiSignalIv = null;
    target.rightBtn = null;
    target.toolbar = null;
    target.wifiNameTv = null;
    target.netDelayTv = null;
    target.downloadTv = null;
    target.uploadTv = null;
    target.adWifiName = null;
    target.adPageName = null;
    target.nativeAdTopContainer = null;
    target.nativeAdRv = null;
  }
}
