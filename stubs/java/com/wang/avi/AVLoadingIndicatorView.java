// Stand-in for AVLoadingIndicatorView (not served): a View drawing a rotating arc while visible.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one white 270° arc, a tenth of its side thick, turning once a second while shown; it reads
 * no indicator style or colour attributes, unlike the library.
 */
public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10;
        paint.setStrokeWidth(stroke);
        float l = (getWidth() - size) / 2 + stroke;
        float t = (getHeight() - size) / 2 + stroke;
        float angle = (SystemClock.uptimeMillis() % 1000) * 0.36f;
        oval.set(l, t, l + size - 2 * stroke, t + size - 2 * stroke);
        canvas.drawArc(oval, angle, 270, false, paint);
        if (isShown()) {
            postInvalidateDelayed(16);
        }
    }
}
