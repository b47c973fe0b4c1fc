/*
 * A vertical stepper that shows an integer in a non-editable text view, starting at 3. Plus adds
 * one with no upper bound, and minus subtracts one but stops at 0. The text view is the only store
 * of the value, and getValue parses it back. The minus button is unselected and unclickable at 0,
 * and is turned back on by plus or by setValue with a non-zero number.
 */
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
    private ImageView btn_minus;
    private ImageView btn_plus;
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
        // Attaching to this layout puts the inflated buttons and text directly inside the stepper.
        View view = LayoutInflater.from(context).inflate(R.layout.view_add_minus, this, true);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        btn_minus = view.findViewById(R.id.btn_minus);
        btn_plus = view.findViewById(R.id.btn_plus);
        edt_value = view.findViewById(R.id.edt_content);
        edt_value.setText("3");
        btn_minus.setSelected(true);
        setPlusMinusValueChangeListener();
    }

    public void setPlusMinusValueChangeListener() {
        btn_plus.setOnClickListener((view) -> {
            // The current value is read back from the displayed text on every click.
            int value = Integer.parseInt(edt_value.getText().toString().trim());
            value = value + 1;
            // Any increment leaves the value at 1 or more, so minus is turned back on.
            btn_minus.setClickable(true);
            btn_minus.setSelected(true);
            edt_value.setText(value + "");
        });
        btn_minus.setOnClickListener((view) -> {
            int value = Integer.parseInt(edt_value.getText().toString().trim());
            // Stepping from 1 gives 0, which then disables minus. A negative value set through
            // setValue is left unchanged, and minus stays enabled.
            if (value > 0) {
                value = value - 1;
            }
            if (value == 0) {
                btn_minus.setSelected(false);
                btn_minus.setClickable(false);
            } else {
                btn_minus.setSelected(true);
                btn_minus.setClickable(true);
            }
            edt_value.setText(value + "");

        });
    }


    public int getValue() {
        return Integer.parseInt(edt_value.getText().toString().trim());
    }

    public void setValue(int num) {
        // Only exactly 0 disables minus, so setValue(-2) keeps it clickable.
        if (num == 0) {
            btn_minus.setSelected(false);
            btn_minus.setClickable(false);
        } else {
            btn_minus.setSelected(true);
            btn_minus.setClickable(true);
        }
        edt_value.setText(num + "");

    }
}
