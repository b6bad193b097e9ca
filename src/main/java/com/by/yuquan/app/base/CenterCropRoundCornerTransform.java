/*
 * Glide bitmap transformation that centre-crops to the requested output size and then rounds the
 * corners by a pixel radius, taking both bitmaps from Glide's pool. equals, hashCode and the disk
 * cache key all depend on the radius, so Glide reuses a cached result only for the same radius.
 */
package com.by.yuquan.app.base;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Centre-crops the picture to the target size, then rounds its corners by radius pixels.
 */
public class CenterCropRoundCornerTransform extends BitmapTransformation {
    /**
     * Bytes unique to this class go into the cache key first, so its results never share a key
     * with another transformation's.
     */
    private static final byte[] ID = "com.by.yuquan.app.base.CenterCropRoundCornerTransform".getBytes(Charset.forName("UTF-8"));
    /**
     * Corner radius in pixels of the output bitmap.
     */
    private final int radius;

    public CenterCropRoundCornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The crop comes first so the corners are rounded on the final frame; rounding first would
        // let the crop cut the rounded corners away.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterCropRoundCornerTransform && ((CenterCropRoundCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: instances with the same radius give the same hash.
        return 31 * CenterCropRoundCornerTransform.class.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
        // The radius goes in as four big-endian bytes, for example 8 as 00 00 00 08, so each
        // radius gives a different disk cache key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
