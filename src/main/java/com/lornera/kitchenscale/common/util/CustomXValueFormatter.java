/*
 * Turns chart X-axis positions into text labels from a list given at construction, for the
 * MPAndroidChart axis.
 */
package com.lornera.kitchenscale.common.util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.lornera.kitchenscale.common.Logger;

import java.util.List;

public class CustomXValueFormatter implements IAxisValueFormatter {
    private List<String> labels;

    public CustomXValueFormatter(List<String> labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        Logger.I("wshy", value+"       "+labels.size());
        if (labels == null || labels.size() == 0) {
            return "";
        }
        // With one label, every axis value returns that label; otherwise the value is truncated to
        // an index, so 2.7 reads entry 2.
        if(labels.size()==1){
            return labels.get(0);
        }else {
            return labels.get((int) value);
        }
    }
}
