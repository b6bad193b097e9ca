package com.by.yuquan.app.base;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

/**
 * Puts the app's theme colour on a view. kind 1: background; 2: text colour; 5: text colour in a
 * rounded outline of that colour.
 */
public class Theme {

    public static void setThemeColor(View view, int kind) {
        int color = view.getResources().getColor(com.by.yuquan.app.R.color.colorPrimary);
        if (kind == 1) {
            view.setBackgroundColor(color);
        } else if (kind == 2 && view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (kind == 5 && view instanceof TextView) {
            ((TextView) view).setTextColor(color);
            GradientDrawable outline = new GradientDrawable();
            outline.setCornerRadius(view.getResources().getDisplayMetrics().density * 12);
            outline.setStroke((int) view.getResources().getDisplayMetrics().density, color);
            view.setBackground(outline);
        }
    }
}
