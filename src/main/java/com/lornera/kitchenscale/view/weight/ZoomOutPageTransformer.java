/*
 * Scale and alpha fall linearly with distance from the centre.
 */
package com.lornera.kitchenscale.view.weight;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks and fades pages as they move away from the centre.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.8f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        // Positions beyond one page are clamped; position 0.5 gives scale 0.9 and alpha 0.8.
        float d = Math.min(1f, Math.abs(position));
        float scale = 1f - d * (1f - MIN_SCALE);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - d * (1f - MIN_ALPHA));
    }
}
