/*
 * Maps a horizontal pixel offset to an int value: mOffset is the distance in pixels from the mMin
 * tick to the centre line, and each unit is mScaleMargin pixels wide. Dragging moves the offset
 * directly. A fast release hands it to the OverScroller for a fling. computeScroll then feeds the
 * scroller's position back through moveTo, and a short snap scroll finally settles on the nearest
 * tick. Both moveTo and setCurScale report the value to the listener, and onDraw draws only the
 * ticks near the visible window around the centre.
 */
package com.lornera.kitchenscale.view.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

/**
 * Ruler the user drags sideways to pick an int; the value under the centre line is reported.
 * One tick per unit, a long labelled tick every 10.
 */
public class HorizontalScaleScrollView extends View {

    public interface OnScrollListener {
        void onScroll(int scale);
    }

    /**
     * Range bounds; each value v has its tick at pixel offset (v - mMin) * mScaleMargin from the
     * start of the ruler.
     */
    private int mMin = 0;
    private int mMax = 250;
    private int mCurScale;
    private float mOffset;
    private final float mDensity;
    /**
     * Spacing between adjacent ticks: 8 dp, so 16 px at density 2.
     */
    private final float mScaleMargin;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller mScroller;
    private final int mMinFling;
    private VelocityTracker mVelocity;
    private float mLastX;
    private OnScrollListener mListener;

    public HorizontalScaleScrollView(Context context) {
        this(context, null);
    }

    public HorizontalScaleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mScaleMargin = 8 * mDensity;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mScroller = new OverScroller(context);
        mMinFling = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mListener = listener;
    }

    public void setMax(int max) {
        mMax = max;
        // Keeps the current value inside the new range; this also moves the offset and notifies
        // the listener.
        if (mCurScale > max) setCurScale(max);
        invalidate();
    }

    public void setCurScale(int scale) {
        // Stops a running fling or snap first, otherwise computeScroll would go on to overwrite
        // the offset set here.
        mScroller.forceFinished(true);
        mCurScale = Math.max(mMin, Math.min(mMax, scale));
        mOffset = (mCurScale - mMin) * mScaleMargin;
        // Notifies even when the value is unchanged, unlike moveTo.
        if (mListener != null) mListener.onScroll(mCurScale);
        invalidate();
    }

    protected String label(int value) {
        return String.valueOf(value);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (70 * mDensity), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f;
        int h = getHeight();
        mPaint.setStrokeWidth(mDensity);
        mPaint.setColor(0xFFCCCCCC);
        canvas.drawLine(0, 0, getWidth(), 0, mPaint);
        // Computes the first and last values whose ticks can be on screen, with one spare on each
        // side because the int cast truncates. Example: width 400, margin 16, offset 160 gives
        // first = max(0, int(-2.5) - 1 = -3) = 0 and last = int(22.5) + 1 = 23.
        int first = Math.max(mMin, mMin + (int) ((mOffset - centre) / mScaleMargin) - 1);
        int last = Math.min(mMax, mMin + (int) ((mOffset + centre) / mScaleMargin) + 1);
        for (int v = first; v <= last; v++) {
            // The tick of the current value lands on the centre line when mOffset equals (v -
            // mMin) * mScaleMargin.
            float x = centre + (v - mMin) * mScaleMargin - mOffset;
            // Tick length is 40% of the height every 10 units, 30% every 5, and 20% otherwise.
            float len = v % 10 == 0 ? h * 0.4f : v % 5 == 0 ? h * 0.3f : h * 0.2f;
            mPaint.setColor(0xFFBBBBBB);
            canvas.drawLine(x, 0, x, len, mPaint);
            if (v % 10 == 0) {
                mPaint.setColor(0xFF999999);
                canvas.drawText(label(v), x, len + mPaint.getTextSize() + 4 * mDensity, mPaint);
            }
        }
        mPaint.setColor(0xFF1CE3A9);
        mPaint.setStrokeWidth(2 * mDensity);
        canvas.drawLine(centre, 0, centre, h * 0.5f, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocity == null) mVelocity = VelocityTracker.obtain();
        mVelocity.addMovement(event);
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastX = x;
                // Stops a scrolling parent from taking the gesture once the ruler has the down
                // event.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // The offset moves against the finger, so dragging right lowers the value.
                moveTo(mOffset + mLastX - x);
                mLastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second; it is negated for the fling because the offset
                // runs opposite to the finger.
                mVelocity.computeCurrentVelocity(1000);
                int vx = (int) mVelocity.getXVelocity();
                mVelocity.recycle();
                mVelocity = null;
                if (Math.abs(vx) > mMinFling) {
                    // The fling is bounded to the same 0 to (mMax - mMin) * mScaleMargin range
                    // that moveTo clamps to.
                    mScroller.fling((int) mOffset, 0, -vx, 0, 0, (int) ((mMax - mMin) * mScaleMargin), 0, 0);
                    postInvalidateOnAnimation();
                } else {
                    snap();
                }
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            moveTo(mScroller.getCurrX());
            // A finished fling triggers snap, whose own scroll also ends here. The second snap
            // then finds the offset already on target and stops.
            if (mScroller.isFinished()) snap();
            else postInvalidateOnAnimation();
        }
    }

    private void moveTo(float offset) {
        // Clamps the offset, then rounds to the nearest tick. With margin 16, an offset of 170
        // gives 10.625, which rounds to 11.
        mOffset = Math.max(0, Math.min((mMax - mMin) * mScaleMargin, offset));
        int v = mMin + Math.round(mOffset / mScaleMargin);
        // The listener fires only when the value changes, not on every pixel moved.
        if (v != mCurScale) {
            mCurScale = v;
            if (mListener != null) mListener.onScroll(v);
        }
        invalidate();
    }

    private void snap() {
        // Pixel offset of the current value's tick. A 150 ms scroll runs only when the offset is
        // not already there.
        int target = (int) ((mCurScale - mMin) * mScaleMargin);
        if (target != (int) mOffset) {
            mScroller.startScroll((int) mOffset, 0, target - (int) mOffset, 0, 150);
            postInvalidateOnAnimation();
        }
    }
}
