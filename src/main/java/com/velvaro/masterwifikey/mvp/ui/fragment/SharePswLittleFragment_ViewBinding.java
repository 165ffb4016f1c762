/*
 * Connects a SharePswLittleFragment to its layout. The constructor looks up five views by id and
 * stores them in the fragment's fields, and sends taps on three clickable views to the fragment's
 * single onViewClicked. unbind reverses this and may run only once per binding.
 */
package com.velvaro.masterwifikey.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaro.masterwifikey.R;

/**
 * Keeps the target and the three clickable views so that unbind can later clear the fields and
 * detach the listeners.
 */
public class SharePswLittleFragment_ViewBinding implements Unbinder {
  private SharePswLittleFragment target;

  private View view2131231020;

  private View view2131231130;

  private View view2131231318;

  /**
   * Each required lookup fails at once if its id is missing from source. The quoted description
   * names the field or method in the error.
   */
  @UiThread
  public SharePswLittleFragment_ViewBinding(final SharePswLittleFragment target, View source) {
    this.target = target;

    View view;
    target.wifiSignalIv = Utils.findRequiredViewAsType(source, R.id.wifi_signal_iv, "field 'wifiSignalIv'", ImageView.class);
    target.wifiNameTv = Utils.findRequiredViewAsType(source, R.id.wifi_name_tv, "field 'wifiNameTv'", TextView.class);
    target.littleIv = Utils.findRequiredViewAsType(source, R.id.little_iv, "field 'littleIv'", ImageView.class);
    target.rootContainer = Utils.findRequiredView(source, R.id.root_container, "field 'rootContainer'");
    target.rlSaveContainer = Utils.findRequiredViewAsType(source, R.id.rl_save_container, "field 'rlSaveContainer'", RelativeLayout.class);
    // All three clickable views call the same onViewClicked with the tapped view, so that method
    // must tell them apart by id. The debouncing listener drops taps that arrive in quick
    // succession.
    view = Utils.findRequiredView(source, R.id.modify_name_click_region, "method 'onViewClicked'");
    view2131231020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_pic_btn, "method 'onViewClicked'");
    view2131231130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_btn, "method 'onViewClicked'");
    view2131231318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the target first, so a second call fails with the state exception instead of clearing
   * twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    SharePswLittleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wifiSignalIv = null;
    target.wifiNameTv = null;
    target.littleIv = null;
    target.rootContainer = null;
    target.rlSaveContainer = null;

    // Removing the listeners drops the anonymous listeners' hold on the fragment, so the views can
    // no longer reach it after unbinding.
    view2131231020.setOnClickListener(null);
    view2131231020 = null;
    view2131231130.setOnClickListener(null);
    view2131231130 = null;
    view2131231318.setOnClickListener(null);
    view2131231318 = null;
  }
}
