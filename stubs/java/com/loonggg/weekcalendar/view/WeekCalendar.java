// Stand-in for WeekCalendar (not served): a Sunday-first strip of 7 days; tapping a day selects it and
// reports it as "yyyy-MM-dd"; swiping left/right changes the week and reports its year and month.
package com.loonggg.weekcalendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class WeekCalendar extends LinearLayout {
    private static final String[] LABELS = {"日", "一", "二", "三", "四", "五", "六"};
    private final TextView[] days = new TextView[7];
    private final LinearLayout dateRow;
    private final Calendar weekStart = Calendar.getInstance();
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String selected;
    private float downX;
    private OnDateClickListener dateClickListener;
    private OnCurrentMonthDateListener monthListener;

    public interface OnDateClickListener {
        void onDateClick(String time);
    }

    public interface OnCurrentMonthDateListener {
        void onCallbackMonthDate(String year, String month);
    }

    public WeekCalendar(Context context) {
        this(context, null);
    }

    public WeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        paint.setColor(0xFFFF8A3D);
        selected = format.format(weekStart.getTime());
        weekStart.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - weekStart.get(Calendar.DAY_OF_WEEK));
        LinearLayout labelRow = new LinearLayout(context);
        dateRow = new LinearLayout(context);
        addView(labelRow);
        addView(dateRow);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < 7; i++) {
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            label.setGravity(Gravity.CENTER);
            label.setPadding(0, pad, 0, pad);
            labelRow.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            days[i] = new TextView(context);
            days[i].setGravity(Gravity.CENTER);
            days[i].setPadding(0, pad, 0, pad);
            final int index = i;
            days[i].setOnClickListener(v -> {
                selected = format.format(dayAt(index).getTime());
                showWeek();
                if (dateClickListener != null) {
                    dateClickListener.onDateClick(selected);
                }
            });
            dateRow.addView(days[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        showWeek();
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        dateClickListener = listener;
    }

    public void setOnCurrentMonthDateListener(OnCurrentMonthDateListener listener) {
        monthListener = listener;
    }

    private Calendar dayAt(int index) {
        Calendar day = (Calendar) weekStart.clone();
        day.add(Calendar.DAY_OF_MONTH, index);
        return day;
    }

    private void showWeek() {
        for (int i = 0; i < 7; i++) {
            Calendar day = dayAt(i);
            boolean isSelected = format.format(day.getTime()).equals(selected);
            days[i].setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            days[i].setSelected(isSelected);
            days[i].setTextColor(isSelected ? Color.WHITE : 0xFF333333);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (TextView day : days) {
            if (day.isSelected()) {
                float r = Math.min(day.getWidth(), day.getHeight()) / 2f;
                canvas.drawCircle(dateRow.getLeft() + day.getLeft() + day.getWidth() / 2f,
                        dateRow.getTop() + day.getTop() + day.getHeight() / 2f, r, paint);
            }
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(e.getX() - downX) > getWidth() / 4f) {
            weekStart.add(Calendar.DAY_OF_MONTH, e.getX() < downX ? 7 : -7);
            showWeek();
            if (monthListener != null) {
                Calendar mid = dayAt(3);
                monthListener.onCallbackMonthDate(String.valueOf(mid.get(Calendar.YEAR)),
                        String.valueOf(mid.get(Calendar.MONTH) + 1));
            }
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return true;
    }
}
