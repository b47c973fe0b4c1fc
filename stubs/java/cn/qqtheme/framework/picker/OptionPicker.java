// Stand-in for AndroidPicker's OptionPicker (not served): one wheel of strings.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import cn.qqtheme.framework.widget.WheelView;

public class OptionPicker extends WheelPicker {
    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final WheelView mWheel;
    private OnOptionPickListener mListener;

    public OptionPicker(Activity activity, String[] items) {
        super(activity);
        mWheel = addWheel(items, 0);
    }

    public void setSelectedIndex(int index) { mWheel.setValue(index); }
    public void setOnOptionPickListener(OnOptionPickListener listener) { mListener = listener; }

    @Override
    protected void onSubmit() {
        if (mListener != null) mListener.onOptionPicked(mWheel.getSelectedIndex(), mWheel.getSelectedItem());
    }
}
