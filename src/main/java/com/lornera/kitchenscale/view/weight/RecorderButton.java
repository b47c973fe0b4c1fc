/*
 * Pressing calls start(), which on first use creates the recorder and dialog and then shows the
 * dialog and starts recording. Volume and time updates from RecoderUtils refresh the dialog and
 * are passed on, and at the length limit they end the recording. Release or cancel calls end(),
 * which hides the dialog and then cancels or stops the recorder. The recorder's own stop and
 * cancel callbacks reach the outer listener.
 */
package com.lornera.kitchenscale.view.weight;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lornera.kitchenscale.common.util.RecoderUtils;

/**
 * Hold to record (RecoderUtils, AMR file), release to send. A RecorderDialog shows the time while
 * pressed. Releasing after sliding up off the button, or within 1 s, cancels; 60 s stops it.
 */
public class RecorderButton extends AppCompatButton {

    public interface OnRecorderListener {
        void onUpdate(int volume, long time);

        void onStop(String filePath, long time);

        void onCancle();
    }

    /**
     * Guards end() so it runs only once per recording; after an automatic stop at the limit, the
     * finger's later ACTION_UP is ignored.
     */
    private OnRecorderListener mListener;
    private RecoderUtils mRecoder;
    private RecorderDialog mDialog;
    private boolean mRecording;
    private long mStartTime;
    private CharSequence mIdleText;

    public RecorderButton(Context context) {
        this(context, null);
    }

    public RecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the layout's text as the idle label, or a default when none is set.
        mIdleText = getText().length() > 0 ? getText() : "按住 说话";
        setText(mIdleText);
    }

    public void setOnRecorderListener(OnRecorderListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start();
                break;
            case MotionEvent.ACTION_UP:
                // Y is measured from the button's top edge, so a release more than one button
                // height above it cancels.
                if (mRecording) end(event.getY() < -getHeight());
                break;
            case MotionEvent.ACTION_CANCEL:
                // A gesture taken away by the system always discards the recording.
                if (mRecording) end(true);
                break;
        }
        // Consuming every event keeps the up and cancel events of the gesture coming to this
        // button.
        return true;
    }

    private void start() {
        if (mRecoder == null) {
            mRecoder = new RecoderUtils(getContext());
            mRecoder.setOnRecorderListener(new RecoderUtils.OnRecorderListener() {
                @Override
                public void onStop(String path, long time) {
                    if (mListener != null) mListener.onStop(path, time);
                }

                @Override
                public void onUpdate(int volume, long recTime) {
                    // Drops updates that arrive after the recording has ended.
                    if (!mRecording) return;
                    mDialog.update(volume, recTime, RecoderUtils.MAX_LENGTH);
                    if (mListener != null) mListener.onUpdate(volume, recTime);
                    // Reaching the limit ends with a send rather than a cancel.
                    if (recTime >= RecoderUtils.MAX_LENGTH) end(false);
                }

                @Override
                public void onCancle() {
                    if (mListener != null) mListener.onCancle();
                }
            });
            mDialog = new RecorderDialog(getContext());
        }
        mRecording = true;
        // Start time for the 1-second minimum that end() checks.
        mStartTime = System.currentTimeMillis();
        setText("松开 结束");
        mDialog.show();
        mRecoder.startRecord();
    }

    private void end(boolean cancel) {
        mRecording = false;
        setText(mIdleText);
        mDialog.dismiss();
        // Recordings shorter than 1000 ms are discarded like a cancel.
        if (cancel || System.currentTimeMillis() - mStartTime < 1000) mRecoder.cancelRecord();
        else mRecoder.stopRecord();
    }
}
