/*
 * Binds KOilFragment's views from its layout. Each required view is looked up by id, cast and
 * stored in the target's fields, and clicks on four buttons are sent to onViewClicked through
 * debouncing listeners. The clicked views are kept so unbind can remove their listeners; unbind
 * also clears the target fields and may run only once.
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

public class KOilFragment_ViewBinding implements Unbinder {
  private KOilFragment target;

  /**
   * Held only so unbind can remove this view's listener.
   */
  private View viewToday;

  private View viewWeek;

  private View viewMonth;

  private View viewAdd;

  @UiThread
  public KOilFragment_ViewBinding(final KOilFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_today, "field 'btnToday' and method 'onViewClicked'");
    target.btnToday = Utils.castView(view, R.id.btn_today, "field 'btnToday'", TextView.class);
    viewToday = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_week, "field 'btnWeek' and method 'onViewClicked'");
    target.btnWeek = Utils.castView(view, R.id.btn_week, "field 'btnWeek'", TextView.class);
    viewWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_month, "field 'btnMonth' and method 'onViewClicked'");
    target.btnMonth = Utils.castView(view, R.id.btn_month, "field 'btnMonth'", TextView.class);
    viewMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
    target.layHead = Utils.findRequiredViewAsType(source, R.id.lay_head, "field 'layHead'", RelativeLayout.class);
    // The add button has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    viewAdd = view;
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
    KOilFragment target = this.target;
    // A second unbind throws IllegalStateException, because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnToday = null;
    target.btnWeek = null;
    target.btnMonth = null;
    target.viewPager = null;
    target.layHead = null;

    // Removing the listeners means the views no longer hold a reference to the fragment.
    viewToday.setOnClickListener(null);
    viewToday = null;
    viewWeek.setOnClickListener(null);
    viewWeek = null;
    viewMonth.setOnClickListener(null);
    viewMonth = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
