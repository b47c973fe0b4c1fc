// Stand-in for Android-PickerView's PickerOptions (not served): what TimePickerBuilder collects for TimePickerView.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Holds the picker settings with their defaults; the default type enables year, month and day
 * only.
 */
public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"", "", "", "", "", ""};
    public Calendar date;
    public String textContentTitle = "", textContentCancel = "取消", textContentConfirm = "确定";
    public int textColorCancel = Color.BLACK, textColorConfirm = Color.BLACK, bgColorWheel = Color.WHITE;
    public boolean cyclic, cancelable = true;
}
