/*
 * Binds HealthAnalysisXTAddActivity's views. The constructor looks up each annotated field by id
 * and wires the date, time and value rows to onViewClicked through debounced click listeners, and
 * unbind reverses both steps. The row views are held only here, not on the activity, so unbind can
 * detach their listeners.
 */
package com.lornera.kitchenscale.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornera.kitchenscale.R;

public class HealthAnalysisXTAddActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind, which marks the bindings as cleared.
   */
  private HealthAnalysisXTAddActivity target;

  private View btnDate;

  private View btnTime;

  private View btnAnalysisOne;

  @UiThread
  public HealthAnalysisXTAddActivity_ViewBinding(HealthAnalysisXTAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthAnalysisXTAddActivity_ViewBinding(final HealthAnalysisXTAddActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type; the quoted text names the
    // field in that error.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAnalysisOne = Utils.findRequiredViewAsType(source, R.id.tv_analysis_one, "field 'tvAnalysisOne'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.imgDinnerAfter = Utils.findRequiredViewAsType(source, R.id.img_dinner_after, "field 'imgDinnerAfter'", ImageView.class);
    target.btnDinnerAfter = Utils.findRequiredViewAsType(source, R.id.btn_dinner_after, "field 'btnDinnerAfter'", LinearLayout.class);
    target.imgEmptyStomach = Utils.findRequiredViewAsType(source, R.id.img_empty_stomach, "field 'imgEmptyStomach'", ImageView.class);
    target.btnEmptyStomach = Utils.findRequiredViewAsType(source, R.id.btn_empty_stomach, "field 'btnEmptyStomach'", LinearLayout.class);
    // Each debounced listener forwards the click to onViewClicked, which switches on the clicked
    // view's id, so one method serves all three rows.
    view = Utils.findRequiredView(source, R.id.btn_date, "method 'onViewClicked'");
    btnDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_time, "method 'onViewClicked'");
    btnTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_analysis_one, "method 'onViewClicked'");
    btnAnalysisOne = view;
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
    HealthAnalysisXTAddActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvTime = null;
    target.tvAnalysisOne = null;
    target.rootView = null;
    target.imgDinnerAfter = null;
    target.btnDinnerAfter = null;
    target.imgEmptyStomach = null;
    target.btnEmptyStomach = null;

    // Listeners are removed before the references are dropped, so the row views no longer point
    // back at the activity.
    btnDate.setOnClickListener(null);
    btnDate = null;
    btnTime.setOnClickListener(null);
    btnTime = null;
    btnAnalysisOne.setOnClickListener(null);
    btnAnalysisOne = null;
  }
}
