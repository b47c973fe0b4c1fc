/*
 * Binds HealthAnalysisActivity's tab strip and pager from the given root, or from the window's
 * decor view in the one-argument form. Both ids must exist with the stated types. unbind nulls
 * both fields and the target, so a second call throws IllegalStateException.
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

public class HealthAnalysisActivity_ViewBinding implements Unbinder {
  private HealthAnalysisActivity target;

  @UiThread
  public HealthAnalysisActivity_ViewBinding(HealthAnalysisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthAnalysisActivity_ViewBinding(HealthAnalysisActivity target, View source) {
    this.target = target;

    // Only the lookup happens here. initData links the tab strip to the pager afterwards.
    target.tl_tablay = Utils.findRequiredViewAsType(source, R.id.tl_tablay, "field 'tl_tablay'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthAnalysisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_tablay = null;
    target.viewPager = null;
  }
}
