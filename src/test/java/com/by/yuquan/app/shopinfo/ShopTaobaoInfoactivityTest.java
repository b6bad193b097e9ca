/*
 * Tests ShopTaobaoInfoactivity for goods 1002 of type 12. It reuses the shop helpers, the collect
 * check from GoodPageDownFragmentTest and the app install from GoodBaseInfoFragmentTest.
 */
package com.by.yuquan.app.shopinfo;

import static com.by.yuquan.app.shopinfo.GoodPageDownFragmentTest.tapCollect;
import static com.by.yuquan.app.shopinfo.ShopBaseActivityTest.open;
import static com.by.yuquan.app.shopinfo.ShopBaseActivityTest.tap;
import static com.by.yuquan.app.shopinfo.ShopBaseActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.R;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity1;

import org.junit.Test;

public class ShopTaobaoInfoactivityTest extends AppTestBase {

    @Test
    public void taobaoPageShowsTheGoodsCollectsOpensTheShopAndBuysInTheApp() {
        ShopTaobaoInfoactivity page = open(ShopTaobaoInfoactivity.class, "1002", 12);
        assertEquals("女士印花T恤圆领上衣", page.goodName.getText().toString());
        assertEquals("宝贝评论(113)", text(page, R.id.totalCount));
        assertEquals("37.20", page.momeny_txt_1.getText().toString());
        // Goods 1002 starts uncollected, so one tap must add it on the server.
        tapCollect(page, "1002", true);

        tap(page.findViewById(R.id.gotoshopgoods_list));
        Intent shop = shadowOf(page).getNextStartedActivity();
        assertEquals(AutoTitleWebViewActivity1.class.getName(), shop.getComponent().getClassName());
        assertEquals("https://shop.m.taobao.com/shop/shop_index.htm?shop_id=5001", shop.getStringExtra("url"));

        String link = "https://uland.taobao.com/coupon/edetail?itemId=1002";
        // With an app registered for the coupon link, buying starts a VIEW intent with that app's
        // package and the link as data.
        GoodBaseInfoFragmentTest.installShopApp(page, link, "com.taobao.taobao");
        tap(page.purchase_btn);
        Intent buy = shadowOf(page).getNextStartedActivity();
        assertEquals("com.taobao.taobao", buy.getPackage());
        assertEquals(link, buy.getDataString());
    }
}
