/*
 * Switches the inherited paint to STROKE in the constructor; setStyle can still change it later.
 */
package com.lornera.kitchenscale.view.weight;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * WaveView drawing outlined rings (STROKE) by default.
 */
public class WaveViewLine extends WaveView {

    public WaveViewLine(Context context) {
        this(context, null);
    }

    public WaveViewLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStyle(Paint.Style.STROKE);
    }
}
