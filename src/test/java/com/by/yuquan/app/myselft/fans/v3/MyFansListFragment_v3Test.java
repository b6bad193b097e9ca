/*
 * Checks the v3 fans list against the stub server. The @Before method hosts the fragment and waits
 * until all eight fans are listed. until() polls with the looper clock running, count() takes the
 * footer row off the adapter count, and name() reads a row's nickname. tap() and choose() click a
 * filter or a popup option and wait for a given row count. The tests cover the direct and indirect
 * blocks, refresh, retry of a failed second page, search, the sort bar and the referrer dialog.
 */
package com.by.yuquan.app.myselft.fans.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.FragmentHostActivity;

import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/** A tall screen, so that every row of a short list is laid out. */
@Config(qualifiers = "w360dp-h1200dp")
public class MyFansListFragment_v3Test extends AppTestBase {
    /**
     * Set in start() and shared by every helper and test.
     */
    private MyFansListFragment_v3 fragment;

    @Before
    public void start() {
        FragmentHostActivity activity = Robolectric.buildActivity(FragmentHostActivity.class,
                FragmentHostActivity.intent(RuntimeEnvironment.getApplication(), MyFansListFragment_v3.class)).setup().get();
        fragment = (MyFansListFragment_v3) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Eight is the full fan count: five direct plus three indirect, as the header numbers
        // confirm.
        until(() -> count() == 8);
    }

