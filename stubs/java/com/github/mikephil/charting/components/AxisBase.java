// Stand-in for MPAndroidChart's AxisBase (not served): what LineChart needs to draw an axis, its grid and limit lines.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    private int mGridColor = Color.GRAY, mAxisLineColor = Color.GRAY;
    private boolean mDrawGridLines = true, mDrawAxisLine = true, mDrawLabels = true;
    private boolean mForceLabels, mCenterAxisLabels, mLimitLinesBehindData;
    private int mLabelCount = 6;
    private IAxisValueFormatter mFormatter;
    private final List<LimitLine> mLimitLines = new ArrayList<>();
    private boolean mCustomMin, mCustomMax;
    private float mAxisMinimum, mAxisMaximum;

    public int getGridColor() { return mGridColor; }
    public void setGridColor(int color) { mGridColor = color; }
    public int getAxisLineColor() { return mAxisLineColor; }
    public void setAxisLineColor(int color) { mAxisLineColor = color; }
    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }
    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }
    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
    public boolean isDrawLabelsEnabled() { return mDrawLabels; }
    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }
    public int getLabelCount() { return mLabelCount; }
    public boolean isForceLabelsEnabled() { return mForceLabels; }

    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(count, 25));
        mForceLabels = force;
    }

    public boolean isCenterAxisLabelsEnabled() { return mCenterAxisLabels; }
    /**
     * The flag is only stored, and LineChart here never reads it, unlike the library, which then
     * draws labels between grid lines.
     */
    public void setCenterAxisLabels(boolean enabled) { mCenterAxisLabels = enabled; }
    public IAxisValueFormatter getValueFormatter() { return mFormatter; }
    public void setValueFormatter(IAxisValueFormatter formatter) { mFormatter = formatter; }
    public List<LimitLine> getLimitLines() { return mLimitLines; }
    public void addLimitLine(LimitLine line) { mLimitLines.add(line); }
    public void removeAllLimitLines() { mLimitLines.clear(); }
    public boolean isDrawLimitLinesBehindDataEnabled() { return mLimitLinesBehindData; }
    public void setDrawLimitLinesBehindData(boolean enabled) { mLimitLinesBehindData = enabled; }

    public void setAxisMinimum(float min) {
        mCustomMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomMax = true;
        mAxisMaximum = max;
    }

    /** The axis range: the custom bounds if set, else the data bounds widened by space times their span. */
    public float[] range(float dataMin, float dataMax, float space) {
        float span = dataMax - dataMin;
        float min = mCustomMin ? mAxisMinimum : dataMin - span * space;
        float max = mCustomMax ? mAxisMaximum : dataMax + span * space;
        if (max == min) {
            max += 1f;
            min -= 1f;
        }
        return new float[]{min, max};
    }
}
