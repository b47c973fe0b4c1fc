/*
 * Butter Knife binding that looks up the tab layout and view pager by id, stores them in
 * DietAddActivity's fields, and nulls those fields again in unbind.
 */
package com.lornera.kitchenscale.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lornera.kitchenscale.R;

public class DietAddActivity_ViewBinding implements Unbinder {
  private DietAddActivity target;

  @UiThread
  public DietAddActivity_ViewBinding(DietAddActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DietAddActivity_ViewBinding(DietAddActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has a different type. The quoted text names the field
    // in that error.
    target.tl_tablay = Utils.findRequiredViewAsType(source, R.id.tl_tablay, "field 'tl_tablay'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DietAddActivity target = this.target;
    // A second unbind fails fast because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_tablay = null;
    target.viewPager = null;
  }
}
