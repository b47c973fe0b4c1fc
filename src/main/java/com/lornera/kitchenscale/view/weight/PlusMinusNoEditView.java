package com.lornera.kitchenscale.view.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornera.kitchenscale.R;

public class PlusMinusNoEditView extends LinearLayout {
    private ImageView tv_minus;
    private ImageView tv_plus;
    private TextView edt_value;


    public PlusMinusNoEditView(Context context) {
        super(context);
        init(context);
    }

    public PlusMinusNoEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlusMinusNoEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_add_minus, this, true);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        tv_minus = (ImageView) view.findViewById(R.id.btn_minus);
        tv_plus = (ImageView) view.findViewById(R.id.btn_plus);
        edt_value = (TextView) view.findViewById(R.id.edt_content);
        edt_value.setText("3");
        tv_minus.setSelected(true);
        setPlusMinusValueChangeListener();
    }

    public void setPlusMinusValueChangeListener() {
        tv_plus.setOnClickListener((view) -> {
            int mascot_value = Integer.parseInt(edt_value.getText().toString().trim());
            mascot_value = mascot_value + 1;
            tv_minus.setClickable(true);
            tv_minus.setSelected(true);
            edt_value.setText(mascot_value + "");
        });
        tv_minus.setOnClickListener((view) -> {
            int mascot_value = Integer.parseInt(edt_value.getText().toString().trim());
            if (mascot_value > 0) {
                mascot_value = mascot_value - 1;
            }
            if (mascot_value == 0) {
                tv_minus.setSelected(false);
                tv_minus.setClickable(false);
            } else {
                tv_minus.setSelected(true);
                tv_minus.setClickable(true);
            }
            edt_value.setText(mascot_value + "");

        });
    }


    public int getValue() {
        return Integer.parseInt(edt_value.getText().toString().trim());
    }

    public void setValue(int num) {
        if (num == 0) {
            tv_minus.setSelected(false);
            tv_minus.setClickable(false);
        } else {
            tv_minus.setSelected(true);
            tv_minus.setClickable(true);
        }
        edt_value.setText(num + "");

    }
}
