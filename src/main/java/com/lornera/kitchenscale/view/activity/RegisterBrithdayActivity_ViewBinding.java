/*
 * Binds RegisterBrithdayActivity's sex row, bottom button and wheel container from the source
 * view, and unbind clears those fields again. No listeners are attached, so unbind only has to
 * null fields. Calling unbind a second time throws IllegalStateException.
 */
package com.lornera.kitchenscale.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.view.weight.BottomView;

public class RegisterBrithdayActivity_ViewBinding implements Unbinder {
  private RegisterBrithdayActivity target;

  @UiThread
  public RegisterBrithdayActivity_ViewBinding(RegisterBrithdayActivity target) {
    // Searches from the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterBrithdayActivity_ViewBinding(RegisterBrithdayActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all three views.
    target.laySex = Utils.findRequiredViewAsType(source, R.id.lay_sex, "field 'laySex'", LinearLayout.class);
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'layBottom'", BottomView.class);
    target.wheelviewContainer = Utils.findRequiredViewAsType(source, R.id.wheelview_container, "field 'wheelviewContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterBrithdayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.laySex = null;
    target.layBottom = null;
    target.wheelviewContainer = null;
  }
}
