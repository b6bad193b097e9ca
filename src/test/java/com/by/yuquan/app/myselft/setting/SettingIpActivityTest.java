/*
 * Robolectric tests for the server-address screen. A radio choice picks the test, production or
 * custom server, and on submit the choice is applied to Url at once and stored under "ip_state". A
 * custom address is saved and shown again when the screen reopens.
 */
package com.by.yuquan.app.myselft.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.R;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SettingIpActivityTest extends AppTestBase {

    @Test
    public void customAddressIsSavedAppliedAndShownAgain() {
        ActivityController<SettingIpActivity> controller = Robolectric.buildActivity(SettingIpActivity.class).setup();
        SettingIpActivity activity = controller.get();
        // The test server is checked by default. Choosing custom unchecks it and shows the address
        // fields.
        assertTrue(activity.ceshi.isChecked());
        activity.zidingyi.performClick();
        assertFalse(activity.ceshi.isChecked());
        assertEquals(View.VISIBLE, activity.zidingyi_layout.getVisibility());
        activity.serviceUrl.setText(server.url());
        activity.h5Url.setText(server.url() + "/h5/#");
        nextTap();
        activity.findViewById(R.id.submit).performClick();

        // Submitting applies the addresses at once, and USER_INFO is rebuilt from the new BASEURL
        // plus "/api/user/info".
        assertEquals(server.url(), Url.getInstance().BASEURL);
        assertEquals(server.url() + "/h5/#", Url.getInstance().BASE_HTML_URL);
        assertEquals(server.url() + "/api/user/info", Url.getInstance().USER_INFO);
        // A custom choice is stored as ip_state 3; the 2 passed to get() is only the default when
        // nothing is stored.
        assertEquals(3, SharedPreferencesUtils.get(activity, "ip_state", 2));
        // The first screen is destroyed, and a new one is built from scratch, to show the choice
        // and addresses are read back from storage.
        controller.pause().stop().destroy();

        SettingIpActivity again = Robolectric.buildActivity(SettingIpActivity.class).setup().get();
        assertTrue(again.zidingyi.isChecked());
        assertEquals(server.url(), again.serviceUrl.getText().toString());
        assertEquals(server.url() + "/h5/#", again.h5Url.getText().toString());
    }

    @Test
    public void fixedServerChoiceReplacesCustomOne() {
        SettingIpActivity activity = Robolectric.buildActivity(SettingIpActivity.class).setup().get();
        activity.zidingyi.performClick();
        // Choosing production after custom unchecks custom and hides its fields again.
        activity.zhengshi.performClick();
        assertFalse(activity.zidingyi.isChecked());
        assertEquals(View.GONE, activity.zidingyi_layout.getVisibility());
        nextTap();
        activity.findViewById(R.id.submit).performClick();
        assertEquals("http://native.service.example", Url.getInstance().BASEURL);
        // The production choice sets BASEURL to its fixed address and stores ip_state 1.
        assertEquals(1, SharedPreferencesUtils.get(activity, "ip_state", 2));
    }
}
