// Stand-in for AndroidPicker's WheelPicker (not served): a row of WheelViews, embeddable through getContentView()
// or shown in a dialog whose confirm button calls onSubmit().
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public abstract class WheelPicker {
    protected final Activity activity;
    private final LinearLayout mLayout;
    private final List<WheelView> mWheels = new ArrayList<>();
    private CharSequence mTitle = "";
    private int mCancelColor = Color.BLACK, mSubmitColor = Color.BLACK;

    public WheelPicker(Activity activity) {
        this.activity = activity;
        mLayout = new LinearLayout(activity);
        mLayout.setGravity(Gravity.CENTER);
        mLayout.setBackgroundColor(Color.WHITE);
    }

    protected WheelView addWheel(String[] items, int index) {
        WheelView wheel = new WheelView(activity);
        wheel.setItems(items, index);
        mLayout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        mWheels.add(wheel);
        return wheel;
    }

    protected static String[] numbers(int from, int to) {
        String[] items = new String[to - from + 1];
        for (int i = 0; i < items.length; i++) items[i] = (from + i < 10 ? "0" : "") + (from + i);
        return items;
    }

    protected abstract void onSubmit();

    public View getContentView() { return mLayout; }

    /**
     * This stub shows a centred AlertDialog with the builder's title and two buttons;
     * AndroidPicker instead opens a bottom popup with cancel and submit in its own top bar.
     */
    public void show() {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(mTitle)
                .setView(mLayout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> onSubmit())
                .show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mCancelColor);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mSubmitColor);
    }

    public void setTitleText(CharSequence title) { mTitle = title; }
    public void setCancelTextColor(int color) { mCancelColor = color; }
    public void setSubmitTextColor(int color) { mSubmitColor = color; }
    public void setBackgroundColor(int color) { mLayout.setBackgroundColor(color); }
    public void setPadding(int padding) { mLayout.setPadding(padding, padding, padding, padding); }

    public void setTextColor(int textColorFocus, int textColorNormal) {
        for (WheelView w : mWheels) w.setTextColor(textColorNormal, textColorFocus);
    }

    public void setTextSize(int textSize) { for (WheelView w : mWheels) w.setTextSize(textSize); }
    public void setCycleDisable(boolean disable) { for (WheelView w : mWheels) w.setCycleDisable(disable); }
    public void setOffset(int offset) { for (WheelView w : mWheels) w.setOffset(offset); }

    public void setLineSpaceMultiplier(float multiplier) {
        for (WheelView w : mWheels) w.setLineSpaceMultiplier(multiplier);
    }

    public void setDividerConfig(WheelView.DividerConfig config) {
        for (WheelView w : mWheels) w.setDividerConfig(config);
    }

    // The dialog title stands in for the top bar.
    public void setTopHeight(int height) { }
    /**
     * Does nothing here, unlike AndroidPicker, where it shows or hides the line under the top bar.
     */
    public void setTopLineVisible(boolean visible) { }
}
