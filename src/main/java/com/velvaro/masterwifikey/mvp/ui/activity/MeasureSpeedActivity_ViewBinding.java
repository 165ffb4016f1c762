/*
 * Binds the activity's layout views into its fields by id and routes measure button clicks to
 * onViewClicked; unbind undoes both. The activity's null checks on its views depend on unbind
 * clearing these fields, which is how its background callbacks tell that the screen is gone.
 */
package com.velvaro.masterwifikey.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaro.masterwifikey.R;

public class MeasureSpeedActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null so a second unbind can be detected.
   */
  private MeasureSpeedActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View measureBtnView;

  @UiThread
  public MeasureSpeedActivity_ViewBinding(MeasureSpeedActivity target) {
    // Uses the window's decor view as the root to search for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeasureSpeedActivity_ViewBinding(final MeasureSpeedActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing or the view is of another type.
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scaleIv = Utils.findRequiredViewAsType(source, R.id.scale_iv, "field 'scaleIv'", ImageView.class);
    target.pointerIv = Utils.findRequiredViewAsType(source, R.id.pointer_iv, "field 'pointerIv'", ImageView.class);
    target.netDelayLoadingIv = Utils.findRequiredViewAsType(source, R.id.net_delay_loading_iv, "field 'netDelayLoadingIv'", ImageView.class);
    target.netDelayTv = Utils.findRequiredViewAsType(source, R.id.net_delay_tv, "field 'netDelayTv'", TextView.class);
    target.downloadLoadingIv = Utils.findRequiredViewAsType(source, R.id.download_loading_iv, "field 'downloadLoadingIv'", ImageView.class);
    target.downloadTv = Utils.findRequiredViewAsType(source, R.id.download_tv, "field 'downloadTv'", TextView.class);
    target.uploadLoadingIv = Utils.findRequiredViewAsType(source, R.id.upload_loading_iv, "field 'uploadLoadingIv'", ImageView.class);
    target.uploadTv = Utils.findRequiredViewAsType(source, R.id.upload_tv, "field 'uploadTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.measure_btn, "field 'measureBtn' and method 'onViewClicked'");
    target.measureBtn = Utils.castView(view, R.id.measure_btn, "field 'measureBtn'", Button.class);
    measureBtnView = view;
    // DebouncingOnClickListener ignores a click that follows too quickly after another, so a
    // double tap does not start and stop a run at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.measureSpeedTv = Utils.findRequiredViewAsType(source, R.id.measure_speed_tv, "field 'measureSpeedTv'", TextView.class);
    target.measureSpeedUnitTv = Utils.findRequiredViewAsType(source, R.id.measure_speed_unit_tv, "field 'measureSpeedUnitTv'", TextView.class);
    target.wifiNameTv = Utils.findRequiredViewAsType(source, R.id.wifi_name_tv, "field 'wifiNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeasureSpeedActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.scaleIv = null;
    target.pointerIv = null;
    target.netDelayLoadingIv = null;
    target.netDelayTv = null;
    target.downloadLoadingIv = null;
    target.downloadTv = null;
    target.uploadLoadingIv = null;
    target.uploadTv = null;
    target.measureBtn = null;
    target.measureSpeedTv = null;
    target.measureSpeedUnitTv = null;
    target.wifiNameTv = null;

    // Removes the click listener so the button no longer calls into the activity.
    measureBtnView.setOnClickListener(null);
    measureBtnView = null;
  }
}
