/*
 * Each slice's angle is its value's share of the total of all values. Slices are drawn clockwise
 * in list order in a square on the left half, and legend rows in the same order are centred
 * vertically on the right half.
 */
package com.lornera.kitchenscale.view.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Pie chart on the left, a legend (colour square and name per slice) on the right.
 */
public class PieChartView extends View {

    /**
     * value sets the slice's share of the total; color fills both the slice and its legend square.
     */
    public static class PieceDataHolder {
        int value;
        int color;
        String name;

        public PieceDataHolder(int value, int color, String name) {
            this.value = value;
            this.color = color;
            this.name = name;
        }
    }

    private List<PieceDataHolder> mData = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mDensity;

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<PieceDataHolder> data) {
        // A null list becomes empty, which makes the total zero so nothing is drawn.
        mData = data == null ? new ArrayList<>() : data;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (180 * mDensity), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = 0;
        for (PieceDataHolder p : mData) total += p.value;
        // A zero or negative total draws nothing and also avoids dividing by zero below.
        if (total <= 0) return;
        float pad = 16 * mDensity;
        // The pie fits within the left half minus padding. At 360x180 px and density 1, the size
        // is min(180, 180) - 32 = 148.
        float size = Math.min(getHeight(), getWidth() / 2f) - 2 * pad;
        float top = (getHeight() - size) / 2f;
        mRect.set(pad, top, pad + size, top + size);
        // -90 degrees is 12 o'clock; the sweeps go clockwise from there.
        float start = -90;
        for (PieceDataHolder p : mData) {
            // Example: values 1 and 3 give sweeps of 90 and 270 degrees.
            float sweep = p.value / total * 360f;
            mPaint.setColor(p.color);
            canvas.drawArc(mRect, start, sweep, true, mPaint);
            start += sweep;
        }
        float box = 10 * mDensity;
        float row = 24 * mDensity;
        float x = getWidth() / 2f + pad;
        // y is the vertical centre of the first legend row, with all rows centred as a block.
        float y = (getHeight() - row * mData.size()) / 2f + row / 2f;
        for (PieceDataHolder p : mData) {
            mPaint.setColor(p.color);
            canvas.drawRect(x, y - box / 2, x + box, y + box / 2, mPaint);
            mPaint.setColor(0xFF666666);
            // Moves the baseline so the text is centred on y, level with the middle of the colour
            // square.
            canvas.drawText(p.name, x + box * 2, y - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
            y += row;
        }
    }
}
