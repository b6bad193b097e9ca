package com.by.yuquan.base;

import android.graphics.Color;

public class ColorUtil {
    /** Parses "#RRGGBB" or "#AARRGGBB"; anything else gives black. */
    public static int formatColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.BLACK;
        }
    }
}
