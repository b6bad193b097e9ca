/*
 * Robolectric tests for the profit summary screen. Once the server's figures arrive, the screen
 * fills totals and per-platform values. A platform tab swaps the platform figures and the check
 * marks, a reminder icon opens a dialog with its explanation, and the withdraw button and the
 * title's right-hand text open further screens. ProfitMainActivity1 is checked to behave the same
 * for another platform tab.
 */
package com.by.yuquan.app.myselft.profit.v3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.FragmentHostActivity;
import com.by.yuquan.app.myselft.extract.jifenbao.tixian.ExtractCash_tx_Fragment;
import com.by.yuquan.app.myselft.extract.jifenbao.tixian.ExtractcashDetailed_tx_Activity;

import com.by.yuquan.app.myselft.extract.jifenbao.tixian.ExtractcashDetailed_tx_ActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ProfitMainActivityTest extends AppTestBase {

    @Before
    public void taps() {
        // nextTap() runs before every test; the test below calls it again before its second tap.
        nextTap();
    }

    @Test
    public void summaryPlatformFiguresRemindsAndLinks() {
        ProfitMainActivity activity = Robolectric.buildActivity(ProfitMainActivity.class).setup().get();
        // The figures arrive after setup, so the test waits on credit3 and then reads the other
        // fields.
        waitFor(() -> "368.50".equals(activity.credit3.getText().toString()));
        assertEquals("1865.20", activity.sum_price.getText().toString());
        assertEquals("570.00", activity.withdraw.getText().toString());
        assertEquals("65.80", activity.unliquidated.getText().toString());
        assertEquals("420.00", activity.jd_sum_price.getText().toString());
        // The taobao tab starts out checked, and today_payment shows that platform's figure.
        assertEquals(View.VISIBLE, activity.tb_checked.getVisibility());
        assertEquals("12.50", activity.today_payment.getText().toString());

        activity.findViewById(R.id.jd_layout).performClick();
        assertEquals(View.VISIBLE, activity.jd_checked.getVisibility());
        // The jd tab marks itself, and the taobao mark becomes INVISIBLE rather than GONE. The
        // platform fields switch to jd's values right after the click, with no looper idle needed.
        assertEquals(View.INVISIBLE, activity.tb_checked.getVisibility());
        assertEquals("66.00", activity.last_month_Settlement.getText().toString());
        assertEquals("4.80", activity.today_payment.getText().toString());
        assertEquals("2.00", activity.yesterday_share.getText().toString());
        // Idling the main looper runs the tasks that are waiting before the next click.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.remind3).performClick();
        // The dialog's text is read from dialog_content in the most recent dialog.
        assertEquals("已成功提现到账的金额总和。", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();

        nextTap();
        activity.findViewById(R.id.tixianBtn).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FragmentHostActivity.class.getName(), intent.getComponent().getClassName());
        // The withdraw button opens FragmentHostActivity, and the fragment to host is passed as
        // its class name in the "fragment" extra.
        assertEquals(ExtractCash_tx_Fragment.class.getName(), intent.getStringExtra("fragment"));
        shadowOf(Looper.getMainLooper()).idle();
        activity.right_text_layout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The right-hand title text opens the withdraw-detail activity.
        assertEquals(ExtractcashDetailed_tx_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherNameIsTheSameScreen() {
        ProfitMainActivity1 activity = Robolectric.buildActivity(ProfitMainActivity1.class).setup().get();
        waitFor(() -> "368.50".equals(activity.credit3.getText().toString()));
        activity.findViewById(R.id.pdd_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.pdd_checked.getVisibility());
        // The pdd tab marks itself and shows 2.10 as today's payment.
        assertEquals("2.10", activity.today_payment.getText().toString());
    }
}
