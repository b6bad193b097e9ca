/*
 * Robolectric tests for the privacy settings screen. Its two switches start from the user's server
 * values, and each tap is sent to the server. A second stub server that refuses every change
 * checks that a switch flips back and a toast appears.
 */
package com.by.yuquan.app.myselft.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.base.Url;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

public class PrivacySettingsActivityTest extends AppTestBase {

    private PrivacySettingsActivity start() {
        PrivacySettingsActivity activity = Robolectric.buildActivity(PrivacySettingsActivity.class).setup().get();
        settle();
        return activity;
    }

    @Test
    public void switchesFollowServerAndTapsAreStored() {
        PrivacySettingsActivity activity = start();
        // Each switch's state comes from the server: after its tap, a checked switch is stored as
        // 0 and an unchecked one as 1.
        assertFalse(activity.sbIosGrxxyc.isChecked());
        assertTrue(activity.sbIosDdyc.isChecked());
        activity.sbIosGrxxyc.performClick();
        settle();
        activity.sbIosDdyc.performClick();
        settle();
        assertEquals(0, server.db.getAsJsonObject("user").get("if_show_user").getAsInt());
        assertEquals(1, server.db.getAsJsonObject("user").get("if_show_order").getAsInt());
    }

    @Test
    public void refusedTapRevertsTheSwitch() throws Exception {
        // Port 0 lets the system pick any free port for this second server, and its setPrivacy
        // route always fails with code 1.
        StubServer refusing = new StubServer().start(0);
        refusing.route("/api/user/setPrivacy", p -> {
            throw new StubServer.Fail(1, "设置失败");
        });
        try {
            // Setting BASEURL and then calling setAttributeValue() points the app's API URLs at
            // the refusing server.
            Url.getInstance().BASEURL = refusing.url();
            Url.getInstance().setAttributeValue();
            PrivacySettingsActivity activity = start();
            activity.sbIosGrxxyc.performClick();
            // The switch flips as soon as it is tapped, before the server answers. Once settled,
            // the refusal flips it back and shows a toast.
            assertTrue(activity.sbIosGrxxyc.isChecked());
            settle();
            assertFalse(activity.sbIosGrxxyc.isChecked());
            assertEquals("设置失败,请重试", ShadowToast.getTextOfLatestToast());
        } finally {
            // The refusing server is stopped in finally, so its port is freed even when an
            // assertion fails.
            refusing.stop();
        }
    }
}
