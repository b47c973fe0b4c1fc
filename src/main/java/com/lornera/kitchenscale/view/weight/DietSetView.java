/*
 * A compound view that inflates a diet-setting layout holding three text views and a plus/minus
 * control. It has no logic of its own beyond layout setup; Lombok getters hand these children to
 * callers, who read and write them directly.
 */
package com.lornera.kitchenscale.view.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lornera.kitchenscale.R;

import lombok.Getter;

@SuppressLint("ResourceAsColor")
public class DietSetView extends LinearLayout {

    @Getter
   TextView tv_type,tv_time_start,tv_time_end;
    @Getter
    PlusMinusNoEditView lay_plus_minus;

    public DietSetView(Context context) {
        super(context);
        init(context);
    }

    public DietSetView(Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DietSetView(Context context,  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_diet_set,this,true);
        //纵向排布
        this.setOrientation(LinearLayout.VERTICAL);
        //居中
        this.setGravity(Gravity.CENTER);
        tv_type = view.findViewById(R.id.tv_type);
        tv_time_start = view.findViewById(R.id.tv_time_start);
        tv_time_end = view.findViewById(R.id.tv_time_end);
        // The generic findViewById result is cast to PlusMinusNoEditView at this assignment, so a
        // different view type under this id throws ClassCastException here during construction.
        lay_plus_minus =  view.findViewById(R.id.lay_plus_minus);

    }

}
