/*
 * Checks the jifenbao withdrawal screen in FragmentHostActivity. It loads the balance, in-progress
 * amount and default payment account, switches the target between two accounts, fills the whole
 * balance, submits a smaller amount, and checks that the server recorded the withdrawal and the
 * screen updated both amounts. The last step opens the withdrawal detail activity from the
 * right-hand action.
 */
package com.by.yuquan.app.myselft.extract.jifenbao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.FragmentHostActivity;
import com.by.yuquan.app.myselft.extract.jifenbao.tixian.ExtractcashDetailed_tx_Activity;

import com.by.yuquan.app.myselft.extract.jifenbao.tixian.ExtractcashDetailed_tx_ActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ExtractCashFragmentTest extends AppTestBase {

    @Before
    public void taps() {
        // nextTap is called once before each test, and again before the submit below, which is
        // where the server is called.
        nextTap();
    }

    @Test
    public void jifenbaoWithdrawalToTheChosenWay() {
        FragmentActivity host = Robolectric.buildActivity(FragmentHostActivity.class,
                FragmentHostActivity.intent(RuntimeEnvironment.getApplication(), ExtractCashFragment.class)).setup().get();
        ExtractCashFragment fragment = (ExtractCashFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The test waits on the raw jifenbao count because it is the first field filled from the
        // server. The withdrawable amount is the same figure divided by 100: 36850 → 368.50.
        waitFor(() -> "36850".equals(fragment.jifenbaoNum.getText().toString()));
        assertEquals("368.50", fragment.ketixian.getText().toString());
        assertEquals("50.00", fragment.tixianzhong.getText().toString());
        assertEquals("支付宝", fragment.zhifuName.getText().toString());
        assertEquals("13800138000", fragment.zhanghao.getText().toString());

        // changedZhiFuType toggles the target. The first toggle switches to the WeChat-style
        // account zhangsan_wx, the zhifu_layout click goes back to Alipay, and the next toggle
        // shows the WeChat name.
        fragment.changedZhiFuType.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("zhangsan_wx", fragment.zhanghao.getText().toString());
        fragment.mView.findViewById(R.id.zhifu_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付宝", fragment.zhifuName.getText().toString());
        fragment.changedZhiFuType.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("微信", fragment.zhifuName.getText().toString());

        // The withdraw-all row copies the full withdrawable amount into the edit field.
        fragment.mView.findViewById(R.id.tiquAll_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("368.50", fragment.tixian_edt.getText().toString());
        fragment.tixian_edt.setText("100");
        nextTap();
        fragment.mView.findViewById(R.id.submit).performClick();
        // After submitting 100, the in-progress amount becomes 50.00 + 100 = 150.00 and the
        // withdrawable amount 368.50 − 100 = 268.50. The test waits on the former because the
        // server reply drives both.
        waitFor(() -> "150.00".equals(fragment.tixianzhong.getText().toString()));
        assertEquals("268.50", fragment.ketixian.getText().toString());
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // The new record is at index 0 of the server's list, and its title names the target chosen
        // last.
        assertEquals("提现到微信", server.db.getAsJsonArray("withdrawals").get(0).getAsJsonObject().get("title").getAsString());
        // Flushes pending main-thread work such as the toast before the next click.
        shadowOf(Looper.getMainLooper()).idle();

        fragment.right_text_layout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ExtractcashDetailed_tx_Activity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
