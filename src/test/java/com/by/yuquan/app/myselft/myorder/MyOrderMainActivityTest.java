/*
 * Robolectric tests for the order screen. The activity shows either a menu fragment or the order
 * lists in myorder_container, depending on the "notmenu" extra and on whether the server's menu is
 * empty. The tests tap menu rows, pick days, recreate the screen and read list rows against the
 * stub server. The helpers start the activity, find the shown fragment, fetch a pager's current
 * page and flatten every list row to one string, so assertions can check rows by substring.
 * MyTeamOrderFragmentTest imports start, shown, page and rows statically.
 */
package com.by.yuquan.app.myselft.myorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.R;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stub.StubServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class MyOrderMainActivityTest extends AppTestBase {

    /**
     * Builds the activity with setup(), which runs create, start and resume, passing the "notmenu"
     * extra. It calls settle() before returning, so every caller reads the screen only after that
     * step.
     */
    static MyOrderMainActivity start(boolean notmenu) {
        Intent intent = new Intent().putExtra("notmenu", notmenu);
        MyOrderMainActivity activity = Robolectric.buildActivity(MyOrderMainActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    static Fragment shown(MyOrderMainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.myorder_container);
    }

    /**
     * Asks the adapter for the item at the current position and casts it, so the pager's items
     * must be fragments.
     */
    static Fragment page(ViewPager pager) {
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    /** The texts of every row of a paged order list, one string a row. */
    static List<String> rows(OrderListFragment list) {
        // The loop stops one short of getItemCount(), so the last adapter position is left out.
        // With a count of 6, positions 0 to 4 are read and five strings come back.
        LoadMoreAdapter adapter = (LoadMoreAdapter) list.listView.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount() - 1; i++) {
            // Each position gets a freshly created and bound holder, so rows that the RecyclerView
            // has not laid out on screen are read as well.
            android.support.v7.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list.listView, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(text(holder.itemView));
        }
        return rows;
    }

    /**
     * A TextView gives its text plus one space, a ViewGroup joins its children's results in child
     * order, and any other view gives "". Two TextViews "A" and "B" in one row give "A B ", and
     * the space keeps neighbouring texts apart.
     */
    static String text(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + " ";
        }
        StringBuilder s = new StringBuilder();
        // The instanceof test sits in the loop condition, so for a view that is not a group the
        // loop never runs.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    @Test
    public void serverMenuShowsItsRowsWhichOpenTheirPages() {
        MyOrderMainActivity activity = start(false);
        MyOrderMenuFragment menu = (MyOrderMenuFragment) shown(activity);
        assertEquals(View.VISIBLE, menu.taoke_layout.getVisibility());
        assertEquals("淘客订单", menu.taokeName.getText().toString());
        assertEquals("本地生活订单", menu.otoName.getText().toString());
        assertEquals(View.GONE, menu.xingyongka_layout.getVisibility());
        // ORDER_TYPES is a static list on the activity, and the entry at index 2 is the one the
        // team filter popup also shows third.
        assertEquals("京东", String.valueOf(MyOrderMainActivity.ORDER_TYPES.get(2).get("name")));

        nextTap();
        menu.shangcheng_layout.performClick();
        settle();
        // The mall row opens AutoWebViewActivity1, and its "url" extra is the stub server's
        // address followed by the page path.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(AutoWebViewActivity1.class.getName(), web.getComponent().getClassName());
        assertEquals(server.url() + "/dist/#/pages/order/mall", web.getStringExtra("url"));
        nextTap();
        menu.taoke_layout.performClick();
        settle();
        // The taoke row starts this same activity again with notmenu set to true, which makes it
        // show the order lists instead of the menu.
        Intent orders = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyOrderMainActivity.class.getName(), orders.getComponent().getClassName());
        assertTrue(orders.getBooleanExtra("notmenu", false));
    }

    @Test
    public void aRecreatedMenuKeepsItsRows() {
        ActivityController<MyOrderMainActivity> controller = Robolectric.buildActivity(MyOrderMainActivity.class).setup();
        settle();
        // The new screen's own menu request waits, so the menu shown is the one the system restored.
        CountDownLatch answer = new CountDownLatch(1);
        // The one-element array lets the lambda refer to the Api that route() returns, which is
        // assigned only after the lambda is built.
        StubServer.Api[] menu = new StubServer.Api[1];
        menu[0] = server.route("/api/order/menu", p -> {
            try {
                // The handler blocks until the latch is released, so the recreated screen's menu
                // request cannot answer before the assertions run.
                answer.await();
            } catch (InterruptedException e) {
            }
            return menu[0].call(p);
        });
        try {
            controller.recreate();
            MyOrderMenuFragment restored = (MyOrderMenuFragment) shown(controller.get());
            assertEquals(View.VISIBLE, restored.taoke_layout.getVisibility());
            assertEquals("本地生活订单", restored.otoName.getText().toString());
        } finally {
            // Releasing the latch in finally unblocks the waiting handler even when an assertion
            // fails.
            answer.countDown();
        }
    }

    @Test
    public void fromTheMenuOrWithoutMenuEntriesTheOrderListsShow() {
        assertTrue(shown(start(true)) instanceof MyOrderMainFragment);
        // An empty JSON array stored as "order_menu" makes the server's menu empty, and then the
        // order lists show even without the extra.
        server.db.add("order_menu", new JsonArray());
        assertTrue(shown(start(false)) instanceof MyOrderMainFragment);
    }

    @Test
    public void ownOrdersByDaySearchAndBack() {
        MyOrderMainActivity activity = start(true);
        MyOrderMainFragment main = (MyOrderMainFragment) shown(activity);
        // Top tab 1 is the team-orders tab, and tab 0 holds the user's own orders, read below.
        assertEquals("团队订单", tabView(main.myorder_top_tablayout, 1).getText().toString());
        OrderListFragment own = (OrderListFragment) page(main.myorder_top_viewpager);
        List<String> rows = rows(own);
        assertEquals(5, rows.size());
        assertTrue(rows.get(0).contains("家用电饭煲") && rows.get(0).contains("京东") && rows.get(0).contains("已付款"));

        activity.findViewById(R.id.timeSearch_layout).performClick();
        settle();
        assertEquals(View.VISIBLE, main.selectDate_layout.getVisibility());
        // The month argument counts from zero, so 4 is May: this call picks 2024-05-02, and that
        // date then appears in the second row.
        main.onSelectedDayChange(main.selectDate, 2024, 4, 2);
        settle();
        assertEquals(View.GONE, main.selectDate_layout.getVisibility());
        rows = rows(own);
        assertEquals(2, rows.size());
        assertTrue(rows.get(1).contains("夏季纯棉短袖T恤") && rows.get(1).contains("2024-05-02"));

        nextTap();
        activity.findViewById(R.id.sousou_layout).performClick();
        settle();
        assertEquals(server.url() + "/dist/#/pages/order/search", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        // The title bar's back view finishes the activity directly, with no settle() needed before
        // the check.
        main.titleBar_back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDayWithoutOrdersShowsTheNoDataViewUntilOneHasSome() {
        MyOrderMainFragment main = (MyOrderMainFragment) shown(start(true));
        OrderListFragment own = (OrderListFragment) page(main.myorder_top_viewpager);
        // Month 4 with day 3 is 2024-05-03, a day with no own orders, so the empty view replaces
        // the list. Month 3 with day 25 is 2024-04-25, which has one order.
        main.onSelectedDayChange(main.selectDate, 2024, 4, 3);
        settle();
        assertEquals(View.VISIBLE, own.nomessage_layout.getVisibility());
        assertEquals(View.GONE, own.listView.getVisibility());
        main.onSelectedDayChange(main.selectDate, 2024, 3, 25);
        settle();
        assertEquals(View.GONE, own.nomessage_layout.getVisibility());
        assertEquals(View.VISIBLE, own.listView.getVisibility());
        assertEquals(1, rows(own).size());
    }
}
