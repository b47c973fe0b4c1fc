/*
 * Binds the XT analysis fragment's views by id and wires its four header buttons to onViewClicked;
 * unbind undoes both. The constructor finds each required view in the source layout, casts it to
 * the field's type and assigns it into the target. The clickable views are also kept in the
 * view-named fields so their listeners can be removed later. unbind may run only once; after it,
 * every bound field on the fragment is null.
 */
package com.lornera.kitchenscale.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.view.weight.NoScrollViewPager;

public class AanlysisHealthXTFragment_ViewBinding implements Unbinder {
  private AanlysisHealthXTFragment target;

  /**
   * Kept only so unbind can clear this button's click listener. The next three fields serve the
   * same purpose for the other buttons.
   */
  private View view2131296372;

  private View view2131296376;

  private View view2131296355;

  private View view2131296320;

  @UiThread
  public AanlysisHealthXTFragment_ViewBinding(final AanlysisHealthXTFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent, so the layout must contain
    // every bound id.
    view = Utils.findRequiredView(source, R.id.btn_today, "field 'btnToday' and method 'onViewClicked'");
    target.btnToday = Utils.castView(view, R.id.btn_today, "field 'btnToday'", TextView.class);
    view2131296372 = view;
    // Clicks pass through the debouncing listener, which forwards the tapped view to onViewClicked
    // so the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_week, "field 'btnWeek' and method 'onViewClicked'");
    target.btnWeek = Utils.castView(view, R.id.btn_week, "field 'btnWeek'", TextView.class);
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_month, "field 'btnMonth' and method 'onViewClicked'");
    target.btnMonth = Utils.castView(view, R.id.btn_month, "field 'btnMonth'", TextView.class);
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", ImageView.class);
    view2131296320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager and header get no listeners, so no extra reference to them is kept.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
    target.layHead = Utils.findRequiredViewAsType(source, R.id.lay_head, "field 'layHead'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AanlysisHealthXTFragment target = this.target;
    // target is nulled just below, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnToday = null;
    target.btnWeek = null;
    target.btnMonth = null;
    target.btnAdd = null;
    target.viewPager = null;
    target.layHead = null;

    // The anonymous listeners capture the fragment. Removing them stops the views from holding it
    // after unbind.
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
  }
}
