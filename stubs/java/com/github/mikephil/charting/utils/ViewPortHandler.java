// Stand-in for MPAndroidChart's ViewPortHandler (not served): the chart's content rectangle.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF mContentRect = new RectF();

    public RectF getContentRect() { return mContentRect; }
    public float offsetTop() { return mContentRect.top; }
}
