/*
 * A touch released inside the bounds stores its point and calls performClick. performClick runs
 * the normal click handling and then starts a ripple unless one is running. The animator grows
 * mRadius and fades the paint, dispatchDraw paints the circle over the children, and the listener
 * is called when the animation ends. A performClick without a touch ripples from the centre.
 */
package com.lornera.kitchenscale.view.weight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that draws a growing circle from the touch point when clicked and, when the
 * ripple ends, calls OnRippleCompleteListener.onComplete. Normal click listeners still fire.
 */
public class RippleView extends RelativeLayout {
    private static final int DURATION = 300;

    public interface OnRippleCompleteListener {
        void onComplete(RippleView rippleView);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no touch point, so the ripple starts from the centre; mRippleX and mRippleY hold
     * the centre of the running ripple.
     */
    private float mX = -1, mY = -1, mRippleX, mRippleY, mRadius;
    private ValueAnimator mAnimator;
    private OnRippleCompleteListener mListener;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layouts are marked as not drawing by default; clearing the flag keeps this view's
        // drawing on.
        setWillNotDraw(false);
        mPaint.setColor(0xFF000000);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A release outside the bounds gives no click. Returning true keeps the rest of each
        // gesture coming here.
        if (event.getAction() == MotionEvent.ACTION_UP && event.getX() >= 0 && event.getX() <= getWidth()
                && event.getY() >= 0 && event.getY() <= getHeight()) {
            mX = event.getX();
            mY = event.getY();
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        // A click during a running ripple still reaches click listeners but does not restart the
        // ripple.
        if (mAnimator == null || !mAnimator.isRunning()) startRipple();
        return handled;
    }

    private void startRipple() {
        final float x = mX < 0 ? getWidth() / 2f : mX;
        final float y = mY < 0 ? getHeight() / 2f : mY;
        // Clears the stored point so the next click without a touch uses the centre.
        mX = mY = -1;
        // Distance to the farthest corner, so the final circle covers the whole view. Example: a
        // 200x100 view touched at (50, 20) gives hypot(150, 80) = 170.
        final float max = (float) Math.hypot(Math.max(x, getWidth() - x), Math.max(y, getHeight() - y));
        mAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        mAnimator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            mRadius = max * f;
            // Alpha falls from 40 to 0 as the circle grows.
            mPaint.setAlpha((int) (40 * (1f - f)));
            invalidate();
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A radius of 0 hides the circle until the next ripple.
                mRadius = 0;
                invalidate();
                if (mListener != null) mListener.onComplete(RippleView.this);
            }
        });
        mRippleX = x;
        mRippleY = y;
        mAnimator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so the ripple lies on top of them.
        if (mRadius > 0) canvas.drawCircle(mRippleX, mRippleY, mRadius, mPaint);
    }
}
