/*
 * Binds KCandyFragment's three tab buttons, view pager and header to views found under the root.
 * Clicks on the three tabs and on btn_add all go to onViewClicked through debouncing listeners.
 * The clicked views are kept in fields so unbind can remove their listeners. btn_add has no field
 * on the fragment, only a listener. unbind clears the fragment fields, removes all four listeners,
 * and throws IllegalStateException if called twice.
 */
package com.lornera.kitchenscale.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.view.weight.NoScrollViewPager;

public class KCandyFragment_ViewBinding implements Unbinder {
  private KCandyFragment target;

  private View todayView;
  private View weekView;
  private View monthView;
  private View addView;

  @UiThread
  public KCandyFragment_ViewBinding(KCandyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and castView fails if the view is not a
    // TextView. The description strings name the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_today, "field 'btnToday' and method 'onViewClicked'");
    target.btnToday = Utils.castView(view, R.id.btn_today, "field 'btnToday'", TextView.class);
    todayView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_week, "field 'btnWeek' and method 'onViewClicked'");
    target.btnWeek = Utils.castView(view, R.id.btn_week, "field 'btnWeek'", TextView.class);
    weekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_month, "field 'btnMonth' and method 'onViewClicked'");
    target.btnMonth = Utils.castView(view, R.id.btn_month, "field 'btnMonth'", TextView.class);
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
    target.layHead = Utils.findRequiredViewAsType(source, R.id.lay_head, "field 'layHead'", RelativeLayout.class);
    // btn_add is looked up only to attach a click listener, because the fragment declares no field
    // for it.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KCandyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnToday = null;
    target.btnWeek = null;
    target.btnMonth = null;
    target.viewPager = null;
    target.layHead = null;

    // The listeners are removed from the stored views as well, so those views no longer call
    // onViewClicked on the released fragment.
    todayView.setOnClickListener(null);
    todayView = null;
    weekView.setOnClickListener(null);
    weekView = null;
    monthView.setOnClickListener(null);
    monthView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
