/*
 * Draws the popup marker for an MPAndroidChart chart, showing the highlighted entry's value and
 * unit, with a date in front when one is set. refreshContent builds the label from the ChartEntry
 * stored as the entry's data. It also resizes the text view by label length before the base class
 * redraws the marker. getOffsetForDrawingAtPoint shifts the marker sideways according to which
 * quarter of the chart the point falls in, and sets its top to the top of the content area.
 */
package com.lornera.kitchenscale.view.weight;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.data.bean.ChartEntry;

import java.text.NumberFormat;

public class MyMarkerView extends MarkerView {
    /**
     * One object is reused as the return value of getOffsetForDrawingAtPoint, so each call
     * rewrites and returns the same instance.
     */
    private MPPointF offset2 = new MPPointF();
    private TextView tvMarker;
    private final NumberFormat numberFormat;

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Every entry must carry a ChartEntry as its data, otherwise this cast or the getUnit call
        // fails.
        ChartEntry data = ((ChartEntry) e.getData());
        String str = Utility.subZeroAndDot("" + e.getY()) + data.getUnit();
        ViewGroup.LayoutParams layoutParams = tvMarker.getLayoutParams();
        if (ObjectUtils.isEmpty(data.getDate())) {
            tvMarker.setText(str);
        } else {
            tvMarker.setText(data.getDate() + ": " + str);
        }
        // Width buckets use the trimmed label length: under 6 characters gives 60dp, over 10 gives
        // 160dp, and 6 to 10 gives 120dp, so a 7-character label gets 120dp.
        if (tvMarker.getText().toString().trim().length() < 6)
            layoutParams.width = ConvertUtils.dp2px(60);
        else if (tvMarker.getText().toString().trim().length() > 10)
            layoutParams.width = ConvertUtils.dp2px(160);
        else
            layoutParams.width = ConvertUtils.dp2px(120);
        tvMarker.setLayoutParams(layoutParams);
        // The base call comes last so its measure and layout pass picks up the new width.
        super.refreshContent(e, highlight);
    }

    /**
     * @param context
     * @param layoutResource the layout resource to use for the MarkerView
     */
    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        this.tvMarker = findViewById(R.id.tvMarker);
        this.numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(2);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(0, 0);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        offset2.x = getOffset().getX();
        // The thresholds use integer arithmetic on the chart's right edge. With a right edge of
        // 800, a point past 600 shifts the marker left by its width less 20 so it ends near the
        // point, and a point from 201 to 600 centres it. A point at 200 or less shifts it only
        // 20px left.
        if (posX > getChartView().getRight() * 3 / 4) {
            offset2.x = -getWidth() + 20;
        } else if (posX > getChartView().getRight() / 2)
            offset2.x = -getWidth() / 2;
        else if (posX > getChartView().getRight() * 1 / 4) {
            offset2.x = 0 - getWidth() / 2;
        } else {
            offset2.x = -20;
        }
        // Subtracting posY and adding the viewport's top offset puts the marker's top at the top
        // of the plot area, whatever the point's height.
        offset2.y = -posY + getChartView().getViewPortHandler().offsetTop();
        return offset2;
    }
}
