/*
 * Horizontal strip of text tabs for a ViewPager. setViewPager builds one equal-width tab per
 * adapter page from the page titles; tapping a tab selects its page, and a page-change listener
 * restyles the tabs so the selected one is bold in #FF5847 and the rest grey. The pager's adapter
 * must be set before setViewPager, and the number of tabs is fixed at that call.
 */
package com.by.yuquan.app.base.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.base.ColorUtil;

/**
 * Tabs over a ViewPager: one tab a page title, a tap selects the page, the selected tab stands out.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    /**
     * The scroll view's only child; HorizontalScrollView accepts just one.
     */
    private final LinearLayout tabs;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport stretches the row to at least the strip's width, so weight-1 tabs share the
        // width evenly when they fit.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        tabs.removeAllViews();
        int count = viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setPadding(24, 0, 24, 0);
            // Reads the field when tapped, so the tap goes to the pager set most recently.
            tab.setOnClickListener(v -> this.viewPager.setCurrentItem(position));
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each call adds a new listener to the given pager and none are removed; this
                // check keeps a pager that has since been replaced from restyling these tabs.
                if (SlidingTabLayout.this.viewPager == viewPager) {
                    updateTabs(position);
                }
            }
        });
        // Styles the tabs for the current page at once, since onPageSelected fires only on later
        // changes.
        updateTabs(viewPager.getCurrentItem());
    }

    private void updateTabs(int selected) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setSelected(i == selected);
            // Only the selected index gets the orange-red colour and bold type; every other tab is
            // set back to grey and normal.
            tab.setTextColor(ColorUtil.formatColor(i == selected ? "#FFFF5847" : "#FF666666"));
            tab.setTypeface(null, i == selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
