package com.by.yuquan.app.base;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

/**
 * Puts the app's theme colour on a view: the text colour of a text view, and with kind 5 also a
 * rounded outline of that colour.
 */
public class Theme {

    public static void setThemeColor(View view, int kind) {
        int color = view.getResources().getColor(com.by.yuquan.app.R.color.colorPrimary);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
        if (kind == 5) {
            GradientDrawable outline = new GradientDrawable();
            outline.setCornerRadius(view.getResources().getDisplayMetrics().density * 12);
            outline.setStroke((int) view.getResources().getDisplayMetrics().density, color);
            view.setBackground(outline);
        }
    }
}
