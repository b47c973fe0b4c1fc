/*
 * Carousel that fills a full-size ViewPager with one ImageView per url. setViewUrls rebuilds the
 * image list and installs a new PagerAdapter whose pages are those same ImageViews, so each view
 * also serves as its own page key. The ImageLoader must be set before setViewUrls, because images
 * are requested only while the views are being created.
 */
package com.lornera.kitchenscale.view.weight;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: a ViewPager of ImageViews filled by an ImageLoader.
 */
public class BannerLayout extends RelativeLayout {
    public interface ImageLoader {
        void displayImage(Context context, String url, ImageView imageView);
    }

    private final ViewPager pager;
    private final List<ImageView> images = new ArrayList<>();
    private ImageLoader imageLoader;

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // The pager is the only child added here and fills the whole layout.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setViewUrls(List<String> urls) {
        // Old views are dropped before new ones are built. An empty url list gives zero pages.
        images.clear();
        for (String url : urls) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // With no loader set, the ImageView is added blank and nothing here fills it later.
            if (imageLoader != null) imageLoader.displayImage(getContext(), url, iv);
            images.add(iv);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView itself, so an identity check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Returns the same ImageView as the page key that isViewFromObject and destroyItem
                // later receive.
                container.addView(images.get(position));
                return images.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view from the pager but keeps it in images, so the same view is
                // added again when its page comes back.
                container.removeView((View) object);
            }
        });
    }
}
