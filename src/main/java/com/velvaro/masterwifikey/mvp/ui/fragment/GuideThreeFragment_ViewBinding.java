/*
 * Binds GuideThreeFragment's views from its inflated layout: the constructor looks up each
 * required view, stores it in the fragment's field and routes clicks on the three clickable ones
 * to onViewClicked, keeping those views so unbind can detach them.
 */
package com.velvaro.masterwifikey.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaro.masterwifikey.R;

public class GuideThreeFragment_ViewBinding implements Unbinder {
  private GuideThreeFragment target;

  /**
   * These fields hold the three clickable views so unbind can remove their click listeners after
   * the fragment's own fields are cleared.
   */
  private View view2131231277;

  private View view2131230777;

  private View view2131231027;

  @UiThread
  public GuideThreeFragment_ViewBinding(final GuideThreeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method from this
    // description when the id is absent from the layout, and castView does the same when the view
    // is not a Button.
    view = Utils.findRequiredView(source, R.id.use_btn, "field 'useBtn' and method 'onViewClicked'");
    target.useBtn = Utils.castView(view, R.id.use_btn, "field 'useBtn'", Button.class);
    view2131231277 = view;
    // DebouncingOnClickListener drops a click that follows another before the main thread has
    // moved on, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectCb = Utils.findRequiredViewAsType(source, R.id.select_cb, "field 'selectCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.agree_protocol_btn, "field 'agreeBtn' and method 'onViewClicked'");
    target.agreeBtn = Utils.castView(view, R.id.agree_protocol_btn, "field 'agreeBtn'", TextView.class);
    view2131230777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.private_protocol_btn, "field 'privateProtocolBtn' and method 'onViewClicked'");
    target.privateProtocolBtn = Utils.castView(view, R.id.private_protocol_btn, "field 'privateProtocolBtn'", TextView.class);
    view2131231027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideThreeFragment target = this.target;
    // A second unbind throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.useBtn = null;
    target.selectCb = null;
    target.agreeBtn = null;
    target.privateProtocolBtn = null;

    view2131231277.setOnClickListener(null);
    view2131231277 = null;
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
    view2131231027.setOnClickListener(null);
    view2131231027 = null;
  }
}
