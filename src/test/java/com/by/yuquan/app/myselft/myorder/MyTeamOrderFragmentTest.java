/*
 * Tests for the team-orders page inside the order lists. team() opens the lists without the menu,
 * taps top tab 1 and returns the pager's current page. tab() taps one status tab of that page and
 * returns that tab's rows, and assertAll checks the row count and that every row holds a given
 * text. The tests cover paging on scroll, the status split, the day filter set on the parent
 * fragment, and the shop-type popup that reloads each tab.
 */
package com.by.yuquan.app.myselft.myorder;

import static com.by.yuquan.app.myselft.myorder.MyOrderMainActivityTest.page;
import static com.by.yuquan.app.myselft.myorder.MyOrderMainActivityTest.rows;
import static com.by.yuquan.app.myselft.myorder.MyOrderMainActivityTest.shown;
import static com.by.yuquan.app.myselft.myorder.MyOrderMainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class MyTeamOrderFragmentTest extends AppTestBase {

    static MyTeamOrderFragment team() {
        MyOrderMainFragment main = (MyOrderMainFragment) shown(start(true));
        tabView(main.myorder_top_tablayout, 1).performClick();
        settle();
        return (MyTeamOrderFragment) page(main.myorder_top_viewpager);
    }

    static List<String> tab(MyTeamOrderFragment team, int position) {
        // A tab is selected by clicking its view, and the rows come from whichever list page the
        // team pager then shows.
        tabView(team.myteamorder_tablayout, position).performClick();
        settle();
        return rows((OrderListFragment) page(team.myteamorder_viewpager));
    }

    static void assertAll(List<String> rows, int count, String text) {
        assertEquals(count, rows.size());
        for (String row : rows) {
            // The row is passed as the failure message, so a failing check prints the row that
            // lacks the text.
            assertTrue(row, row.contains(text));
        }
    }

    @Test
    public void teamOrdersArePagedAndSplitByStatus() {
        MyTeamOrderFragment team = team();
        assertEquals("已失效", tabView(team.myteamorder_tablayout, 3).getText().toString());
        OrderListFragment all = (OrderListFragment) page(team.myteamorder_viewpager);
        // The first load gives ten rows. Scrolling to position 10 reaches the end of the list, and
        // waitFor then polls until the next page brings the total to 13.
        assertEquals(10, rows(all).size());
        all.listView.scrollToPosition(10);
        waitFor(() -> rows(all).size() == 13);
        // The own-orders row seen in MyOrderMainActivityTest does not appear among the team
        // orders.
        assertFalse(rows(all).toString().contains("家用电饭煲"));
        assertAll(tab(team, 3), 2, "已失效");
        assertAll(tab(team, 1), 5, "已结算");

        ((MyOrderMainFragment) team.getParentFragment()).onSelectedDayChange(null, 2024, 4, 3);
        settle();
        assertAll(rows((OrderListFragment) page(team.myteamorder_viewpager)), 1, "洗衣凝珠");
    }

    @Test
    public void aChosenShopTypeIsMarkedAndReloadsEveryTab() {
        MyTeamOrderFragment team = team();
        nextTap();
        team.shaixuan_layout.performClick();
        settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView types = popup.getContentView().findViewById(R.id.oredtype_listview);
        // The popup lists four shop types, and the third child, at index 2, is the same entry
        // found at ORDER_TYPES index 2.
        assertEquals(4, types.getAdapter().getItemCount());
        TextView jd = (TextView) types.getChildAt(2);
        assertEquals("京东", jd.getText().toString());
        jd.performClick();
        settle();
        assertFalse(popup.isShowing());
        // Choosing a type closes the popup and stores that type's index as a string in the static
        // ORDER_TYPE_INTO.
        assertEquals("2", MyOrderMainActivity.ORDER_TYPE_INTO);
        // The current tab and the other status tabs all reload with the chosen type, each showing
        // only rows with that name.
        assertAll(rows((OrderListFragment) page(team.myteamorder_viewpager)), 4, "京东");
        assertAll(tab(team, 1), 2, "京东");
        assertAll(tab(team, 2), 1, "京东");

        nextTap();
        team.shaixuan_layout.performClick();
        settle();
        // The RecyclerView taken from the first popup is read again after reopening, so the test
        // relies on the same content view being shown. The chosen row is drawn in 0xFFFF5847 and
        // an unchosen row in 0xFF333333, both fully opaque.
        assertEquals(0xFFFF5847, ((TextView) types.getChildAt(2)).getCurrentTextColor());
        assertEquals(0xFF333333, ((TextView) types.getChildAt(1)).getCurrentTextColor());
    }
}
