// Stand-in for MPAndroidChart's LineDataSet (not served): entries plus the style LineChart draws them with.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    public enum Mode { LINEAR, HORIZONTAL_BEZIER }

    private List<Entry> mValues;
    private Mode mMode = Mode.LINEAR;
    private int mColor = Color.rgb(140, 234, 255);
    private int mCircleColor = Color.rgb(140, 234, 255);
    private int mCircleHoleColor = Color.WHITE;
    private int mFillColor = Color.rgb(140, 234, 255);
    private int mHighLightColor = Color.rgb(255, 187, 115);
    private float mLineWidth = 1f, mCircleRadius = 4f, mCircleHoleRadius = 2f;
    private boolean mDrawValues = true, mDrawFilled, mDrawVertical = true, mDrawHorizontal = true;
    private Drawable mFillDrawable;

    public LineDataSet(List<Entry> values, String label) { mValues = values; }

    @Override
    public List<Entry> getValues() { return mValues; }
    public void setValues(List<Entry> values) { mValues = values; }
    public Mode getMode() { return mMode; }
    public void setMode(Mode mode) { mMode = mode; }
    public int getColor() { return mColor; }
    public void setColor(int color) { mColor = color; }
    public int getCircleColor() { return mCircleColor; }
    public void setCircleColor(int color) { mCircleColor = color; }
    public int getCircleHoleColor() { return mCircleHoleColor; }
    public void setCircleColorHole(int color) { mCircleHoleColor = color; }
    public int getFillColor() { return mFillColor; }
    public void setFillColor(int color) { mFillColor = color; }
    public Drawable getFillDrawable() { return mFillDrawable; }
    public void setFillDrawable(Drawable drawable) { mFillDrawable = drawable; }
    public int getHighLightColor() { return mHighLightColor; }
    public void setHighLightColor(int color) { mHighLightColor = color; }
    public float getLineWidth() { return mLineWidth; }
    public void setLineWidth(float width) { mLineWidth = width; }
    public float getCircleRadius() { return mCircleRadius; }
    public void setCircleRadius(float radius) { mCircleRadius = radius; }
    public float getCircleHoleRadius() { return mCircleHoleRadius; }
    public void setCircleHoleRadius(float radius) { mCircleHoleRadius = radius; }
    public boolean isDrawValuesEnabled() { return mDrawValues; }
    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
    public boolean isDrawFilledEnabled() { return mDrawFilled; }
    public void setDrawFilled(boolean enabled) { mDrawFilled = enabled; }
    public boolean isVerticalHighlightIndicatorEnabled() { return mDrawVertical; }
    public void setDrawVerticalHighlightIndicator(boolean enabled) { mDrawVertical = enabled; }
    public boolean isHorizontalHighlightIndicatorEnabled() { return mDrawHorizontal; }
    public void setDrawHorizontalHighlightIndicator(boolean enabled) { mDrawHorizontal = enabled; }
    public void setFormLineWidth(float width) { }
}
