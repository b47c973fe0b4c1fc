// Stand-in for Android-PickerView's TimePickerView (not served): a dialog with a NumberPicker for each field the type
// enables (year, month, day, hour, minute, second); confirm hands the picked Date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Unlike the library's wheel panel, this stub builds an AlertDialog with one NumberPicker per
 * enabled field, over fixed ranges such as years 1900 to 2100. It passes null rather than the
 * clicked view to onTimeSelect, and it rebuilds all of its views on each show.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final PickerOptions mOptions;

    public TimePickerView(PickerOptions options) { mOptions = options; }

    public void show() {
        PickerOptions o = mOptions;
        Calendar start = o.date != null ? (Calendar) o.date.clone() : Calendar.getInstance();
        LinearLayout row = new LinearLayout(o.context);
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(o.bgColorWheel);
        NumberPicker[] pickers = new NumberPicker[6];
        for (int i = 0; i < 6; i++) {
            if (!o.type[i]) continue;
            NumberPicker p = new NumberPicker(o.context);
            p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            p.setMinValue(MIN[i]);
            p.setMaxValue(MAX[i]);
            p.setValue(start.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            p.setWrapSelectorWheel(o.cyclic);
            row.addView(p);
            pickers[i] = p;
            TextView label = new TextView(o.context);
            label.setText(o.labels[i]);
            row.addView(label);
        }
        AlertDialog dialog = new AlertDialog.Builder(o.context)
                .setTitle(o.textContentTitle)
                .setView(row)
                .setNegativeButton(o.textContentCancel, null)
                .setPositiveButton(o.textContentConfirm, (d, which) -> {
                    Calendar c = (Calendar) start.clone();
                    int day = pickers[2] != null ? pickers[2].getValue() : c.get(Calendar.DAY_OF_MONTH);
                    c.set(Calendar.DAY_OF_MONTH, 1);
                    if (pickers[0] != null) c.set(Calendar.YEAR, pickers[0].getValue());
                    if (pickers[1] != null) c.set(Calendar.MONTH, pickers[1].getValue() - 1);
                    c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    for (int i = 3; i < 6; i++) if (pickers[i] != null) c.set(FIELDS[i], pickers[i].getValue());
                    if (o.timeSelectListener != null) o.timeSelectListener.onTimeSelect(c.getTime(), null);
                })
                .show();
        dialog.setCanceledOnTouchOutside(o.cancelable);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(o.textColorCancel);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(o.textColorConfirm);
    }
}
