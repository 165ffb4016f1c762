/*
 * Connects SharePswFragment's pager and its two indicator image fields to views found in the
 * source layout, with no click handlers. unbind nulls those three fields and drops the stored
 * target, so a second call throws IllegalStateException.
 */
package com.velvaro.masterwifikey.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaro.masterwifikey.R;

public class SharePswFragment_ViewBinding implements Unbinder {
  private SharePswFragment target;

  @UiThread
  public SharePswFragment_ViewBinding(SharePswFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.indicatorLittleIv = Utils.findRequiredViewAsType(source, R.id.indicator_little_iv, "field 'indicatorLittleIv'", ImageView.class);
    target.indicatorCodeIv = Utils.findRequiredViewAsType(source, R.id.indicator_code_iv, "field 'indicatorCodeIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePswFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as released, which is what the null
    // check above relies on.
    this.target = null;

    target.viewPager = null;
    target.indicatorLittleIv = null;
    target.indicatorCodeIv = null;
  }
}
