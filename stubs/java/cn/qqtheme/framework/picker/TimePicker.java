// Stand-in for AndroidPicker's TimePicker (not served): 24-hour hour and minute wheels ("00".."23", "00".."59").
package cn.qqtheme.framework.picker;

import android.app.Activity;

import cn.qqtheme.framework.widget.WheelView;

import java.util.Calendar;

public class TimePicker extends WheelPicker {
    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }

    private final WheelView mHour;
    private final WheelView mMinute;
    private OnTimePickListener mListener;

    public TimePicker(Activity activity) {
        super(activity);
        Calendar now = Calendar.getInstance();
        mHour = addWheel(numbers(0, 23), now.get(Calendar.HOUR_OF_DAY));
        mMinute = addWheel(numbers(0, 59), now.get(Calendar.MINUTE));
    }

    public void setSelectedItem(int hour, int minute) {
        mHour.setValue(hour);
        mMinute.setValue(minute);
    }

    public String getSelectedHour() { return mHour.getSelectedItem(); }
    public String getSelectedMinute() { return mMinute.getSelectedItem(); }
    public void setOnTimePickListener(OnTimePickListener listener) { mListener = listener; }

    @Override
    protected void onSubmit() { if (mListener != null) mListener.onTimePicked(getSelectedHour(), getSelectedMinute()); }
}
