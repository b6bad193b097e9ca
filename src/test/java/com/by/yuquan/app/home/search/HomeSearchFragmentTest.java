/*
 * Robolectric tests that drive the search fragment inside FragmentHostActivity against the seeded
 * stub server. They cover keyword search, paging on scroll, pull-to-refresh, the sort bar, blank
 * and missing keywords, the list and grid switch, and the no-result view. Each test starts the
 * fragment with an intent keyword and settles pending requests. It then reads the title and price
 * views of the RecyclerView's first row.
 */
package com.by.yuquan.app.home.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.FragmentHostActivity;
import com.by.yuquan.app.shopinfo.ShopBaseActivity;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.bycc.loadmorewrapper.LoadMoreAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HomeSearchFragmentTest extends AppTestBase {
    private FragmentHostActivity activity;

    /**
     * setup takes the activity through create, start and resume, and settle then lets the first
     * search request finish before the fragment is looked up by its container id.
     */
    private HomeSearchFragment start(String keyword) {
        activity = Robolectric.buildActivity(FragmentHostActivity.class,
                FragmentHostActivity.intent(RuntimeEnvironment.getApplication(), HomeSearchFragment.class).putExtra("keyword", keyword)).setup().get();
        settle();
        return (HomeSearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private String firstTitle(HomeSearchFragment f) {
        return ((TextView) f.search_result_listview.getChildAt(0).findViewById(R.id.search_item_title)).getText().toString();
    }

    private String firstPrice(HomeSearchFragment f) {
        return ((TextView) f.search_result_listview.getChildAt(0).findViewById(R.id.search_item_price)).getText().toString();
    }

    /**
     * Moving the clock one second first keeps the 500 ms tap guard from dropping consecutive taps
     * within one test.
     */
    private void tap(View view) {
        nextTap();
        view.performClick();
        settle();
    }

    @Test
    public void searchesPagesAndOpensGoodsPageByType() throws Exception {
        HomeSearchFragment f = start("T恤");
        assertEquals("T恤", f.search_edit.getText().toString());
        // After the first page the adapter reports 11 items. Scrolling to position 10 reaches the
        // end and starts the next page load, after which it reports 12.
        assertEquals(11, f.search_result_listview.getAdapter().getItemCount());
        assertEquals("纯棉短袖T恤男夏季宽松", firstTitle(f));
        f.search_result_listview.scrollToPosition(10);
        // waitFor is used because the scroll-triggered load may need several settle rounds before
        // it posts its rows.
        waitFor(() -> f.search_result_listview.getAdapter().getItemCount() == 12);

        f.search_edit.setText("机械");
        tap(f.search_quxiao_btn);
        assertEquals("机械键盘青轴", firstTitle(f));
        // Changing the seed record directly shows that a pull refetches from the server instead of
        // keeping the old rows.
        server.db.getAsJsonArray("goods").get(14).getAsJsonObject().addProperty("title", "机械键盘红轴");
        pull(f.swiperefreshlayout);
        assertEquals("机械键盘红轴", firstTitle(f));
        // The first row's goods type picks the screen: type 21 opens the JD page, with the item id
        // and its type passed as extras.
        f.search_result_listview.getChildAt(0).performClick();
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopJingDongInfoactivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1015", goods.getStringExtra("id"));
        assertEquals(21, goods.getIntExtra("type", 0));

        // Results for other keywords carry other goods types: the first milk result opens the base
        // shop page, the first vacuum-flask result the Taobao page.
        f.search_edit.setText("牛奶");
        tap(f.search_quxiao_btn);
        f.search_result_listview.getChildAt(0).performClick();
        assertEquals(ShopBaseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        f.search_edit.setText("保温杯");
        tap(f.search_quxiao_btn);
        f.search_result_listview.getChildAt(0).performClick();
        assertEquals(ShopTaobaoInfoactivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutKeywordOpensQuietlyAndWaitsForSearch() {
        // With no keyword, no toast appears and no load-failure view is shown; the search waits
        // for the button.
        HomeSearchFragment f = start(null);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        LoadMoreAdapter adapter = (LoadMoreAdapter) f.search_result_listview.getAdapter();
        assertTrue(adapter.mLoadFailedView == null || adapter.mLoadFailedView.getVisibility() != View.VISIBLE);
        f.search_edit.setText("T恤");
        tap(f.search_quxiao_btn);
        assertEquals("纯棉短袖T恤男夏季宽松", firstTitle(f));
    }

    @Test
    public void sortBarOrdersTheResults() {
        HomeSearchFragment f = start("T恤");
        // A second tap on the same bar reverses the order, so the first price changes from ¥97.90
        // to ¥34.90. The sales bar behaves the same way.
        tap(f.search_result_qhj_layout);
        assertEquals("券后 ¥97.90", firstPrice(f));
        tap(f.search_result_qhj_layout);
        assertEquals("券后 ¥34.90", firstPrice(f));
        tap(f.search_result_xl_layout);
        assertEquals("纯棉短袖T恤男夏季宽松", firstTitle(f));
        tap(f.search_result_xl_layout);
        assertEquals("亲子装T恤一家三口", firstTitle(f));
        tap(f.search_result_yjbl_layout);
        assertEquals("运动速干T恤男跑步", firstTitle(f));

        // The overall sort bar opens a popup with three options; choosing the second one relabels
        // the bar and reorders by coupon value.
        tap(f.search_result_zh_layout);
        LinearLayout options = (LinearLayout) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(3, options.getChildCount());
        options.getChildAt(1).performClick();
        // The option click does not go through tap(), so the request it starts is settled here.
        settle();
        assertEquals("优惠券面额从高到低", f.search_result_zh_text.getText().toString());
        assertEquals("情侣款T恤纯色打底衫", firstTitle(f));
    }

    @Test
    public void emptyKeywordAndNoResultAndListGridSwitch() {
        HomeSearchFragment f = start("T恤");
        // A blank keyword is refused with a toast, and the previous 11 results stay.
        f.search_edit.setText(" ");
        tap(f.search_quxiao_btn);
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        assertEquals(11, f.search_result_listview.getAdapter().getItemCount());

        // The first tap switches to a two-column grid of vertical cards; the second tap goes back
        // to the list.
        tap(f.search_result_chenged_layout);
        assertEquals(2, ((GridLayoutManager) f.search_result_listview.getLayoutManager()).getSpanCount());
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) f.search_result_listview.getChildAt(0)).getOrientation());
        tap(f.search_result_chenged_layout);
        // GridLayoutManager extends LinearLayoutManager, so the instanceof check alone would also
        // pass for a grid; the line above rules that out.
        assertTrue(!(f.search_result_listview.getLayoutManager() instanceof GridLayoutManager));
        assertTrue(f.search_result_listview.getLayoutManager() instanceof LinearLayoutManager);

        // A search with no results hides the list and shows the no-message layout.
        f.search_edit.setText("没有这种商品");
        tap(f.search_quxiao_btn);
        assertEquals(View.VISIBLE, f.nomessage_layout.getVisibility());
        assertEquals(View.GONE, f.search_result_listview.getVisibility());
    }
}
