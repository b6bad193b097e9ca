/*
 * Checks the equity center screen, whose header shows user level and growth and whose tab bar
 * pages EquityContentFragment children, one per section. The @Before method hosts the fragment and
 * waits until at least three tab views exist, so every test starts with the sections loaded.
 * page() finds a section by its visible title instead of its position. The tests cover the upgrade
 * link, a pull-to-refresh that reloads growth, and how a section with and without a "more" link is
 * drawn.
 */
package com.by.yuquan.app.myselft.equity.v2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.FragmentHostActivity;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity_forApi;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.Url;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class EquityCenterFragmentTest extends AppTestBase {
    /**
     * The host activity is kept because started intents are read from it, not from the
     * application.
     */
    private FragmentHostActivity activity;
    private EquityCenterFragment fragment;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(FragmentHostActivity.class,
                FragmentHostActivity.intent(RuntimeEnvironment.getApplication(), EquityCenterFragment.class)).setup().get();
        fragment = (EquityCenterFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // tabView returns null until a tab at that index exists, so index 2 means at least three
        // sections have arrived from the server.
        waitFor(() -> tabView(fragment.smartTabLayoutRecyclerView, 2) != null);
    }

    /**
     * Every child of the fragment's child manager is cast to EquityContentFragment, so any other
     * child type would fail with a class cast. A title that matches no page fails with that title
     * as the message.
     */
    private EquityContentFragment page(String title) {
        for (Fragment f : fragment.getChildFragmentManager().getFragments()) {
            EquityContentFragment page = (EquityContentFragment) f;
            if (page.equitycontent_title.getText().toString().equals(title)) return page;
        }
        throw new AssertionError(title);
    }

    @Test
    public void showsLevelAndGrowth_levelButtonOpensUpgradePage() throws Exception {
        assertEquals("小鱼儿", fragment.userName.getText().toString());
        assertEquals("运营商", fragment.tv_level.getText().toString());
        // The growth values are tied together: the bar is at 2680 of 5000, and 5000 − 2680 = 2320
        // is the growth still needed, which the description quotes.
        assertEquals("再获得2320成长值可升级为合伙人", fragment.uplevel_des.getText().toString());
        assertEquals("去升级", fragment.level_btn.getText().toString());
        assertEquals(2680, fragment.user_growup_progressbar.getProgress());
        assertEquals(5000, fragment.user_growup_progressbar.getMax());
        // Tab 1 is read by index, so the section order from the server is part of what is checked.
        assertEquals("团队权益", tabView(fragment.smartTabLayoutRecyclerView, 1).getText().toString());
        nextTap();
        fragment.level_btn_layout.performClick();
        settle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AutoWebViewActivity1.class.getName(), intent.getComponent().getClassName());
        // The upgrade link is the HTML base URL plus a fixed path, passed as the "url" extra to
        // AutoWebViewActivity1.
        assertEquals(Url.getInstance().BASE_HTML_URL + "/pages/equity/upgrade", intent.getStringExtra("url"));

        // Changing equity_growth on the server and pulling to refresh must redraw the bar, which
        // shows the header reloads and is not just cached.
        server.db.addProperty("equity_growth", 3000);
        pull(fragment.swiperefreshlayout);
        assertEquals(3000, fragment.user_growup_progressbar.getProgress());
    }

    @Test
    public void sectionsFillPages_moreLinkOpensWebView_noLinkHidesIt() {
        EquityContentFragment shop = page("购物权益");
        // The shop section has five grid entries and a link, so both its "more" layout and the
        // click that opens the web view are shown.
        assertEquals(5, shop.equitycontent_gridview.getAdapter().getCount());
        assertEquals(View.VISIBLE, shop.look_more_equity_layout.getVisibility());
        shop.look_more_equity_layout.performClick();
        settle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AutoTitleWebViewActivity_forApi.class.getName(), intent.getComponent().getClassName());
        // The section key appears as a query parameter on the "more" URL.
        assertEquals(Url.getInstance().BASE_HTML_URL + "/pages/equity/more?section=shop", intent.getStringExtra("url"));
        EquityContentFragment team = page("团队权益");
        assertEquals(3, team.equitycontent_gridview.getAdapter().getCount());
        // The team section has no link, so both the "more" row and the line above it are hidden.
        assertEquals(View.GONE, team.look_more_equity_layout.getVisibility());
        assertEquals(View.GONE, team.line_layout.getVisibility());
    }
}
