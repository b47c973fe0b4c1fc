// Stand-in for MPAndroidChart's LineChart (not served): draws the data sets as lines with circles, the x labels,
// the left y axis with its limit lines, and on touch highlights the nearest entry and draws the marker there.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;
import java.util.List;

public class LineChart extends Chart {
    private final DecimalFormat mFormat = new DecimalFormat("#.#");
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    /**
     * The right axis can be configured but is never drawn here, unlike the library, where both y
     * axes are drawn by default.
     */
    private final YAxis mAxisRight = new YAxis();
    /**
     * The legend and description are never drawn and take no space here, while the library draws
     * both by default.
     */
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private LineData mData;
    private MarkerView mMarker;
    private Highlight mHighlight;
    private String mNoDataText = "No chart data available.";
    private boolean mTouchEnabled = true;
    private float mXMin, mXMax, mYMin, mYMax, mBand, mDensity;
    private float[] mXValues, mYValues;
    private String[] mXLabels;

    public LineChart(Context context) { this(context, null); }
    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public Legend getLegend() { return mLegend; }
    public Description getDescription() { return mDescription; }
    public LineData getData() { return mData; }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (mData != null) mData.notifyDataChanged();
        invalidate();
    }

    public void setMarker(MarkerView marker) { mMarker = marker; }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    /**
     * This only redraws at once, while the library animates the x axis over the given duration.
     */
    public void animateX(int durationMillis) { invalidate(); }

    // Zoom, drag, grid background and borders are not supported by this stand-in.
    public void setDragEnabled(boolean enabled) { }
    public void setScaleEnabled(boolean enabled) { }
    public void setPinchZoom(boolean enabled) { }
    public void setDoubleTapToZoomEnabled(boolean enabled) { }
    public void setDrawGridBackground(boolean enabled) { }
    public void setDrawBorders(boolean enabled) { }

    private float px(float x) {
        RectF r = mViewPortHandler.getContentRect();
        return r.left + (x - mXMin) / (mXMax - mXMin) * r.width();
    }

    private float py(float y) {
        RectF r = mViewPortHandler.getContentRect();
        return r.bottom - (y - mYMin) / (mYMax - mYMin) * r.height();
    }

    private String label(AxisBase axis, float value) {
        IAxisValueFormatter f = axis.getValueFormatter();
        return f != null ? f.getFormattedValue(value, axis) : mFormat.format(value);
    }

    private static float[] evenly(float min, float max, int n) {
        float[] v = new float[n];
        for (int i = 0; i < n; i++) v[i] = n == 1 ? min : min + (max - min) * i / (n - 1);
        return v;
    }

    /** Computes ranges, label values and the content rectangle; false when there is nothing to draw. */
    private boolean prepare() {
        if (mData == null || mData.getEntryCount() == 0) return false;
        mDensity = getResources().getDisplayMetrics().density;
        float[] xr = mXAxis.range(mData.getXMin(), mData.getXMax(), 0f);
        float[] yr = mAxisLeft.range(mData.getYMin(), mData.getYMax(), 0.1f);
        mXMin = xr[0];
        mXMax = xr[1];
        mYMin = yr[0];
        mYMax = yr[1];
        int n = mXAxis.getLabelCount();
        if (mXAxis.isForceLabelsEnabled()) {
            mXValues = evenly(mXMin, mXMax, n);
        } else {
            float step = Math.max(1f, (float) Math.ceil((mXMax - mXMin) / n));
            float first = (float) Math.ceil(mXMin / step) * step;
            mXValues = evenly(first, first + step * (int) ((mXMax - first) / step), (int) ((mXMax - first) / step) + 1);
        }
        mYValues = evenly(mYMin, mYMax, mAxisLeft.getLabelCount());
        mBand = 0;
        mXLabels = new String[mXValues.length];
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mPaint.setTextSize(mXAxis.getTextSize() * mDensity);
            double a = Math.toRadians(mXAxis.getLabelRotationAngle());
            float h = mPaint.descent() - mPaint.ascent();
            for (int i = 0; i < mXValues.length; i++) {
                mXLabels[i] = label(mXAxis, mXValues[i]);
                float w = mPaint.measureText(mXLabels[i]);
                mBand = Math.max(mBand, (float) (Math.abs(w * Math.sin(a)) + Math.abs(h * Math.cos(a))));
            }
            mBand += mXAxis.getYOffset() * mDensity;
        }
        float left = 0;
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            mPaint.setTextSize(mAxisLeft.getTextSize() * mDensity);
            for (float v : mYValues) left = Math.max(left, mPaint.measureText(label(mAxisLeft, v)));
            left += mAxisLeft.getXOffset() * mDensity;
        }
        float min = 15 * mDensity;
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        mViewPortHandler.getContentRect().set(Math.max(min, left), Math.max(min, top ? mBand : 0),
                getWidth() - min, getHeight() - Math.max(min, top ? 0 : mBand));
        return true;
    }

    @Override
    protected void onDraw(Canvas c) {
        if (!prepare()) {
            float d = getResources().getDisplayMetrics().density;
            text(c, mNoDataText, getWidth() / 2f, getHeight() / 2f, Color.rgb(247, 189, 51), 12 * d, Paint.Align.CENTER, 0);
            return;
        }
        float d = mDensity;
        RectF r = mViewPortHandler.getContentRect();
        if (mAxisLeft.isEnabled()) {
            for (int i = 0; i < mYValues.length; i++) {
                float y = py(mYValues[i]);
                if (mAxisLeft.isDrawGridLinesEnabled()) line(c, r.left, y, r.right, y, mAxisLeft.getGridColor(), d);
                if (mAxisLeft.isDrawLabelsEnabled() && (i < mYValues.length - 1 || mAxisLeft.isDrawTopYLabelEntryEnabled()))
                    text(c, label(mAxisLeft, mYValues[i]), r.left - mAxisLeft.getXOffset() * d, y,
                            mAxisLeft.getTextColor(), mAxisLeft.getTextSize() * d, Paint.Align.RIGHT, 0);
            }
            if (mAxisLeft.isDrawAxisLineEnabled()) line(c, r.left, r.top, r.left, r.bottom, mAxisLeft.getAxisLineColor(), d);
            if (mAxisLeft.isDrawZeroLineEnabled() && mYMin < 0 && mYMax > 0) line(c, r.left, py(0), r.right, py(0), Color.GRAY, d);
        }
        if (mXAxis.isEnabled()) {
            boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
            for (int i = 0; i < mXValues.length; i++) {
                float x = px(mXValues[i]);
                if (mXAxis.isDrawGridLinesEnabled()) line(c, x, r.top, x, r.bottom, mXAxis.getGridColor(), d);
                if (mXLabels[i] != null)
                    text(c, mXLabels[i], x, top ? r.top - mBand / 2 : r.bottom + mBand / 2, mXAxis.getTextColor(),
                            mXAxis.getTextSize() * d, Paint.Align.CENTER, mXAxis.getLabelRotationAngle());
            }
            float y = top ? r.top : r.bottom;
            if (mXAxis.isDrawAxisLineEnabled()) line(c, r.left, y, r.right, y, mXAxis.getAxisLineColor(), d);
        }
        if (mAxisLeft.isDrawLimitLinesBehindDataEnabled()) drawLimitLines(c);
        for (ILineDataSet set : mData.getDataSets()) drawSet(c, (LineDataSet) set);
        if (!mAxisLeft.isDrawLimitLinesBehindDataEnabled()) drawLimitLines(c);
        drawHighlight(c);
    }

    private void drawLimitLines(Canvas c) {
        if (!mAxisLeft.isEnabled()) return;
        float d = mDensity;
        RectF r = mViewPortHandler.getContentRect();
        for (LimitLine l : mAxisLeft.getLimitLines()) {
            float y = py(l.getLimit());
            line(c, r.left, y, r.right, y, l.getLineColor(), l.getLineWidth() * d);
            if (l.getLabel() == null || l.getLabel().isEmpty()) continue;
            LimitLine.LimitLabelPosition p = l.getLabelPosition();
            boolean right = p == LimitLine.LimitLabelPosition.RIGHT_TOP || p == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
            boolean above = p == LimitLine.LimitLabelPosition.RIGHT_TOP || p == LimitLine.LimitLabelPosition.LEFT_TOP;
            mPaint.setTextSize(l.getTextSize() * d);
            float off = (l.getYOffset() + l.getLineWidth()) * d + (mPaint.descent() - mPaint.ascent()) / 2;
            text(c, l.getLabel(), right ? r.right - l.getXOffset() * d : r.left + l.getXOffset() * d,
                    above ? y - off : y + off, l.getTextColor(), l.getTextSize() * d,
                    right ? Paint.Align.RIGHT : Paint.Align.LEFT, 0);
        }
    }

    private void drawSet(Canvas c, LineDataSet s) {
        List<Entry> es = s.getValues();
        if (es.isEmpty()) return;
        float d = mDensity;
        RectF r = mViewPortHandler.getContentRect();
        mPath.reset();
        float lastX = 0, lastY = 0;
        for (int i = 0; i < es.size(); i++) {
            float x = px(es.get(i).getX()), y = py(es.get(i).getY());
            if (i == 0) {
                mPath.moveTo(x, y);
            } else if (s.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float mid = (lastX + x) / 2;
                mPath.cubicTo(mid, lastY, mid, y, x, y);
            } else {
                mPath.lineTo(x, y);
            }
            lastX = x;
            lastY = y;
        }
        int save = c.save();
        c.clipRect(r);
        if (s.isDrawFilledEnabled()) {
            Path fill = new Path(mPath);
            fill.lineTo(lastX, r.bottom);
            fill.lineTo(px(es.get(0).getX()), r.bottom);
            fill.close();
            Drawable drawable = s.getFillDrawable();
            if (drawable != null) {
                c.clipPath(fill);
                drawable.setBounds((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
                drawable.draw(c);
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(s.getFillColor());
                // The alpha is fixed at 85 here, whereas in the library 85 is only the default
                // fill alpha of a data set and can be changed.
                mPaint.setAlpha(85);
                c.drawPath(fill, mPaint);
            }
        }
        c.restoreToCount(save);
        save = c.save();
        c.clipRect(r);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(s.getColor());
        mPaint.setStrokeWidth(s.getLineWidth() * d);
        c.drawPath(mPath, mPaint);
        c.restoreToCount(save);
        mPaint.setStyle(Paint.Style.FILL);
        // Circles and their holes are drawn for every entry whatever the data set's circle
        // settings, unlike the library, which can turn both off.
        for (Entry e : es) {
            float x = px(e.getX()), y = py(e.getY());
            mPaint.setColor(s.getCircleColor());
            c.drawCircle(x, y, s.getCircleRadius() * d, mPaint);
            mPaint.setColor(s.getCircleHoleColor());
            c.drawCircle(x, y, s.getCircleHoleRadius() * d, mPaint);
            // Values use fixed black 9 dp text and the one-decimal format here, ignoring the data
            // set's value color, size and formatter, which the library applies.
            if (s.isDrawValuesEnabled())
                text(c, mFormat.format(e.getY()), x, y - (s.getCircleRadius() + 6) * d, Color.BLACK, 9 * d, Paint.Align.CENTER, 0);
        }
    }

    private void drawHighlight(Canvas c) {
        if (mHighlight == null || mHighlight.getDataSetIndex() >= mData.getDataSetCount()) return;
        LineDataSet s = (LineDataSet) mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        for (Entry e : s.getValues()) {
            if (e.getX() != mHighlight.getX()) continue;
            RectF r = mViewPortHandler.getContentRect();
            float x = px(e.getX()), y = py(e.getY());
            if (s.isVerticalHighlightIndicatorEnabled()) line(c, x, r.top, x, r.bottom, s.getHighLightColor(), 0.5f * mDensity);
            if (s.isHorizontalHighlightIndicatorEnabled()) line(c, r.left, y, r.right, y, s.getHighLightColor(), 0.5f * mDensity);
            if (mMarker != null) {
                mMarker.refreshContent(e, mHighlight);
                mMarker.draw(c, x, y);
            }
            return;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mTouchEnabled || !prepare()) return false;
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float best = Float.MAX_VALUE;
            List<ILineDataSet> sets = mData.getDataSets();
            for (int i = 0; i < sets.size(); i++) {
                for (Entry e : sets.get(i).getValues()) {
                    float dist = Math.abs(px(e.getX()) - ev.getX()) * 1000 + Math.abs(py(e.getY()) - ev.getY());
                    if (dist < best) {
                        best = dist;
                        mHighlight = new Highlight(e.getX(), e.getY(), i);
                    }
                }
            }
            invalidate();
        }
        return true;
    }

    private void line(Canvas c, float x1, float y1, float x2, float y2, int color, float width) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(width);
        c.drawLine(x1, y1, x2, y2, mPaint);
    }

    /** Draws text vertically centred on cy, rotated by angle degrees around (x, cy). */
    private void text(Canvas c, String s, float x, float cy, int color, float size, Paint.Align align, float angle) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        mPaint.setTextSize(size);
        mPaint.setTextAlign(align);
        int save = c.save();
        c.rotate(angle, x, cy);
        c.drawText(s, x, cy - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        c.restoreToCount(save);
    }
}
