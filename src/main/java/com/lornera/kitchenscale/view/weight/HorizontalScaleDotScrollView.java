package com.lornera.kitchenscale.view.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Scale picker in tenths: the reported int 90 means 9.0; labels show whole units (0 to 30.0).
 */
public class HorizontalScaleDotScrollView extends HorizontalScaleScrollView {

    public HorizontalScaleDotScrollView(Context context) {
        this(context, null);
    }

    public HorizontalScaleDotScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(300);
    }

    @Override
    protected String label(int value) {
        return String.valueOf(value / 10);
    }
}
