/*
 * Checks the exchange record list against the stub server. The first test goes from the exchange
 * screen's right-hand action to ExchangeRecordActivity, then builds that activity and waits for
 * its load-more adapter to show the no-more footer before checking its rows. The second test
 * empties the server's exchanges and expects the no-data view in place of the list. The @Before
 * method calls nextTap once before each test.
 */
package com.by.yuquan.app.myselft.exchange;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.R;
import com.by.yuquan.app.myselft.extract.jifenbao.tixian.ExtractcashDetailed_tx_ActivityTest;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ExchangeRecordActivityTest extends AppTestBase {

    @Before
    public void taps() {
        nextTap();
    }

    @Test
    public void exchangeScreenOpensTheRecords() {
        ExchangeMainActivity main = Robolectric.buildActivity(ExchangeMainActivity.class).setup().get();
        main.right_text_layout.performClick();
        // Runs the main looper so the click's queued work, including the activity start, has
        // happened before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ExchangeRecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ExchangeRecordActivity activity = Robolectric.buildActivity(ExchangeRecordActivity.class).setup().get();
        LoadMoreAdapter adapter = (LoadMoreAdapter) activity.listView.getAdapter();
        // The no-more footer becomes visible only after the last page is loaded, so waiting on it
        // makes the item count final.
        waitFor(() -> adapter.mNoMoreView != null && adapter.mNoMoreView.getVisibility() == View.VISIBLE);
        // The item count comes from the adapter, so it counts the load-more footer row as well as
        // the records.
        assertEquals(3, adapter.getItemCount());
        assertEquals("卡密 ****8821", ExtractcashDetailed_tx_ActivityTest.rowText(activity.listView, 0, R.id.item_title));
    }

    @Test
    public void noRecordsShowsTheNoDataView() {
        // Replacing exchanges with an empty array gives an empty first page.
        server.db.add("exchanges", new JsonArray());
        ExchangeRecordActivity activity = Robolectric.buildActivity(ExchangeRecordActivity.class).setup().get();
        waitFor(() -> activity.nomessage_layout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.listView.getVisibility());
    }
}
