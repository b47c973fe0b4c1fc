/*
 * Connects DietSettingActivity's three DietSetView fields to the diet_morning, diet_noon and
 * diet_night views and clears all three on unbind. The one-argument constructor searches the
 * window's decor view. findRequiredViewAsType fails if a view is missing or of another type, so
 * the layout must contain all three rows.
 */
package com.lornera.kitchenscale.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.view.weight.DietSetView;

public class DietSettingActivity_ViewBinding implements Unbinder {
  private DietSettingActivity target;

  @UiThread
  public DietSettingActivity_ViewBinding(DietSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DietSettingActivity_ViewBinding(DietSettingActivity target, View source) {
    this.target = target;

    target.dietMorning = Utils.findRequiredViewAsType(source, R.id.diet_morning, "field 'dietMorning'", DietSetView.class);
    target.dietNoon = Utils.findRequiredViewAsType(source, R.id.diet_noon, "field 'dietNoon'", DietSetView.class);
    target.dietNight = Utils.findRequiredViewAsType(source, R.id.diet_night, "field 'dietNight'", DietSetView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DietSettingActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws IllegalStateException
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dietMorning = null;
    target.dietNoon = null;
    target.dietNight = null;
  }
}
