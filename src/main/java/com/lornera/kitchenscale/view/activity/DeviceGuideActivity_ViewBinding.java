/*
 * Binds DeviceGuideActivity's btnSelect and layBottom fields to views found by id, and nulls them
 * on unbind. The one-argument constructor searches the window's decor view.
 */
package com.lornera.kitchenscale.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.view.weight.BottomView;

public class DeviceGuideActivity_ViewBinding implements Unbinder {
  private DeviceGuideActivity target;

  @UiThread
  public DeviceGuideActivity_ViewBinding(DeviceGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceGuideActivity_ViewBinding(DeviceGuideActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when an id is missing or has another view type,
    // so the layout must contain both views.
    target.btnSelect = Utils.findRequiredViewAsType(source, R.id.btn_select, "field 'btnSelect'", LinearLayout.class);
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'layBottom'", BottomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceGuideActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSelect = null;
    target.layBottom = null;
  }
}
