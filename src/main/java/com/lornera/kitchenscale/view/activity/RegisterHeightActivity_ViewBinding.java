/*
 * Binds RegisterHeightActivity's sex row, bottom button, horizontal scale and value label by id,
 * and unbind nulls them. The binding keeps no listeners, so unbind has nothing to detach. Once
 * target is null, unbind throws on any further call.
 */
package com.lornera.kitchenscale.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.view.weight.BottomView;
import com.lornera.kitchenscale.view.weight.HorizontalScaleScrollView;

public class RegisterHeightActivity_ViewBinding implements Unbinder {
  private RegisterHeightActivity target;

  @UiThread
  public RegisterHeightActivity_ViewBinding(RegisterHeightActivity target) {
    // Uses the decor view as the search root, so calling this before setContentView makes every
    // required lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterHeightActivity_ViewBinding(RegisterHeightActivity target, View source) {
    this.target = target;

    target.laySex = Utils.findRequiredViewAsType(source, R.id.lay_sex, "field 'laySex'", LinearLayout.class);
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'layBottom'", BottomView.class);
    // The view with this id must be a HorizontalScaleScrollView or a subclass of it, or the lookup
    // throws.
    target.horizontalScale = Utils.findRequiredViewAsType(source, R.id.horizontalScale, "field 'horizontalScale'", HorizontalScaleScrollView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterHeightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the null check above rejects any later unbind.
    this.target = null;

    target.laySex = null;
    target.layBottom = null;
    target.horizontalScale = null;
    target.tvValue = null;
  }
}
