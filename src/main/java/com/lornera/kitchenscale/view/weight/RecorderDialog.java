/*
 * RecorderButton calls update with the volume, the elapsed milliseconds and the limit. The three
 * views are bound by ButterKnife from the dialog_recorder layout.
 */
package com.lornera.kitchenscale.view.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornera.kitchenscale.R;

/**
 * Shown by RecorderButton while recording: a mic icon that brightens with the volume, the
 * elapsed seconds and, near the limit, the seconds left.
 */
public class RecorderDialog extends Dialog {
    ImageView mIvRecordingIcon;
    TextView mTvRecordingTime;
    TextView mTvRecordingSecond;

    public RecorderDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_recorder);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back press cannot dismiss it; RecorderButton dismisses it when recording ends.
        setCancelable(false);
        // Must follow setContentView so the views exist when they are bound.
        ButterKnife.bind(this);
    }

    public void update(int volume, long time, long maxTime) {
        // Volume is capped at 90, so alpha runs from 0.4 up to 1.0; a volume of 45 gives 0.7.
        mIvRecordingIcon.setAlpha(0.4f + Math.min(volume, 90) / 150f);
        mTvRecordingTime.setText(time / 1000 + "\"");
        // Whole seconds left, by integer division. For example, with a limit of 60000 and 50500 ms
        // elapsed this gives 9, so the countdown text shows.
        long left = (maxTime - time) / 1000;
        mTvRecordingSecond.setText(left <= 10 ? "还可以说" + left + "秒" : "松开手指，发送语音");
    }
}
