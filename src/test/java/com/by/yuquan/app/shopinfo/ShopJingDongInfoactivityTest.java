/*
 * Tests ShopJingDongInfoactivity for goods 1005 of type 21 through the shared open and tap
 * helpers. It checks the shown name, shop and source logo, and the detail page loaded from the
 * test server. It also checks that the shop and buy buttons each open the web view with their own
 * link, and that the copy button puts the description on the clipboard.
 */
package com.by.yuquan.app.shopinfo;

import static com.by.yuquan.app.shopinfo.ShopBaseActivityTest.open;
import static com.by.yuquan.app.shopinfo.ShopBaseActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.R;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity1;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ShopJingDongInfoactivityTest extends AppTestBase {

    @Test
    public void jdPageShowsTheGoodsItsDetailPageOpensTheShopAndBuysInTheWebView() {
        ShopJingDongInfoactivity page = open(ShopJingDongInfoactivity.class, "1005", 21);
        assertEquals("运动速干T恤男跑步", page.goodName.getText().toString());
        assertEquals("优选好物店", page.shopName_txt.getText().toString());
        assertEquals(R.mipmap.jidong_icon, shadowOf(page.good_from_logo.getDrawable()).getCreatedFromResId());
        // The detail web view loads the test server's detail path for the id.
        assertEquals(server.url() + "/goods/detail/1005", shadowOf(page.shopdetailsfragment_webveiw).getLastLoadedUrl());

        tap(page.gotoShop);
        Intent shop = shadowOf(page).getNextStartedActivity();
        assertEquals(AutoTitleWebViewActivity1.class.getName(), shop.getComponent().getClassName());
        assertEquals("https://shop.m.jd.com/?shopId=5001", shop.getStringExtra("url"));

        tap(page.purchase_btn);
        Intent buy = shadowOf(page).getNextStartedActivity();
        assertEquals(AutoTitleWebViewActivity1.class.getName(), buy.getComponent().getClassName());
        // The shop link is keyed by the shop id 5001, while the buy link is keyed by the goods id.
        assertEquals("https://coupon.m.jd.com/coupons/show.action?key=1005", buy.getStringExtra("url"));
    }

    @Test
    public void copyDesPutsTheDescriptionOnTheClipboard() {
        ShopJingDongInfoactivity page = open(ShopJingDongInfoactivity.class, "1005", 21);
        tap(page.copy_bu);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The description joins the name with the after-coupon price written as 64.1, without the
        // trailing zero the share screen shows in 64.10.
        assertEquals("运动速干T恤男跑步，品质保证，64.1元券后到手。", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
