/*
 * Binds the chart fragment's five view fields to views in the inflated layout by resource id and
 * clears them again on unbind. The constructor fills every field, and unbind may run only once for
 * each binding.
 */
package com.lornera.kitchenscale.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.lornera.kitchenscale.R;

public class AnalysisHealthChartFragment_ViewBinding implements Unbinder {
  private AnalysisHealthChartFragment target;

  @UiThread
  public AnalysisHealthChartFragment_ViewBinding(AnalysisHealthChartFragment target, View source) {
    this.target = target;

    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart_line, "field 'mChart'", LineChart.class);
    target.layChart = Utils.findRequiredViewAsType(source, R.id.lay_chart, "field 'layChart'", LinearLayout.class);
    target.lay_flag = Utils.findRequiredViewAsType(source, R.id.lay_flag, "field 'lay_flag'", LinearLayout.class);
    target.lay_xy_flag = Utils.findRequiredViewAsType(source, R.id.lay_xy_flag, "field 'lay_xy_flag'", LinearLayout.class);
    target.lay_xt_flag = Utils.findRequiredViewAsType(source, R.id.lay_xt_flag, "field 'lay_xt_flag'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisHealthChartFragment target = this.target;
    // target is cleared before the fields are nulled, so a second unbind call throws instead of
    // running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
    target.layChart = null;
    target.lay_flag = null;
    target.lay_xy_flag = null;
    target.lay_xt_flag = null;
  }
}
