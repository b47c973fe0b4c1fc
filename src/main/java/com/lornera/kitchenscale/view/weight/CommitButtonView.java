/*
 * A compound submit button that stacks a text label and an AVLoadingIndicatorView inside a
 * RelativeLayout. init inflates the layout, asks the indicator to show, and applies a default
 * label. After that, callers adjust the label text, its color, whether the inner layout is
 * enabled, and whether the indicator is visible, each through its own setter.
 */
package com.lornera.kitchenscale.view.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lornera.kitchenscale.R;
import com.wang.avi.AVLoadingIndicatorView;

public class CommitButtonView extends LinearLayout {

   private TextView btn_tv;
   private AVLoadingIndicatorView btn_progress;

    private RelativeLayout btn_lay;

    public CommitButtonView(Context context) {
        super(context);
        init(context);
    }

    public CommitButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommitButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_commit_button,this,true);
        //纵向排布
        this.setOrientation(LinearLayout.VERTICAL);
        //居中
        this.setGravity(Gravity.CENTER);
        btn_tv = view.findViewById(R.id.btn_tv);
        btn_lay = view.findViewById(R.id.btn_lay);
        btn_progress = view.findViewById(R.id.btn_progress);
        // The indicator is shown as soon as the view is built, so callers who want a plain button
        // must call setProgressVisible(false).
        btn_progress.show();
        btn_tv.setText("提交");
        
    }
    public void setBtnText(String s){
        btn_tv.setText(s);
    }
    public void setBtnTextColor(int color){
        btn_tv.setTextColor(color);
    }
    /**
     * Only the inner layout is enabled or disabled; this outer view keeps its own enabled state.
     */
    public void setEnable(boolean b){
        btn_lay.setEnabled(b);
    }
    public void setProgressVisible(boolean b){
        // INVISIBLE rather than GONE keeps the indicator's space in the layout, so the label does
        // not shift when the spinner is toggled.
        btn_progress.setVisibility(b?VISIBLE:INVISIBLE);
    }
}
