/*
 * GridLayout with three columns that setUrlList fills with up to nine square 80dp images loaded by
 * Glide, each with a 4dp gap to its right and below. Each call removes the earlier images first,
 * so the grid shows only the latest list.
 */
package com.by.yuquan.app.base.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.by.yuquan.base.ScreenTools;

import java.util.List;

/**
 * Up to nine pictures in a grid of three columns.
 */
public class MyNineGridLayout extends GridLayout {

    public MyNineGridLayout(Context context) {
        this(context, null);
    }

    public MyNineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setUrlList(List<String> urls) {
        removeAllViews();
        // Sizes are converted from dp to pixels for this screen.
        int size = ScreenTools.instance(getContext()).dip2px(80);
        int gap = ScreenTools.instance(getContext()).dip2px(4);
        // Stops at nine; with 12 URLs only the first nine show, as three rows of three.
        for (int i = 0; i < urls.size() && i < 9; i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            // Margins are only right and bottom, so the last column and the last row also keep a
            // gap at their outer edge.
            params.setMargins(0, 0, gap, gap);
            addView(image, params);
            Glide.with(getContext()).load(urls.get(i)).into(image);
        }
    }
}
