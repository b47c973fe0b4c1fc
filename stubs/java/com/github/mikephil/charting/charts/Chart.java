// Stand-in for MPAndroidChart's Chart base view (not served): holds the ViewPortHandler.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart extends View {
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();

    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
}
