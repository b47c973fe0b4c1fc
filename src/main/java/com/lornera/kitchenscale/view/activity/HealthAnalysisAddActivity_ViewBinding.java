/*
 * Connects the activity's annotated fields and click handler to its layout through ButterKnife.
 * The constructor looks up each view by id, failing if a required view is missing or of the wrong
 * type, and assigns it to the activity. It also routes clicks on the four row buttons to
 * onViewClicked through debouncing listeners. unbind reverses this once by clearing the activity
 * fields and detaching the listeners; a second call throws.
 */
package com.lornera.kitchenscale.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornera.kitchenscale.R;

public class HealthAnalysisAddActivity_ViewBinding implements Unbinder {
  private HealthAnalysisAddActivity target;

  /**
   * Kept so that unbind can detach the click listeners after the activity's own fields are
   * cleared.
   */
  private View dateButtonView;
  private View timeButtonView;
  private View analysisOneButtonView;
  private View analysisTwoButtonView;

  @UiThread
  public HealthAnalysisAddActivity_ViewBinding(HealthAnalysisAddActivity target) {
    // Binding against the window's decor view lets the lookups reach every view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthAnalysisAddActivity_ViewBinding(final HealthAnalysisAddActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // One lookup serves both the field and the click listener. The description names both, so the
    // error for a missing view points at them.
    view = Utils.findRequiredView(source, R.id.btn_date, "field 'btnDate' and method 'onViewClicked'");
    target.btnDate = Utils.castView(view, R.id.btn_date, "field 'btnDate'", LinearLayout.class);
    dateButtonView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap does not open two pickers or popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_time, "field 'btnTime' and method 'onViewClicked'");
    target.btnTime = Utils.castView(view, R.id.btn_time, "field 'btnTime'", LinearLayout.class);
    timeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flagAnalysisOne = Utils.findRequiredViewAsType(source, R.id.flag_analysis_one, "field 'flagAnalysisOne'", TextView.class);
    target.tvAnalysisOne = Utils.findRequiredViewAsType(source, R.id.tv_analysis_one, "field 'tvAnalysisOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_analysis_one, "field 'btnAnalysisOne' and method 'onViewClicked'");
    target.btnAnalysisOne = Utils.castView(view, R.id.btn_analysis_one, "field 'btnAnalysisOne'", LinearLayout.class);
    analysisOneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flagAnalysisTwo = Utils.findRequiredViewAsType(source, R.id.flag_analysis_two, "field 'flagAnalysisTwo'", TextView.class);
    target.tvAnalysisTwo = Utils.findRequiredViewAsType(source, R.id.tv_analysis_two, "field 'tvAnalysisTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_analysis_two, "field 'btnAnalysisTwo' and method 'onViewClicked'");
    target.btnAnalysisTwo = Utils.castView(view, R.id.btn_analysis_two, "field 'btnAnalysisTwo'", LinearLayout.class);
    analysisTwoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rootView is the anchor the activity passes when it shows its popups.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthAnalysisAddActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of writing to fields
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.btnDate = null;
    target.tvTime = null;
    target.btnTime = null;
    target.flagAnalysisOne = null;
    target.tvAnalysisOne = null;
    target.btnAnalysisOne = null;
    target.flagAnalysisTwo = null;
    target.tvAnalysisTwo = null;
    target.btnAnalysisTwo = null;
    target.rootView = null;

    // Removing the listeners drops the references the anonymous listener classes hold to the
    // activity.
    dateButtonView.setOnClickListener(null);
    dateButtonView = null;
    timeButtonView.setOnClickListener(null);
    timeButtonView = null;
    analysisOneButtonView.setOnClickListener(null);
    analysisOneButtonView = null;
    analysisTwoButtonView.setOnClickListener(null);
    analysisTwoButtonView = null;
  }
}
