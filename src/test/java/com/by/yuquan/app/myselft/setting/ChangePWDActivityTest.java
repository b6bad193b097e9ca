/*
 * Robolectric tests for the password change screen. Before each test a stored user with a mobile
 * number is saved, the screen opens, and the get-code button is tapped, starting a 60-second
 * countdown on the button. submit() fills in the code and new password, taps submit and returns
 * the latest toast. storedPassword() reads what the stub server holds.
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

public class ChangePWDActivityTest extends AppTestBase {
    private ChangePWDActivity activity;

    @Before
    public void startWithCode() {
        // The stored mobile is what the screen shows as the phone number and where the code is
        // sent.
        SharedPreferencesUtils.put(RuntimeEnvironment.getApplication(), "USERINFO", "{\"mobile\":\"13800138000\"}");
        activity = Robolectric.buildActivity(ChangePWDActivity.class).setup().get();
        activity.getYzmBtn.performClick();
        settle();
        assertEquals("60S", activity.getYzmBtn.getText().toString());
    }

    private String submit(String code, String pwd) {
        activity.userYZM.setText(code);
        activity.userNewPWD.setText(pwd);
        activity.findViewById(R.id.submit).performClick();
        settle();
        return ShadowToast.getTextOfLatestToast();
    }

    private String storedPassword() {
        return server.db.getAsJsonObject("user").get("password").getAsString();
    }

    @Test
    public void resetsPasswordWithSentCode() {
        assertEquals("13800138000", activity.userOldPhone.getText().toString());
        // The correct code is the one the stub server recorded for that number.
        assertEquals("密码修改成功", submit(server.smsCodes.get("13800138000"), "newpass88"));
        assertEquals("newpass88", storedPassword());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void opensWithoutAStoredUser() {
        SharedPreferencesUtils.remove(RuntimeEnvironment.getApplication(), "USERINFO");
        activity = Robolectric.buildActivity(ChangePWDActivity.class).setup().get();
        assertFalse(activity.userOldPhone.isEnabled());
        // With no stored user the phone field is disabled and empty, so submitting fails on the
        // phone check.
        assertEquals("请输入正确的手机号码", submit("123456", "newpass88"));
    }

    @Test
    public void wrongCodeAndBadLengthsAreRefused() {
        // " abc12 " is 7 characters with its spaces but is refused as shorter than 6, so the
        // password is trimmed to "abc12" before the length check.
        assertEquals("密码不能小于6位", submit(server.smsCodes.get("13800138000"), " abc12 "));
        // The password here is 33 characters: "a", three runs of "1234567890", then "bc".
        assertEquals("密码不能大于32位", submit(server.smsCodes.get("13800138000"), "a123456789012345678901234567890bc"));
        assertEquals("验证码不能为空", submit("", "newpass88"));
        // The code is chosen to differ from the one sent: "111111" if the sent code is "000000",
        // otherwise "000000". The stored password stays at the server's earlier value, and the
        // screen stays open.
        submit("000000".equals(server.smsCodes.get("13800138000")) ? "111111" : "000000", "newpass88");
        assertEquals("abc123456", storedPassword());
        assertFalse(activity.isFinishing());
    }
}
