/*
 * A compound view that inflates its layout into itself and exposes a label plus one inner
 * container whose state callers can switch. Each constructor calls init, so both child references
 * are set once construction returns.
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

@SuppressLint("ResourceAsColor")
public class BottomView extends LinearLayout {

   private TextView tv;
   private LinearLayout lay_bottom;

    public BottomView(Context context) {
        super(context);
        init(context);
    }

    public BottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    void init(Context context) {
        // With attachToRoot set to true, the inflated children are added under this view, so the
        // lookups below search this view's own subtree.
        View view = LayoutInflater.from(context).inflate(R.layout.view_bottom_commit,this,true);
        //纵向排布
        this.setOrientation(LinearLayout.VERTICAL);
        //居中
        this.setGravity(Gravity.CENTER);
        tv = view.findViewById(R.id.tv);
        lay_bottom = view.findViewById(R.id.lay_bottom);
    }
    public void setBtnText(String s){
        tv.setText(s);
    }
    /**
     * Selected and clickable always get the same value, so a deselected container also stops being
     * clickable.
     */
    public void setSelect(boolean b){
        lay_bottom.setSelected(b);
        lay_bottom.setClickable(b);
    }
}
