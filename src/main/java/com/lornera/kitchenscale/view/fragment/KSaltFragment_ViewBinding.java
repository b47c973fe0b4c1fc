/*
 * Wires a KSaltFragment's layout to its fields and clicks. The constructor looks up the today,
 * week, month and add buttons, the view pager and the header layout, stores them on the target,
 * and sends every button click to the target's onViewClicked. The four clicked views are also kept
 * here so that unbind can detach their listeners. unbind must run once, after construction, and it
 * clears both the target's fields and these references.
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

public class KSaltFragment_ViewBinding implements Unbinder {
  private KSaltFragment target;

  private View btnTodayView;
  private View btnWeekView;
  private View btnMonthView;
  private View btnAddView;

  @UiThread
  public KSaltFragment_ViewBinding(final KSaltFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id, and the quoted text names what needed it, so
    // a layout missing any of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_today, "field 'btnToday' and method 'onViewClicked'");
    target.btnToday = Utils.castView(view, R.id.btn_today, "field 'btnToday'", TextView.class);
    btnTodayView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_week, "field 'btnWeek' and method 'onViewClicked'");
    target.btnWeek = Utils.castView(view, R.id.btn_week, "field 'btnWeek'", TextView.class);
    btnWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_month, "field 'btnMonth' and method 'onViewClicked'");
    target.btnMonth = Utils.castView(view, R.id.btn_month, "field 'btnMonth'", TextView.class);
    btnMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
    target.layHead = Utils.findRequiredViewAsType(source, R.id.lay_head, "field 'layHead'", RelativeLayout.class);
    // The add button is looked up only for its click; no target field receives it, so its view is
    // held only in btnAddView.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    btnAddView = view;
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
    KSaltFragment target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnToday = null;
    target.btnWeek = null;
    target.btnMonth = null;
    target.viewPager = null;
    target.layHead = null;

    // Each listener is removed because the anonymous listeners reference the target, and views
    // kept after unbind would otherwise still call into it.
    btnTodayView.setOnClickListener(null);
    btnTodayView = null;
    btnWeekView.setOnClickListener(null);
    btnWeekView = null;
    btnMonthView.setOnClickListener(null);
    btnMonthView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
