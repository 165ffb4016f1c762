/*
 * Connects GoodsDetailActivity's nine view fields and seven click handlers to the views with
 * matching ids, and undoes them in unbind. iv_back_top and rl_discount_container serve as both
 * field and click source; each is looked up once, cast, then given a listener. The other five
 * click ids are kept only in private fields, so unbind can detach their listeners. fl_back calls
 * the no-argument onViewClicked, iv_back_top calls onBackTopClicked, and the rest call
 * onViewClicked(View), which switches on the id.
 */
package com.velvaro.masterwifikey.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.velvaro.masterwifikey.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  /**
   * One field per click source, held only so that unbind can remove its listener.
   */
  private View backTopClickView;

  private View discountClickView;

  private View flBackClickView;

  private View flShareClickView;

  private View llNotGetCouponClickView;

  private View llGetCouponClickView;

  private View flCollectClickView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.common_tab_layout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvReservePrice = Utils.findRequiredViewAsType(source, R.id.tv_reserve_price, "field 'tvReservePrice'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.llCouponContainer = Utils.findRequiredViewAsType(source, R.id.ll_coupon_container, "field 'llCouponContainer'", LinearLayout.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    // findRequiredView fails for a missing id and castView then checks the type; the description
    // string names both the field and the method for the failure message.
    view = Utils.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onBackTopClicked'");
    target.ivBackTop = Utils.castView(view, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    backTopClickView = view;
    // A debouncing listener ignores rapid repeat clicks, so one tap runs its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackTopClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_discount_container, "field 'rlDiscountContainer' and method 'onViewClicked'");
    target.rlDiscountContainer = Utils.castView(view, R.id.rl_discount_container, "field 'rlDiscountContainer'", RelativeLayout.class);
    discountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    // fl_back has no field; its handler is the no-argument overload, which finishes the screen.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    flBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_share, "method 'onViewClicked'");
    flShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_not_get_coupon, "method 'onViewClicked'");
    llNotGetCouponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_get_coupon, "method 'onViewClicked'");
    llGetCouponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_collect, "method 'onViewClicked'");
    flCollectClickView = view;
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
    GoodsDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTabLayout = null;
    target.recyclerView = null;
    target.tvReservePrice = null;
    target.tvCouponPrice = null;
    target.llCouponContainer = null;
    target.tvDiscountPrice = null;
    target.ivBackTop = null;
    target.rlDiscountContainer = null;
    target.tvCollect = null;

    // Listeners are removed before the references go, since each one holds the activity through
    // its captured target.
    backTopClickView.setOnClickListener(null);
    backTopClickView = null;
    discountClickView.setOnClickListener(null);
    discountClickView = null;
    flBackClickView.setOnClickListener(null);
    flBackClickView = null;
    flShareClickView.setOnClickListener(null);
    flShareClickView = null;
    llNotGetCouponClickView.setOnClickListener(null);
    llNotGetCouponClickView = null;
    llGetCouponClickView.setOnClickListener(null);
    llGetCouponClickView = null;
    flCollectClickView.setOnClickListener(null);
    flCollectClickView = null;
  }
}
