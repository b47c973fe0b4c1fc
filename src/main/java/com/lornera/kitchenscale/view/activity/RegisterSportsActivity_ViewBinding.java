/*
 * Connects RegisterSportsActivity's wheel, sex indicator and bottom bar to their layout views by
 * id, checking the type of each, and releases them in unbind. No listeners are attached here; the
 * activity sets its own.
 */
package com.lornera.kitchenscale.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.qqtheme.framework.widget.WheelView;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.view.weight.BottomView;

public class RegisterSportsActivity_ViewBinding implements Unbinder {
  private RegisterSportsActivity target;

  @UiThread
  public RegisterSportsActivity_ViewBinding(RegisterSportsActivity target) {
    // Searches the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSportsActivity_ViewBinding(RegisterSportsActivity target, View source) {
    this.target = target;

    target.laySex = Utils.findRequiredViewAsType(source, R.id.lay_sex, "field 'laySex'", LinearLayout.class);
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'layBottom'", BottomView.class);
    target.wheelviewSingle = Utils.findRequiredViewAsType(source, R.id.wheelview_single, "field 'wheelviewSingle'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSportsActivity target = this.target;
    // Guards against a second unbind, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.laySex = null;
    target.layBottom = null;
    target.wheelviewSingle = null;
  }
}
