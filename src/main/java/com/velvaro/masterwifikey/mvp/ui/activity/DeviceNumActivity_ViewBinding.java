/*
 * Connects DeviceNumActivity's eight view fields to the views with matching ids, and clears them
 * again. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches any given root. findRequiredViewAsType fails when an id is absent or
 * its view has another type. unbind drops its target reference first, so a second call throws.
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

public class DeviceNumActivity_ViewBinding implements Unbinder {
  private DeviceNumActivity target;

  @UiThread
  public DeviceNumActivity_ViewBinding(DeviceNumActivity target) {
    // Uses the window's decor view as the root, so the lookups see whatever content the activity
    // has set by then.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceNumActivity_ViewBinding(DeviceNumActivity target, View source) {
    this.target = target;

    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.wifiSignalIv = Utils.findRequiredViewAsType(source, R.id.wifi_signal_iv, "field 'wifiSignalIv'", ImageView.class);
    target.wifiNameTv = Utils.findRequiredViewAsType(source, R.id.wifi_name_tv, "field 'wifiNameTv'", TextView.class);
    target.onlineDeviceNumTv = Utils.findRequiredViewAsType(source, R.id.online_device_num_tv, "field 'onlineDeviceNumTv'", TextView.class);
    target.onlineDeviceRv = Utils.findRequiredViewAsType(source, R.id.online_device_rv, "field 'onlineDeviceRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceNumActivity target = this.target;
    // A null target means unbind already ran; throwing makes a double unbind show up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to its views once the bindings are
    // cleared.
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.rightBtn = null;
    target.toolbar = null;
    target.wifiSignalIv = null;
    target.wifiNameTv = null;
    target.onlineDeviceNumTv = null;
    target.onlineDeviceRv = null;
  }
}
