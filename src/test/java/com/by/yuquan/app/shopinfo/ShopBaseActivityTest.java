/*
 * Tests the general goods page, ShopBaseActivity, and holds the open, tap and text helpers that
 * the other shop tests import statically. open builds and sets up a page from id and type extras,
 * then runs the main looper for 100 ms. tap clicks and then idles the main looper, and text reads
 * a TextView. Assertions then read views, scroll positions, started intents, the clipboard and
 * toasts.
 */
package com.by.yuquan.app.shopinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.R;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity1;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ShopBaseActivityTest extends AppTestBase {

    static <T extends Activity> T open(Class<T> page, String id, int type) {
        Intent intent = new Intent().putExtra("id", id).putExtra("type", type);
        T activity = Robolectric.buildActivity(page, intent).setup().get();
        settle();
        // Runs main-looper tasks posted up to 100 ms ahead, so delayed work started during setup
        // has happened before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /** A tap that ClickUtils takes, then the main looper runs so ButterKnife takes the next tap too. */
    static void tap(View view) {
        nextTap();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void goodsPageShowsTheGoodsAndItsTabsScrollToTheirParts() {
        ShopBaseActivity page = open(ShopBaseActivity.class, "1001", 11);
        assertEquals("纯棉短袖T恤男夏季宽松", text(page, R.id.goodName));
        assertEquals("宝贝评论(100)", text(page, R.id.totalCount));
        assertEquals("优品旗舰店", text(page, R.id.shopName));
        // Goods 1001 has 3 banner pages.
        assertEquals(3, page.shopinfo_banner.getAdapter().getCount());

        // Selecting a tab scrolls the view to the top of its part: tab 1 to the comment part, tab
        // 2 to the detail web view layout and tab 0 to the info part. The comment top must be
        // above 0, or an unscrolled view would also pass the check.
        page.shopinfo_tablayout.getTabAt(1).select();
        int comments = page.findViewById(R.id.shopinfo_comment_part).getTop();
        assertTrue(comments > 0);
        assertEquals(comments, page.shopinfo_scrollView.getScrollY());
        page.shopinfo_tablayout.getTabAt(2).select();
        assertEquals(page.pl_webView_layout.getTop(), page.shopinfo_scrollView.getScrollY());
        page.shopinfo_tablayout.getTabAt(0).select();
        assertEquals(page.findViewById(R.id.shopinfo_info_part).getTop(), page.shopinfo_scrollView.getScrollY());
        tap(page.gotoTop_btn);
        assertEquals(0, page.shopinfo_scrollView.getScrollY());
        // The detail WebView is the second child of its layout and loads the server's detail path
        // for the goods id.
        WebView detail = (WebView) page.pl_webView_layout.getChildAt(1);
        assertEquals(server.url() + "/goods/detail/1001", shadowOf(detail).getLastLoadedUrl());

        tap(page.findViewById(R.id.lookcomment));
        // The comment link ends with the goods' item number, 600100000000, not with the id 1001.
        assertTrue(shadowOf(page).getNextStartedActivity().getStringExtra("url").endsWith("auctionNumId=600100000000"));
        tap(page.findViewById(R.id.back_layout));
        assertTrue(page.isFinishing());
    }

    @Test
    public void topShareIconOpensTheShareScreenForThisGoods() {
        ShopBaseActivity page = open(ShopBaseActivity.class, "1003", 31);
        tap(page.findViewById(R.id.auto_send_chadui_iv));
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareActivityV3_2.class.getName(), share.getComponent().getClassName());
        assertEquals("1003", share.getStringExtra("id"));
        assertEquals(31, share.getIntExtra("type", 0));
    }

    @Test
    public void buyOpensTheGoodsLinkAndCopyPutsTheDescriptionOnTheClipboard() {
        ShopBaseActivity page = open(ShopBaseActivity.class, "1003", 31);
        tap(page.findViewById(R.id.purchase_btn));
        Intent buy = shadowOf(page).getNextStartedActivity();
        assertEquals(AutoTitleWebViewActivity1.class.getName(), buy.getComponent().getClassName());
        // For goods 1003 of type 31, buying opens the web view on a link built from the id 1003.
        assertEquals("https://mobile.yangkeduo.com/goods.html?goods_id=1003", buy.getStringExtra("url"));
        tap(page.findViewById(R.id.copy_bu));
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("儿童卡通T恤两件装，品质保证，39.5元券后到手。", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownGoodsShowsTheServersMessage() {
        // The returned page is not needed, since only the toast is checked.
        open(ShopBaseActivity.class, "9999", 11);
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
    }
}
