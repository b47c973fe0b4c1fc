// Stand-in for AndroidPicker's DatePicker (not served): year, month and day wheels; the day wheel follows the month.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import cn.qqtheme.framework.widget.WheelView;

import java.util.Calendar;

public class DatePicker extends WheelPicker {
    private final WheelView mYear;
    private final WheelView mMonth;
    private final WheelView mDay;
    private int mStartYear;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar now = Calendar.getInstance();
        mStartYear = now.get(Calendar.YEAR) - 20;
        mYear = addWheel(numbers(mStartYear, mStartYear + 40), 20);
        mMonth = addWheel(numbers(1, 12), now.get(Calendar.MONTH));
        mDay = addWheel(numbers(1, 31), 0);
        mYear.setOnValueChangedListener((p, o, n) -> updateDays(mDay.getValue() + 1));
        mMonth.setOnValueChangedListener((p, o, n) -> updateDays(mDay.getValue() + 1));
        updateDays(now.get(Calendar.DAY_OF_MONTH));
    }

    private void updateDays(int day) {
        Calendar c = Calendar.getInstance();
        c.set(mStartYear + mYear.getValue(), mMonth.getValue(), 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        mDay.setItems(numbers(1, max), Math.min(day, max) - 1);
    }

    public void setRange(int startYear, int endYear) {
        int year = mStartYear + mYear.getValue();
        mStartYear = startYear;
        mYear.setItems(numbers(startYear, endYear), Math.max(0, Math.min(year, endYear) - startYear));
        updateDays(mDay.getValue() + 1);
    }

    public void setSelectedItem(int year, int month, int day) {
        mYear.setValue(year - mStartYear);
        mMonth.setValue(month - 1);
        updateDays(day);
    }

    public String getSelectedYear() { return mYear.getSelectedItem(); }
    public String getSelectedMonth() { return mMonth.getSelectedItem(); }
    public String getSelectedDay() { return mDay.getSelectedItem(); }

    /**
     * Confirming does nothing in this stub, and it offers no pick listener; AndroidPicker's
     * DatePicker passes the chosen year, month and day to its listener.
     */
    @Override
    protected void onSubmit() { }
}
