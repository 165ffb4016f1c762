/*
 * Connects a ShareNoPswFragment to its inflated layout. The constructor stores the signal icon and
 * name text into the fragment's fields and puts a debounced click handler on the modify view that
 * calls onViewClicked. unbind releases all three and may run only once per binding.
 */
package com.velvaro.masterwifikey.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaro.masterwifikey.R;

public class ShareNoPswFragment_ViewBinding implements Unbinder {
  private ShareNoPswFragment target;

  /**
   * The fragment has no field for this view, so it is kept here for unbind to detach its click
   * listener.
   */
  private View modify;

  @UiThread
  public ShareNoPswFragment_ViewBinding(final ShareNoPswFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing from source or
    // has another view type.
    target.wifiSignalIv = Utils.findRequiredViewAsType(source, R.id.wifi_signal_iv, "field 'wifiSignalIv'", ImageView.class);
    target.wifiNameTv = Utils.findRequiredViewAsType(source, R.id.wifi_name_tv, "field 'wifiNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modify, "method 'onViewClicked'");
    modify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareNoPswFragment target = this.target;
    // The first unbind sets target to null, so any later call fails here instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wifiSignalIv = null;
    target.wifiNameTv = null;

    modify.setOnClickListener(null);
    modify = null;
  }
}
