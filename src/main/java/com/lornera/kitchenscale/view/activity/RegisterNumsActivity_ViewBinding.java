/*
 * Looks up the four views RegisterNumsActivity uses in its layout and writes them into the
 * activity's fields, then clears those fields again in unbind. Each lookup fails if the id is
 * missing or the view has the wrong type. The one-argument constructor searches the window's decor
 * view, and unbind may run only once per binding.
 */
package com.lornera.kitchenscale.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.qqtheme.framework.widget.WheelView;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.view.weight.BottomView;

public class RegisterNumsActivity_ViewBinding implements Unbinder {
  private RegisterNumsActivity target;

  @UiThread
  public RegisterNumsActivity_ViewBinding(RegisterNumsActivity target) {
    // Uses the whole window's decor view as the search root, so setContentView must already have
    // run or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterNumsActivity_ViewBinding(RegisterNumsActivity target, View source) {
    this.target = target;

    target.laySex = Utils.findRequiredViewAsType(source, R.id.lay_sex, "field 'laySex'", LinearLayout.class);
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'layBottom'", BottomView.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
    target.wheelviewSingle = Utils.findRequiredViewAsType(source, R.id.wheelview_single, "field 'wheelviewSingle'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterNumsActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.laySex = null;
    target.layBottom = null;
    target.tvFlag = null;
    target.wheelviewSingle = null;
  }
}
