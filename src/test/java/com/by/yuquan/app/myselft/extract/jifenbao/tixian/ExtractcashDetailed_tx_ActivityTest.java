/*
 * Checks the withdrawal record list in ExtractcashDetailed_tx_Activity. Records are loaded page by
 * page until the load-more footer reports no more, an empty first page shows the no-data view, and
 * a right-hand entry to the rebate list is shown only when the stored user info says operator.
 * rowText reads one text view of a laid-out row and is shared with other list tests.
 */
package com.by.yuquan.app.myselft.extract.jifenbao.tixian;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.R;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


public class ExtractcashDetailed_tx_ActivityTest extends AppTestBase {


    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, which then fails
     * here, so callers scroll the row into view and settle first.
     */
    public static String rowText(android.support.v7.widget.RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void recordsArePagedUntilAnEmptyPage() {
        ExtractcashDetailed_tx_Activity activity = Robolectric.buildActivity(ExtractcashDetailed_tx_Activity.class).setup().get();
        LoadMoreAdapter adapter = (LoadMoreAdapter) activity.listView.getAdapter();
        // Each poll scrolls to the current last item so the footer comes into view and the next
        // page is requested. Polling ends when the no-more footer shows.
        waitFor(() -> {
            activity.listView.scrollToPosition(adapter.getItemCount() - 1);
            return adapter.mNoMoreView != null && adapter.mNoMoreView.getVisibility() == View.VISIBLE;
        });
        // Scrolls back so row 0 is laid out again before rowText reads it.
        activity.listView.scrollToPosition(0);
        settle();
        // Thirteen is the twelve server records plus the footer row.
        assertEquals(13, adapter.getItemCount());
        // Row 0 is the newest record, the 50.00 one still under review.
        assertEquals("提现到支付宝", rowText(activity.listView, 0, R.id.item_title));
        assertEquals("¥50.00", rowText(activity.listView, 0, R.id.item_money));
        assertEquals("审核中", rowText(activity.listView, 0, R.id.item_status));
    }

    @Test
    public void emptyFirstPageShowsTheNoDataView() {
        server.db.add("withdrawals", new JsonArray());
        ExtractcashDetailed_tx_Activity activity = Robolectric.buildActivity(ExtractcashDetailed_tx_Activity.class).setup().get();
        waitFor(() -> activity.nomessage_layout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.listView.getVisibility());
    }

    @Test
    public void operatorEntryOnlyForOperators() {
        // The user level is read from the USERINFO preference when the activity is created, so it
        // is written before building.
        SharedPreferencesUtils.put(RuntimeEnvironment.getApplication(), "USERINFO", "{\"lv\":\"运营商\"}");
        ExtractcashDetailed_tx_Activity activity = Robolectric.buildActivity(ExtractcashDetailed_tx_Activity.class).setup().get();
        assertEquals(View.VISIBLE, activity.right_text.getVisibility());
        assertEquals("运营商返佣", activity.right_text.getText().toString());
        activity.right_text_layout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FanyongActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A second activity is built after the preference changes, because the first one has
        // already decided whether to show the entry.
        SharedPreferencesUtils.put(RuntimeEnvironment.getApplication(), "USERINFO", "{\"lv\":\"普通会员\"}");
        activity = Robolectric.buildActivity(ExtractcashDetailed_tx_Activity.class).setup().get();
        assertEquals(View.GONE, activity.right_text.getVisibility());
    }
}
