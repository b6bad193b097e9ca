package com.by.yuquan.base;

import android.os.SystemClock;

/**
 * Guards against repeated taps: a tap counts only when it comes at least MIN_DELAY_TIME after the
 * last tap that counted.
 */
public class ClickUtils {
    private static final int MIN_DELAY_TIME = 500;
    private static long lastClickTime = -MIN_DELAY_TIME;

    public static boolean isFastClick() {
        long currentClickTime = SystemClock.elapsedRealtime();
        if (currentClickTime - lastClickTime >= MIN_DELAY_TIME) {
            lastClickTime = currentClickTime;
            return true;
        }
        return false;
    }
}
