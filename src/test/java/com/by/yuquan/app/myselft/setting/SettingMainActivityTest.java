/*
 * Drives the settings screen against the test server's user record. After setup it waits until the
 * profile is shown, checks the displayed fields, then taps three rows and reads the intents they
 * start.
 */
package com.by.yuquan.app.myselft.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.R;
import com.by.yuquan.base.Url;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SettingMainActivityTest extends AppTestBase {

    @Test
    public void showsUserAndOpensScreensAndUpdate() {
        // The user's payment-account field is blanked before the activity is built, so the data
        // the screen reads already has the empty value and the row shows its unbound label.
        server.db.getAsJsonObject("user").addProperty("alipay", "");
        SettingMainActivity activity = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
        // The later assertions run only after waitFor has seen the mobile number, so the profile
        // fields are already in the views.
        waitFor(() -> "13800138000".equals(activity.bingding_mobile_txt.getText().toString()));
        assertEquals("10086", activity.userid.getText().toString());
        assertEquals("张三", activity.realname_text.getText().toString());
        assertEquals("未绑定", activity.bingding_zfb_txt.getText().toString());
        assertEquals("已授权", activity.taobao_shouquan.getText().toString());

        nextTap();
        activity.findViewById(R.id.chagedPWD).performClick();
        settle();
        assertEquals(ChangePWDActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        nextTap();
        activity.findViewById(R.id.bingding_zfb_layout).performClick();
        settle();
        assertEquals(Url.getInstance().BASE_HTML_URL + Url.getInstance().H5_SETTING_BIND_ZFB, shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        nextTap();
        activity.findViewById(R.id.checkappupdate).performClick();
        settle();
        // The update link is read from the application's record of started activities, not from
        // this activity's record.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://download.example/app/app-1.1.0.apk", view.getDataString());
    }
}
