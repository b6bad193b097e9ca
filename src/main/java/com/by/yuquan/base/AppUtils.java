/*
 * Reads this app's installed version name and version code from the package manager, giving an
 * empty name or code 0 if the lookup fails. It also returns a fixed server API version string,
 * which is unrelated to both.
 */
package com.by.yuquan.base;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {
    /** The version of the server API that this app speaks. */
    private static final String APP_VERSION = "v1";

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getVerCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getAppVersion() {
        return APP_VERSION;
    }
}
