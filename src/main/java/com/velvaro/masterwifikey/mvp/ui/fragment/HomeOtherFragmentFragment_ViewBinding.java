/*
 * Connects the three views that HomeOtherFragmentFragment marks with @BindView to its fields, and
 * clears them again. The constructor looks up each view by id under the given root view and casts
 * it, and it fails if a view is missing or of the wrong type. unbind nulls those fields and the
 * stored target.
 */
package com.velvaro.masterwifikey.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.velvaro.masterwifikey.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeOtherFragmentFragment_ViewBinding implements Unbinder {
  private HomeOtherFragmentFragment target;

  @UiThread
  public HomeOtherFragmentFragment_ViewBinding(HomeOtherFragmentFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOtherFragmentFragment target = this.target;
    // The target is nulled right after this check, so a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadingView = null;
  }
}
