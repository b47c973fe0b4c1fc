/*
 * Binds KitchenAnalysisActivity's tab strip and pager from the window's decor view, failing if
 * either id is missing or has the wrong type, and clears both fields on unbind.
 */
package com.lornera.kitchenscale.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.view.weight.NoScrollViewPager;

public class KitchenAnalysisActivity_ViewBinding implements Unbinder {
  private KitchenAnalysisActivity target;

  @UiThread
  public KitchenAnalysisActivity_ViewBinding(KitchenAnalysisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KitchenAnalysisActivity_ViewBinding(KitchenAnalysisActivity target, View source) {
    this.target = target;

    target.tl_tablay = Utils.findRequiredViewAsType(source, R.id.tl_tablay, "field 'tl_tablay'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KitchenAnalysisActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views after unbind.
    target.tl_tablay = null;
    target.viewPager = null;
  }
}
