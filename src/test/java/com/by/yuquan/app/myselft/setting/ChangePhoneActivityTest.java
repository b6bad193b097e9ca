/*
 * Robolectric tests for the mobile change screen. Before each test a stored user is saved, the old
 * number is typed in, and the get-code button starts its 60-second countdown. submit() fills the
 * code and new number, taps submit and returns the latest toast. storedMobile() reads the number
 * the stub server holds.
 */
package com.by.yuquan.app.myselft.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.R;
import com.by.yuquan.base.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ChangePhoneActivityTest extends AppTestBase {
    private ChangePhoneActivity activity;

    @Before
    public void startWithCode() {
        SharedPreferencesUtils.put(RuntimeEnvironment.getApplication(), "USERINFO", "{\"id\":10086,\"mobile\":\"13800138000\"}");
        activity = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        // The old number is typed in by the test, and the code is sent to it.
        activity.userOldPhone.setText("13800138000");
        activity.getYzmBtn.performClick();
        settle();
        assertEquals("60S", activity.getYzmBtn.getText().toString());
    }

    private String submit(String code, String newPhone) {
        activity.userYZM.setText(code);
        activity.userNewPhone.setText(newPhone);
        activity.findViewById(R.id.submit).performClick();
        settle();
        return ShadowToast.getTextOfLatestToast();
    }

    private String storedMobile() {
        return server.db.getAsJsonObject("user").get("mobile").getAsString();
    }

    @Test
    public void changesMobileWithCodeSentToOldNumber() {
        assertEquals("手机号修改成功", submit(server.smsCodes.get("13800138000"), "13900139000"));
        assertEquals("13900139000", storedMobile());
        // After success the locally stored USERINFO JSON is also rewritten with the new mobile.
        assertTrue(String.valueOf(SharedPreferencesUtils.get(activity, "USERINFO", "")).contains("\"mobile\":\"13900139000\""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongCodeAndBadNumbersAreRefused() {
        // "1390013900" has only 10 digits, so it is refused as a phone number before the code is
        // checked.
        assertEquals("请输入正确的手机号码", submit(server.smsCodes.get("13800138000"), "1390013900"));
        assertEquals("验证码不能为空", submit("", "13900139000"));
        // A code other than the sent one is rejected, and the mobile on the server is unchanged.
        assertEquals("验证码错误", submit("000000".equals(server.smsCodes.get("13800138000")) ? "111111" : "000000", "13900139000"));
        assertEquals("13800138000", storedMobile());
        assertFalse(activity.isFinishing());
    }
}
