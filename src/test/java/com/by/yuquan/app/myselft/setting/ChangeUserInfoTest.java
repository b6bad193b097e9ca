/*
 * Robolectric tests for the real-name and WeChat-ID screens. Each screen saves one field to the
 * stub server, updates the local USERINFO JSON and finishes with a result code and the new value
 * as an extra. A stored user with both fields is saved before each test, and user() reads a field
 * back from the server.
 */
package com.by.yuquan.app.myselft.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.R;
import com.by.yuquan.base.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ChangeUserInfoTest extends AppTestBase {

    @Before
    public void storeUser() {
        SharedPreferencesUtils.put(RuntimeEnvironment.getApplication(), "USERINFO", "{\"realname\":\"张三\",\"wx_number\":\"zhangsan_wx\"}");
    }

    private String user(String key) {
        return server.db.getAsJsonObject("user").get(key).getAsString();
    }

    @Test
    public void realNameIsStoredAndReturnedWithCode3() {
        ChangeRealNameActivity activity = Robolectric.buildActivity(ChangeRealNameActivity.class).setup().get();
        // The field starts with the real name from the stored USERINFO.
        assertEquals("张三", activity.userRealName.getText().toString());
        // The surrounding spaces are trimmed, so "李四" is what the server stores and what the
        // result returns.
        activity.userRealName.setText(" 李四 ");
        activity.findViewById(R.id.submit).performClick();
        waitFor(activity::isFinishing);
        assertEquals("李四", user("realname"));
        // Only the edited field changes on the server; the WeChat ID keeps its earlier value.
        assertEquals("zhangsan_wx", user("wx_number"));
        // The real-name screen ends with result code 3, and the settings screen's test feeds that
        // same code back.
        assertEquals(3, shadowOf(activity).getResultCode());
        assertEquals("李四", shadowOf(activity).getResultIntent().getStringExtra("realname"));
        assertTrue(String.valueOf(SharedPreferencesUtils.get(activity, "USERINFO", "")).contains("\"realname\":\"李四\""));
    }

    @Test
    public void weixinIdIsStoredAndReturnedWithCode2() {
        WeixNumberActivity activity = Robolectric.buildActivity(WeixNumberActivity.class).setup().get();
        activity.weixNumber.setText("wx_lisi");
        activity.findViewById(R.id.submit).performClick();
        waitFor(activity::isFinishing);
        assertEquals("wx_lisi", user("wx_number"));
        assertEquals("张三", user("realname"));
        // The WeChat screen ends with result code 2, matching the code the settings screen's test
        // passes back.
        assertEquals(2, shadowOf(activity).getResultCode());
        assertEquals("wx_lisi", shadowOf(activity).getResultIntent().getStringExtra("wx_number"));
        assertTrue(String.valueOf(SharedPreferencesUtils.get(activity, "USERINFO", "")).contains("\"wx_number\":\"wx_lisi\""));
    }

    @Test
    public void withoutAStoredUserBothScreensOpenAndSave() {
        // With no stored user both screens still open and save. The second save keeps the first,
        // so USERINFO holds exactly these two keys, in this order.
        SharedPreferencesUtils.remove(RuntimeEnvironment.getApplication(), "USERINFO");
        ChangeRealNameActivity name = Robolectric.buildActivity(ChangeRealNameActivity.class).setup().get();
        name.userRealName.setText("李四");
        name.findViewById(R.id.submit).performClick();
        waitFor(name::isFinishing);
        WeixNumberActivity weixin = Robolectric.buildActivity(WeixNumberActivity.class).setup().get();
        // With no stored user the WeChat field starts empty.
        assertEquals("", weixin.weixNumber.getText().toString());
        weixin.weixNumber.setText("wx_lisi");
        weixin.findViewById(R.id.submit).performClick();
        waitFor(weixin::isFinishing);
        assertEquals("李四", user("realname"));
        assertEquals("{\"realname\":\"李四\",\"wx_number\":\"wx_lisi\"}", SharedPreferencesUtils.get(weixin, "USERINFO", ""));
    }
}
