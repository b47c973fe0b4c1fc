/*
 * start() runs mCreate, which stores the current time and posts itself again every mDuration / 4
 * ms while running. onDraw turns each stored time into progress t in [0, 1), passes it through the
 * interpolator, and draws one circle whose radius grows and whose alpha fades with it. It drops
 * circles that have finished and keeps redrawing while any remain. stop() ends the chain and
 * clears the circles.
 */
package com.lornera.kitchenscale.view.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Circles that grow from the centre from the initial to the max radius and fade out; a new one
 * starts every duration / 4 while running.
 */
public class WaveView extends View {
    private long mDuration = 2000;
    private float mInitialRadius;
    private float mMaxRadius;
    private Interpolator mInterpolator = new LinearInterpolator();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Start times in ms of the circles still growing, oldest first.
     */
    private final List<Long> mStarts = new ArrayList<>();
    private boolean mRunning;

    private final Runnable mCreate = new Runnable() {
        @Override
        public void run() {
            // Ends the self-posting chain once stop() has run.
            if (!mRunning) return;
            mStarts.add(System.currentTimeMillis());
            invalidate();
            // With the default 2000 ms, a circle starts every 500 ms, so about four are on screen
            // at once.
            postDelayed(this, mDuration / 4);
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setInitialRadius(float radius) {
        mInitialRadius = radius;
    }

    public void setMaxRadius(float radius) {
        mMaxRadius = radius;
    }

    public void setStyle(Paint.Style style) {
        mPaint.setStyle(style);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    public void start() {
        // Prevents a second posting chain, which would double the rate.
        if (mRunning) return;
        mRunning = true;
        mCreate.run();
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mCreate);
        mStarts.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A max radius of 0 or less falls back to half the smaller side.
        float max = mMaxRadius > 0 ? mMaxRadius : Math.min(getWidth(), getHeight()) / 2f;
        // The paint's alpha is the base that each circle scales down. It is restored after the
        // loop so the next frame starts from the same value.
        int alpha = mPaint.getAlpha();
        long now = System.currentTimeMillis();
        Iterator<Long> it = mStarts.iterator();
        while (it.hasNext()) {
            // Example: started 500 ms ago with a duration of 2000 gives t = 0.25. With the linear
            // interpolator, alpha is 255 * 0.75 = 191 and the radius has covered a quarter of the
            // way from initial to max.
            float t = (now - it.next()) / (float) mDuration;
            if (t >= 1f) {
                it.remove();
                continue;
            }
            float f = mInterpolator.getInterpolation(t);
            mPaint.setAlpha((int) (alpha * (1f - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, mInitialRadius + (max - mInitialRadius) * f, mPaint);
        }
        mPaint.setAlpha(alpha);
        // Keeps frames coming only while circles are visible.
        if (!mStarts.isEmpty()) postInvalidateOnAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the posting chain so it does not keep running for a detached view.
        stop();
        super.onDetachedFromWindow();
    }
}
