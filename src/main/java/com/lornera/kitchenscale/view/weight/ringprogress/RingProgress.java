/*
 * setData stores the rings and can animate mFraction from 0 to 1, which scales every arc at once.
 * onDraw derives the stroke width from the smaller side and steps each ring inward by 1.5 strokes.
 * For each ring it paints the full track in the background colour, then the progress arc, drawn
 * with a sweep gradient in a canvas rotated by the rotate angle.
 */
package com.lornera.kitchenscale.view.weight.ringprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Concentric progress rings, outermost first. Each ring is a full track in the background colour
 * with an arc of progress% on it, coloured from the ring's start to end colour. The arcs start at
 * the rotate angle (degrees clockwise from 3 o'clock).
 */
public class RingProgress extends View {
    /**
     * Public and static; its value is read only when a RingProgress is constructed, to set the
     * initial track colour.
     */
    public static String commonBgColorStr = "#F0F0F0";

    private int mBgColor = Color.parseColor(commonBgColorStr);
    private int mRotateAngle;
    private List<Ring> mRings = new ArrayList<>();
    /**
     * Share of each arc drawn, from 0 to 1; 1 shows the full progress.
     */
    private float mFraction = 1f;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public RingProgress(Context context) {
        this(context, null);
    }

    public RingProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    public void setBgColor(String color) {
        mBgColor = Color.parseColor(color);
        invalidate();
    }

    public void setRotateAngle(int angle) {
        mRotateAngle = angle;
        invalidate();
    }

    /** duration: ms for the arcs to grow in; 0 draws them at once. */
    public void setData(List<Ring> rings, int duration) {
        mRings = rings == null ? new ArrayList<>() : rings;
        // Starts at 1 so arcs show in full without animation. With a duration, the animator's
        // updates take over from the start value 0.
        mFraction = 1f;
        if (duration > 0) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
            animator.addUpdateListener(a -> {
                mFraction = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a tenth of the smaller side, so a 300 px view gets a 30 px stroke.
        float stroke = size / 10f;
        mPaint.setStrokeWidth(stroke);
        for (int i = 0; i < mRings.size(); i++) {
            Ring ring = mRings.get(i);
            // Ring i has radius 150 - 15 - 45i in that example: 135, 90 and 45, and a fourth ring
            // gets 0 and stops the loop.
            float r = size / 2f - stroke / 2f - i * stroke * 1.5f;
            if (r <= 0) break;
            mRect.set(cx - r, cy - r, cx + r, cy + r);
            // Clears the previous ring's gradient so the track uses the plain colour.
            mPaint.setShader(null);
            mPaint.setColor(mBgColor);
            canvas.drawCircle(cx, cy, r, mPaint);
            // Example: progress 75 at fraction 0.5 gives a 135 degree arc.
            float sweep = 360f * Math.min(100, ring.getProgress()) / 100f * mFraction;
            if (sweep <= 0) continue;
            canvas.save();
            // Rotating the canvas turns both the arc and its gradient, which start at 0 degrees,
            // to the rotate angle.
            canvas.rotate(mRotateAngle, cx, cy);
            mPaint.setShader(new SweepGradient(cx, cy, new int[]{ring.getStartColor(), ring.getEndColor()},
                    new float[]{0f, sweep / 360f}));
            canvas.drawArc(mRect, 0, sweep, false, mPaint);
            canvas.restore();
        }
        // Leaves the paint without a shader after the last ring.
        mPaint.setShader(null);
    }
}
