/*
 * Adds up the sizes of all files under the app's internal and external cache directories and
 * formats the total as text; clearCache deletes everything inside both directories but keeps the
 * directories themselves.
 */
package com.by.yuquan.app.base.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/** The size of the app's cache directories, and their emptying. */
public class CacheUtils {

    public static String getCacheSize(Context context) {
        // getExternalCacheDir may be null when external storage is unavailable; size and delete
        // both treat null as empty.
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        // Below 1 MiB the size is shown in KB with one decimal, for example 512000 bytes as
        // "500.0KB"; otherwise in MB with two decimals, for example 3145728 as "3.00MB".
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024f);
        }
        return String.format(Locale.US, "%.2fMB", size / 1024f / 1024f);
    }

    public static void clearCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles gives null for an unreadable directory or on an I/O error, so such a directory
        // counts as 0 bytes.
        if (files != null) {
            for (File f : files) {
                size += size(f);
            }
        }
        return size;
    }

    /** Empties dir, keeping dir itself. */
    private static void delete(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // The recursive call empties a subdirectory first because File.delete fails on a
            // directory that isn't empty; for a plain file listFiles is null and the call returns
            // at once.
            delete(f);
            f.delete();
        }
    }
}
