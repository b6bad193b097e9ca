/*
 * Checks the profit withdrawal screen in FragmentHostActivity against the stub server. start()
 * hosts the fragment and waits for the 368.50 balance, and submit() enters an amount and taps
 * submit. The tests cover a full withdrawal to Alipay, three refusals made before the server is
 * called, and an account with no Alipay binding that the server refuses and that offers a binding
 * page. The server's withdrawals list starts with twelve records, which the refusal tests use to
 * prove nothing was added.
 */
package com.by.yuquan.app.myselft.extract.jifenbao.tixian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.FragmentHostActivity;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ExtractCash_tx_FragmentTest extends AppTestBase {

    private ExtractCash_tx_Fragment start() {
        FragmentActivity host = Robolectric.buildActivity(FragmentHostActivity.class,
                FragmentHostActivity.intent(RuntimeEnvironment.getApplication(), ExtractCash_tx_Fragment.class)).setup().get();
        ExtractCash_tx_Fragment fragment = (ExtractCash_tx_Fragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Waiting on the withdrawable amount means the profit data has loaded, so the account
        // fields are filled as well.
        waitFor(() -> "368.50".equals(fragment.ketixian.getText().toString()));
        return fragment;
    }

    /**
     * Sets the amount, marks the tap, clicks submit and settles. The caller sets the checkboxes
     * first, since they choose the method.
     */
    private void submit(ExtractCash_tx_Fragment fragment, String money) {
        fragment.cash_number.setText(money);
        nextTap();
        fragment.submit.performClick();
        settle();
    }

    @Before
    public void taps() {
        nextTap();
    }

    @Test
    public void wholeBalanceIsWithdrawnToAlipay() {
        ExtractCash_tx_Fragment fragment = start();
        assertEquals("张三", fragment.tixian_name.getText().toString());
        assertEquals("13800138000", fragment.zhifubao_num_txt.getText().toString());
        assertEquals("zhangsan_wx", fragment.weixin_num_txt.getText().toString());
        // Alipay is bound in the default data, so the bind link is hidden.
        assertEquals(View.GONE, fragment.gobing_zfb.getVisibility());
        fragment.mView.findViewById(R.id.show_guize_layout).performClick();
        // The rule dialog shows the server's profit rule as it is, so the test reads the expected
        // text from the server instead of copying it.
        assertEquals(server.db.getAsJsonObject("profit").get("rule").getAsString(),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();

        // The two method checkboxes are exclusive: checking Alipay after WeChat must uncheck
        // WeChat.
        fragment.check_wx.setChecked(true);
        fragment.check_zfb.performClick();
        assertFalse(fragment.check_wx.isChecked());
        fragment.mView.findViewById(R.id.tiquAll_layout).performClick();
        assertEquals("368.50", fragment.cash_number.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        nextTap();
        fragment.submit.performClick();
        // Withdrawing all 368.50 leaves 0.00, both on screen and in the server's profit balance,
        // and the record keeps the amount as a two-decimal string.
        waitFor(() -> "0.00".equals(fragment.ketixian.getText().toString()));
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00", server.db.getAsJsonObject("profit").get("balance").getAsString());
        JsonObject record = server.db.getAsJsonArray("withdrawals").get(0).getAsJsonObject();
        assertEquals("368.50", record.get("money").getAsString());
        assertEquals("提现到支付宝", record.get("title").getAsString());
    }

    @Test
    public void zeroTooMuchOrNoWayIsRefused() {
        ExtractCash_tx_Fragment fragment = start();
        // A zero amount is refused with a toast before anything else is checked.
        submit(fragment, "0");
        assertEquals("提现金额必须大于0", ShadowToast.getTextOfLatestToast());
        // WeChat is checked before the over-limit amount, so the refusal can only come from 368.51
        // being 0.01 more than the 368.50 balance.
        fragment.check_wx.setChecked(true);
        submit(fragment, "368.51");
        assertEquals("提现金额不能超过可提现余额", ShadowToast.getTextOfLatestToast());
        // With both methods cleared, a valid amount of 10 is refused for having no method.
        fragment.check_wx.setChecked(false);
        submit(fragment, "10");
        assertEquals("请选择提现方式", ShadowToast.getTextOfLatestToast());
        // None of the three refusals reach the server: it still has twelve records and the full
        // balance.
        assertEquals(12, server.db.getAsJsonArray("withdrawals").size());
        assertEquals("368.50", server.db.getAsJsonObject("profit").get("balance").getAsString());
    }

    @Test
    public void unboundAlipayOffersBindingAndIsRefusedByTheServer() {
        // An empty alipay field on the user makes the account count as unbound.
        server.db.getAsJsonObject("user").addProperty("alipay", "");
        ExtractCash_tx_Fragment fragment = start();
        assertEquals("未绑定", fragment.zhifubao_num_txt.getText().toString());
        assertEquals(View.VISIBLE, fragment.gobing_zfb.getVisibility());
        fragment.check_zfb.setChecked(true);
        submit(fragment, "10");
        // This refusal comes from the server, so the test polls for the toast instead of reading
        // it right after submit.
        waitFor(() -> "请先绑定收款账户".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, server.db.getAsJsonArray("withdrawals").size());
        shadowOf(Looper.getMainLooper()).idle();

        fragment.gobing_zfb.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(AutoWebViewActivity1.class.getName(), intent.getComponent().getClassName());
        // The bind link opens the server's own HTML route, built from server.url(), in
        // AutoWebViewActivity1.
        assertEquals(server.url() + "/dist/#/pages/user/alipay", intent.getStringExtra("url"));
    }
}
