/*
 * Robolectric tests for the settings screen. start() opens it and waits for the server's nickname,
 * and tap() taps a row and returns the next started intent. The tests cover server user fields,
 * rows opening pages, results returned from the edit screens, logout and clearing the cache.
 */
package com.by.yuquan.app.myselft.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.FragmentHostActivity;
import com.by.yuquan.app.myselft.AboutFragment;
import com.by.yuquan.app.myselft.CustomerServiceFragment;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

public class MySettingMainActivityTest extends AppTestBase {

    private MySettingMainActivity start() {
        MySettingMainActivity activity = Robolectric.buildActivity(MySettingMainActivity.class).setup().get();
        // The user's data arrives after setup, so start() waits until the nickname shows it.
        waitFor(() -> "小鱼儿".equals(activity.tvNickname.getText().toString()));
        return activity;
    }

    private Intent tap(MySettingMainActivity activity, int id) {
        // Each tap is preceded by nextTap(), and settle() runs before the started intent is read.
        nextTap();
        activity.findViewById(id).performClick();
        settle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsServerUserAndOpensRows() {
        // The server's real name is changed before opening, so the screen shows the server's
        // value, and USERINFO is updated with it.
        server.db.getAsJsonObject("user").addProperty("realname", "李四");
        MySettingMainActivity activity = start();
        assertEquals("10086", activity.tvUserid.getText().toString());
        assertEquals("李四", activity.tvRealname.getText().toString());
        assertEquals("zhangsan_wx", activity.tvWeixinNumber.getText().toString());
        assertEquals("V1.0.0", activity.tvVersionValue.getText().toString());
        assertTrue(String.valueOf(SharedPreferencesUtils.get(activity, "USERINFO", "")).contains("\"realname\":\"李四\""));

        Intent about = tap(activity, R.id.rl_version);
        assertEquals(FragmentHostActivity.class.getName(), about.getComponent().getClassName());
        assertEquals(AboutFragment.class.getName(), about.getStringExtra("fragment"));
        assertEquals(CustomerServiceFragment.class.getName(), tap(activity, R.id.rl_feedback).getStringExtra("fragment"));
        assertEquals(Url.getInstance().BASE_HTML_URL + Url.getInstance().H5_SETTING_NOTICE, tap(activity, R.id.rl_notice).getStringExtra("url"));
        assertEquals(MyAccountnumberSafeActivity.class.getName(), tap(activity, R.id.rl_accountnumber).getComponent().getClassName());

        nextTap();
        activity.findViewById(R.id.rl_realname).performClick();
        settle();
        // The real-name row starts ChangeRealNameActivity for a result. Sending back code 3 with a
        // "realname" extra updates the label.
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChangeRealNameActivity.class.getName(), forResult.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(forResult.intent, 3, new Intent().putExtra("realname", "王五"));
        assertEquals("王五", activity.tvRealname.getText().toString());

        nextTap();
        activity.findViewById(R.id.rl_weixin).performClick();
        settle();
        forResult = shadowOf(activity).getNextStartedActivityForResult();
        // The WeChat row does the same with code 2 and a "wx_number" extra.
        shadowOf(activity).receiveResult(forResult.intent, 2, new Intent().putExtra("wx_number", "wx_new"));
        assertEquals("wx_new", activity.tvWeixinNumber.getText().toString());

        tap(activity, R.id.exit_login);
        // Logging out stores USERINFO as an empty string and finishes the screen.
        assertEquals("", SharedPreferencesUtils.get(activity, "USERINFO", ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clearCacheEmptiesItAndShowsNewSize() throws Exception {
        MySettingMainActivity activity = start();
        // A 3 KB file is written under img in the cache directory, and clearing the cache deletes
        // it and shows "0.0KB".
        File file = new File(activity.getCacheDir(), "img/a.bin");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[3 * 1024]);
        }
        tap(activity, R.id.tv_clear);
        assertFalse(file.exists());
        assertEquals("0.0KB", activity.tvCacheValue.getText().toString());
    }
}
