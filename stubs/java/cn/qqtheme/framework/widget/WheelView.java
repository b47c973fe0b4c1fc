// Stand-in for AndroidPicker's WheelView (not served): a NumberPicker showing string items.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

public class WheelView extends NumberPicker {

    /** Divider style; kept for the calls only, the NumberPicker keeps its own divider. */
    public static class DividerConfig {
        public DividerConfig setColor(int color) { return this; }
        public DividerConfig setShadowColor(int color) { return this; }
        public DividerConfig setRatio(float ratio) { return this; }
    }

    public WheelView(Context context) { this(context, null); }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setItems(String[] items, int index) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items.length - 1);
        setDisplayedValues(items);
        setValue(index);
    }

    public int getSelectedIndex() { return getValue(); }
    public String getSelectedItem() { return getDisplayedValues()[getValue()]; }
    public void setTextColor(int colorNormal, int colorFocus) { setTextColor(colorFocus); }

    /** Size in sp. */
    @Override
    public void setTextSize(float size) {
        super.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
    }

    public void setCycleDisable(boolean disable) { setWrapSelectorWheel(!disable); }

    // The NumberPicker has a fixed number of visible rows, spacing and divider.
    public void setOffset(int offset) { }
    public void setLineSpaceMultiplier(float multiplier) { }
    public void setDividerConfig(DividerConfig config) { }
}
