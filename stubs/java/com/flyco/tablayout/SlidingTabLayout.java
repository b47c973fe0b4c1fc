// Stand-in for FlycoTabLayout's SlidingTabLayout (not served): a scrollable row of title tabs kept in
// step with a ViewPager, with an underline below the selected tab. Reads android:textSize/textColor.
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * This stub reads only android:textSize and android:textColor, not FlycoTabLayout's own tl_
 * attributes. Its underline is a fixed 20 by 2 dp bar that jumps to the current tab, because
 * onPageScrolled does nothing, unlike the library's indicator, which slides during a swipe.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabs;
    private final Paint paint = new Paint();
    private final ColorStateList colors;
    private final float textSize;
    private final float density;
    private ViewPager pager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        float size = 15 * getResources().getDisplayMetrics().scaledDensity;
        ColorStateList c = null;
        if (attrs != null) {
            TypedArray a = getResources().obtainAttributes(attrs, new int[]{android.R.attr.textSize, android.R.attr.textColor});
            size = a.getDimension(0, size);
            c = a.getColorStateList(1);
            a.recycle();
        }
        textSize = size;
        colors = c != null ? c : new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{0xFF333333, 0xFF999999});
        paint.setColor(colors.getColorForState(new int[]{android.R.attr.state_selected}, 0xFF333333));
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        if (pager != null) {
            pager.removeOnPageChangeListener(this);
        }
        pager = viewPager;
        pager.addOnPageChangeListener(this);
        tabs.removeAllViews();
        int pad = (int) (15 * density);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(colors);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setPadding(pad, 0, pad, 0);
            final int index = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(index));
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == position);
        }
        View tab = tabs.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = pager == null ? null : tabs.getChildAt(pager.getCurrentItem());
        if (tab != null) {
            float w = 20 * density;
            float x = tab.getLeft() + (tab.getWidth() - w) / 2;
            canvas.drawRect(x, getHeight() - 2 * density, x + w, getHeight(), paint);
        }
    }
}
