/*
 * The constructor puts the colour and a shadow layer from the ShadowProperty onto the paint once,
 * so later changes to that property's colour, radius or dy do not reach the paint. onBoundsChange
 * turns the bounds into an inset rect using the radius and side flags, and draw fills that rect as
 * a rounded rect whose shadow falls in the space left around it.
 */
package com.lornera.kitchenscale.view.weight;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Rounded rect in the given colour with a shadow layer; the rect is inset by the shadow radius on
 * the sides the ShadowProperty names, so the shadow shows there. Needs a software layer.
 */
public class ShadowViewDrawable extends Drawable {
    private final ShadowProperty shadowProperty;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float rx;
    private final float ry;

    public ShadowViewDrawable(ShadowProperty shadowProperty, int color, float rx, float ry) {
        this.shadowProperty = shadowProperty;
        this.rx = rx;
        this.ry = ry;
        paint.setColor(color);
        // The shadow comes from the paint's shadow layer, blurred by the radius and shifted down
        // by dy.
        paint.setShadowLayer(shadowProperty.getShadowRadius(), 0,
                shadowProperty.getShadowDy(), shadowProperty.getShadowColor());
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        int r = shadowProperty.getShadowRadius();
        int side = shadowProperty.getShadowSide();
        // Example: bounds (0, 0, 100, 50), radius 6 and side LEFT | BOTTOM give a rect of (6, 0,
        // 100, 44).
        rect.set(bounds.left + ((side & ShadowProperty.LEFT) != 0 ? r : 0),
                bounds.top + ((side & ShadowProperty.TOP) != 0 ? r : 0),
                bounds.right - ((side & ShadowProperty.RIGHT) != 0 ? r : 0),
                bounds.bottom - ((side & ShadowProperty.BOTTOM) != 0 ? r : 0));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(rect, rx, ry, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the rounded corners and the shadow leave partly transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
