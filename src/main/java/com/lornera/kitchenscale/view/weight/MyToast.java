/*
 * Wraps a Toast that shows a custom inflated layout. The static factory inflates view_toast, puts
 * the text into it and sets the duration. show and setGravity pass through to the wrapped toast.
 */
package com.lornera.kitchenscale.view.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lornera.kitchenscale.R;

public class MyToast {

    private Toast mToast;

    public static MyToast makeText(Context context, CharSequence text, int duration) {
        return new MyToast(context, text, duration);
    }

    @SuppressLint("InflateParams")
    private MyToast(Context context, CharSequence text, int duration) {
        //create the layout
        View view = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
        // The message goes into textView1 of the inflated layout.
        TextView textView = view.findViewById(R.id.textView1);
        textView.setText(text);
        //添加toast视图
        mToast = new Toast(context);
        //setting
        mToast.setDuration(duration);
        // The custom view takes the place of the toast's default text layout.
        mToast.setView(view);
    }

    public void show() {
        if (mToast != null) {
            mToast.show();
        }
    }

    /**
     * The offsets are in pixels, measured from the edge given by gravity.
     */
    public void setGravity(int gravity, int xOffset, int yOffset) {
        if (mToast != null) {
            mToast.setGravity(gravity, xOffset, yOffset);
        }
    }



}
