/*
 * Checks the customer service panel in FragmentHostActivity against the stub server. The contact
 * loads from the server's "service" object; tapping the add button copies it to the clipboard,
 * starts an activity in the com.tencent.mm package and hides the panel. The close icon hides the
 * panel by itself.
 */
package com.by.yuquan.app.myselft;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.FragmentHostActivity;
import com.by.yuquan.app.myselft.setting.MySettingMainActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CustomerServiceFragmentTest extends AppTestBase {

    @Test
    public void showsServiceContactCopiesItAndOpensWeChat() {
        // The server contact is overridden so the assertions can only pass if the value shown
        // really came from the server.
        server.db.getAsJsonObject("service").addProperty("wechat", "kefu_02");
        FragmentHostActivity host = Robolectric.buildActivity(FragmentHostActivity.class, FragmentHostActivity.intent(RuntimeEnvironment.getApplication(), CustomerServiceFragment.class)).setup().get();
        CustomerServiceFragment fragment = (CustomerServiceFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The contact arrives asynchronously, so the test polls until the field shows it before
        // checking anything else.
        waitFor(() -> "kefu_02".equals(fragment.service_weixin.getText().toString()));
        assertEquals("服务时间：周一至周五 09:00-18:00", fragment.service_time.getText().toString());

        // The clipboard and the started intent are both read after settle, because the button
        // handler produces both.
        nextTap();
        fragment.btnGoAdd.performClick();
        settle();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("kefu_02", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent wechat = shadowOf(host).getNextStartedActivity();
        // Only the package is checked, so the test holds whatever activity in that package is
        // targeted.
        assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
        // The panel is hidden as a side effect of the same tap.
        assertEquals(View.GONE, fragment.rlPartA.getVisibility());
    }

    @Test
    public void closeIconHidesThePanel() {
        // No wait for the contact here: closing must work before the server answers.
        FragmentHostActivity host = Robolectric.buildActivity(FragmentHostActivity.class, FragmentHostActivity.intent(RuntimeEnvironment.getApplication(), CustomerServiceFragment.class)).setup().get();
        CustomerServiceFragment fragment = (CustomerServiceFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        fragment.ivCloseWin.performClick();
        settle();
        assertEquals(View.GONE, fragment.rlPartA.getVisibility());
    }
}
