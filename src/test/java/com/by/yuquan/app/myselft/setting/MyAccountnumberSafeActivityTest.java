/*
 * Robolectric test for the account-security screen. It turns the stored USERINFO flags into status
 * labels, and its rows open the mobile change screen and the account-cancellation web page.
 */
package com.by.yuquan.app.myselft.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.R;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MyAccountnumberSafeActivityTest extends AppTestBase {

    @Test
    public void showsBindingsAndOpensRows() {
        // An empty alipay shows as unbound, wx_bind 1 as bound, taobao_auth 0 as not authorised,
        // and the mobile appears as stored.
        SharedPreferencesUtils.put(RuntimeEnvironment.getApplication(), "USERINFO", "{\"mobile\":\"13800138000\",\"alipay\":\"\",\"wx_bind\":1,\"taobao_auth\":0}");
        MyAccountnumberSafeActivity activity = Robolectric.buildActivity(MyAccountnumberSafeActivity.class).setup().get();
        assertEquals("已绑定", activity.tvWx.getText().toString());
        assertEquals("未绑定", activity.tvZfb.getText().toString());
        assertEquals("13800138000", activity.tvMobile.getText().toString());
        assertEquals("未授权", activity.tvTbAuth.getText().toString());
        nextTap();
        activity.findViewById(R.id.rl_mobile).performClick();
        settle();
        assertEquals(ChangePhoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        nextTap();
        activity.findViewById(R.id.rl_account_cancellation).performClick();
        settle();
        // The cancellation row opens a web page whose "url" extra joins BASE_HTML_URL and the
        // cancellation path.
        assertEquals(Url.getInstance().BASE_HTML_URL + Url.getInstance().H5_SETTING_CANCELLATION, shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }
}
