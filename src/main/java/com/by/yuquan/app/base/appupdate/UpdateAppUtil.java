/*
 * One shared instance asks MySelfService for the app version and compares the server's
 * version_code with the installed version code. The result goes two ways: a message to the
 * caller's handler, and, when show is true, a toast or a download page opened on the main thread.
 * Each getInstance call replaces the stored context with its application context.
 */
package com.by.yuquan.app.base.appupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * Asks the server for the latest version. With a handler it sends what 0 when that version is newer
 * than the installed one, else 201; with show it hands a newer version's download address to the
 * system, or says there is none.
 */
public class UpdateAppUtil {
    /**
     * Created on the first getInstance call and shared by every caller after that.
     */
    private static UpdateAppUtil updateAppUtil;
    private Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static UpdateAppUtil getInstance(Context context) {
        if (updateAppUtil == null) {
            updateAppUtil = new UpdateAppUtil();
        }
        // The application context is stored so the shared instance never keeps an activity alive.
        updateAppUtil.context = context.getApplicationContext();
        return updateAppUtil;
    }

    public void updateApp(final boolean show, final Handler handler) {
        MySelfService.getInstance(context).getAppVersion(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                HashMap data = (HashMap) result.get("data");
                boolean newer = false;
                try {
                    // Any failure here, such as a missing data map or a version_code of "abc", is
                    // caught and leaves newer false, so it counts as no update.
                    newer = Integer.parseInt(String.valueOf(data.get("version_code"))) > AppUtils.getVerCode(context);
                } catch (Exception e) {
                }
                if (handler != null) {
                    // The handler gets what 0 when a newer version exists and 201 otherwise, a
                    // failed parse included.
                    handler.sendEmptyMessage(newer ? 0 : 201);
                }
                if (!show) {
                    return;
                }
                // A null url stands for no newer version; the posted task then shows a toast
                // instead of opening a page.
                final String url = newer ? String.valueOf(data.get("download_url")) : null;
                // Posted to the main looper so the toast and the activity start run on the main
                // thread, whichever thread delivers success.
                mainHandler.post(() -> {
                    if (url == null) {
                        ToastUtils.showCenter(context, "已是最新版本");
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // NEW_TASK is required because the context is the application context, not an
                    // activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                });
            }

            @Override
            public void fail(HashMap result) {
                // On failure the handler gets no message; with show false nothing at all happens.
                if (show) {
                    mainHandler.post(() -> ToastUtils.showCenter(context, String.valueOf(result.get("msg"))));
                }
            }
        });
    }
}
