package com.by.yuquan.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * The app's shared pictures: the no-data picture and the bytes of the loading animation. The
 * bundled ones are used; no other source is configured.
 */
public class ImageUtils {
    public static Drawable getNodata_img(Context context, int defaultRes) {
        return ContextCompat.getDrawable(context, defaultRes);
    }

    /** Bytes of a custom loading animation, or null for the bundled one. */
    public static byte[] getLoading_img(Context context) {
        return null;
    }
}
