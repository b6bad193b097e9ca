/*
 * ViewPager with its own adapter that shows one centre-cropped ImageView per URL in urls, each
 * loaded with Glide. setImages replaces the URLs, tells the adapter and goes back to the first
 * page. Pages are created and removed as the pager asks, each holding only its own image view.
 */
package com.by.yuquan.app.base.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of images, one picture per page, loaded by Glide.
 */
public class Banner extends ViewPager {
    /**
     * Owned by the banner; setImages copies into it, so later changes to the caller's list don't
     * reach the pager.
     */
    private final List<String> urls = new ArrayList<>();

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView, so an identity check tells which child
                // belongs to which page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The view is created empty and added at once; Glide fills it when the picture
                // arrives.
                Glide.with(container.getContext()).load(urls.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setImages(List<String> images) {
        urls.clear();
        urls.addAll(images);
        // The adapter is told before setCurrentItem so the pager knows the new page count; with an
        // empty list the count is 0 and no page shows.
        getAdapter().notifyDataSetChanged();
        setCurrentItem(0);
    }
}
