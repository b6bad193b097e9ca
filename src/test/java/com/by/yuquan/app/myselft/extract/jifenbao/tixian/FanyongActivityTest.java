/*
 * Checks the operator rebate list in FanyongActivity. Records load until the no-more footer shows.
 * If the server refuses because the user is not an operator, the load-failed footer appears, and
 * clicking it asks for the same page again.
 */
package com.by.yuquan.app.myselft.extract.jifenbao.tixian;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.R;
import com.bycc.loadmorewrapper.LoadMoreAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FanyongActivityTest extends AppTestBase {

    @Test
    public void operatorRebatesAreListed() {
        FanyongActivity activity = Robolectric.buildActivity(FanyongActivity.class).setup().get();
        LoadMoreAdapter adapter = (LoadMoreAdapter) activity.listView.getAdapter();
        // The no-more footer shows only after the last page, so the count read next is complete.
        waitFor(() -> adapter.mNoMoreView != null && adapter.mNoMoreView.getVisibility() == View.VISIBLE);
        // The count includes the footer row.
        assertEquals(4, adapter.getItemCount());
        assertEquals("团队订单返佣 13900001111", ExtractcashDetailed_tx_ActivityTest.rowText(activity.listView, 0, R.id.item_title));
    }

    @Test
    public void refusedPageShowsRetryThatLoadsTheSamePage() {
        // With an ordinary member level the server refuses the rebate list, so the first page
        // fails.
        server.db.getAsJsonObject("user").addProperty("lv", "普通会员");
        FanyongActivity activity = Robolectric.buildActivity(FanyongActivity.class).setup().get();
        LoadMoreAdapter adapter = (LoadMoreAdapter) activity.listView.getAdapter();
        waitFor(() -> adapter.mLoadFailedView != null && adapter.mLoadFailedView.getVisibility() == View.VISIBLE);
        // The level is restored on the server before the retry, so the repeated request succeeds.
        server.db.getAsJsonObject("user").addProperty("lv", "运营商");
        adapter.mLoadFailedView.performClick();
        // The retry must end with the same four items and the same first row as a normal load.
        waitFor(() -> adapter.getItemCount() == 4);
        assertEquals("团队订单返佣 13900001111", ExtractcashDetailed_tx_ActivityTest.rowText(activity.listView, 0, R.id.item_title));
    }
}