    /** Waits with the clock running, so the list lays out again and its footer asks for the page. */
    private void until(BooleanSupplier condition) {
        waitFor(() -> {
            // Each poll moves the clock 20 ms, so posted layout passes and delayed footer requests
            // also run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    private int count() {
        // The adapter always has one more row than there are fans, the load-more footer, so one is
        // taken off.
        return fragment.fans_listview.getAdapter().getItemCount() - 1;
    }

    private String name(int i) {
        // Moves the clock first so a list that was just changed is laid out before the holder is
        // looked up. A row that is not laid out still gives null and fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        RecyclerView.ViewHolder holder = fragment.fans_listview.findViewHolderForAdapterPosition(i);
        return ((TextView) holder.itemView.findViewById(R.id.fans_item_name)).getText().toString();
    }

    /**
     * Waits for an exact row count instead of a fixed delay, because the click triggers a server
     * request.
     */
    private void tap(View view, int rows) {
        nextTap();
        view.performClick();
        until(() -> count() == rows);
    }

    /**
     * The option index is taken as the child position inside the popup's content view, so the
     * content must be a ViewGroup whose children are the options.
     */
    private void choose(View header, int option, int rows) {
        header.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((ViewGroup) popup.getContentView()).getChildAt(option).performClick();
        until(() -> count() == rows);
    }

    @Test
    public void showsCountsAndAllFans_blocksChooseDirectOrIndirect() throws Exception {
        assertEquals("8", fragment.myfans_all.getText().toString());
        assertEquals("5", fragment.myfans_zhitui.getText().toString());
        assertEquals("3", fragment.myfans_jiantui.getText().toString());
        assertEquals("阿强", name(0));
        // The indirect block shows three rows and the direct block shows five, the same numbers as
        // its header counts.
        tap(fragment.mView.findViewById(R.id.jiantui_fans_layout), 3);
        assertEquals("阿明", name(0));
        assertEquals("老周", name(2));
        tap(fragment.mView.findViewById(R.id.zhishu_fans_layout), 5);
        assertEquals("阿强", name(0));
        tap(fragment.mView.findViewById(R.id.all_fan), 8);

        // Removing the last fan on the server and pulling to refresh must drop the list to seven,
        // which shows the refresh reloads the first page.
        server.db.getAsJsonArray("fans_members").remove(server.db.getAsJsonArray("fans_members").size() - 1);
        pull(fragment.swiperefreshlayout);
        until(() -> count() == 7);
    }

    @Test
    public void retryAfterAFailedPageAsksForThatPageAgain() throws Exception {
        // Fifteen copies of the fan at index 2 get new ids 20000–20014 and distinct nicknames,
        // taking the total to 8 + 15 = 23, enough for more than two pages.
        for (int i = 0; i < 15; i++) {
            JsonObject fan = server.db.getAsJsonArray("fans_members").get(2).getAsJsonObject().deepCopy();
            fan.addProperty("id", 20000 + i);
            fan.addProperty("nickname", "粉丝" + i);
            server.db.getAsJsonArray("fans_members").add(fan);
        }
        // A one-element array so the lambda can record that the failure has already happened.
        boolean[] failed = {false};
        // route returns the handler it replaces, kept here as list so the wrapper can delegate to
        // it and the finally block can put it back.
        StubServer.Api list = server.route("/api/fans/list", null);
        server.route("/api/fans/list", p -> {
            // Only the first request for page 2 fails. Every later request, including the retry,
            // goes to the original handler.
            if ("2".equals(p.get("page")) && !failed[0]) {
                failed[0] = true;
                throw new StubServer.Fail(1, "网络错误");
            }
            return list.call(p);
        });
        try {
            pull(fragment.swiperefreshlayout);
            // After the refresh the first page holds ten fans.
            until(() -> count() == 10);
            // Scrolling to position 10, the footer, makes it ask for page 2, which fails and shows
            // the load-failed footer.
            fragment.fans_listview.scrollToPosition(10);
            LoadMoreAdapter adapter = (LoadMoreAdapter) fragment.fans_listview.getAdapter();
            until(() -> adapter.mLoadFailedView.getVisibility() == View.VISIBLE);
            adapter.mLoadFailedView.performClick();
            // The retry asks for page 2 again. Each poll scrolls to the footer so the following
            // pages load, until all 23 fans are listed.
            until(() -> {
                fragment.fans_listview.scrollToPosition(count());
                return count() == 23;
            });
        } finally {
            // Puts the original route back even if an assertion above fails.
            server.route("/api/fans/list", list);
        }
    }

    @Test
    public void searchesByNameOrMobile_nothingFoundShowsNoDataView() {
        // Search matches a full mobile number to exactly one fan.
        fragment.search_value_edt.setText("13700000002");
        tap(fragment.mView.findViewById(R.id.seach_fans_btn), 1);
        assertEquals("小芳", name(0));
        // A one-character name fragment matches two fans.
        fragment.search_value_edt.setText("阿");
        tap(fragment.mView.findViewById(R.id.seach_fans_btn), 2);
        fragment.search_value_edt.setText("没有这个人");
        // No match gives zero rows, and the list is replaced by the no-data layout.
        tap(fragment.mView.findViewById(R.id.seach_fans_btn), 0);
        assertEquals(View.VISIBLE, fragment.nodataLayout.getVisibility());
        assertEquals(View.GONE, fragment.fans_listview.getVisibility());
        // An empty search goes back to all eight fans and hides the no-data layout again.
        fragment.search_value_edt.setText("");
        tap(fragment.mView.findViewById(R.id.seach_fans_btn), 8);
        assertEquals(View.GONE, fragment.nodataLayout.getVisibility());
    }

    @Test
    public void sortBarOrdersAndFiltersTheList() {
        SearchFansViewFragment sorts = fragment.searchFansViewFragment;
        // The first click on this column puts one fan first, and a second click on it changes the
        // order so a different fan leads.
        sorts.search_result_zongzhuan_layout.performClick();
        // Both the count and the first name are checked in the same poll, so the test does not
        // read an old order.
        until(() -> count() == 8 && name(0).equals("大刘"));
        assertEquals("阿强", name(1));
        sorts.search_result_zongzhuan_layout.performClick();
        until(() -> name(0).equals("老周"));
        sorts.search_result_ddsl_layout.performClick();
        until(() -> name(0).equals("大刘"));
        assertEquals("小芳", name(1));
        // The popup headers filter or reorder as well. Option 1 keeps all eight but changes the
        // order.
        choose(sorts.search_result_zh_layout, 1, 8);
        until(() -> name(0).equals("老周"));
        assertEquals("小芳", name(1));
        // Level option 3 narrows the list to one fan, and option 2 to three fans.
        choose(sorts.search_result_yhdj_layout, 3, 1);
        assertEquals("大刘", name(0));
        choose(sorts.search_result_yhdj_layout, 2, 3);
        assertEquals("小芳", name(0));
    }

    @Test
    public void referrerShowsInDialog_noReferrerToasts() {
        nextTap();
        fragment.mView.findViewById(R.id.look_myreferrer_layout).performClick();
        // The referrer is fetched before the dialog opens, so the test polls until one exists.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("我的推荐人", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        // Only part of the content is checked, since the dialog may show more details around the
        // referrer's name.
        assertTrue(((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString().contains("老渔夫"));
        dialog.dismiss();
        // With no referrer id on the server, the same click gives a toast instead of a dialog.
        server.db.remove("fans_referrer_id");
        nextTap();
        fragment.mView.findViewById(R.id.look_myreferrer_layout).performClick();
        waitFor(() -> "暂无推荐人".equals(ShadowToast.getTextOfLatestToast()));
    }
}
