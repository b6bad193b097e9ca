/*
 * Checks the goods part of the shop page and the three outcomes of the coupon block. The coupon
 * opens in a shop app that claims the coupon link, falls back to the in-app web view when no app
 * does, and shows a toast with nothing opened when the coupon amount is zero. Pages are opened and
 * tapped through the static helpers of ShopBaseActivityTest, and installShopApp is shared with
 * ShopTaobaoInfoactivityTest.
 */
package com.by.yuquan.app.shopinfo;

import static com.by.yuquan.app.shopinfo.ShopBaseActivityTest.open;
import static com.by.yuquan.app.shopinfo.ShopBaseActivityTest.tap;
import static com.by.yuquan.app.shopinfo.ShopBaseActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.FragmentHostActivity;
import com.by.yuquan.app.myselft.equity.v2.EquityCenterFragment;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity1;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GoodBaseInfoFragmentTest extends AppTestBase {
    /**
     * The coupon link expected for goods 1002. It is used both as the web view's url extra and as
     * the data the installed app must receive.
     */
    private static final String COUPON = "https://uland.taobao.com/coupon/edetail?itemId=1002";

    @Test
    public void goodsPartShowsTheGoodsAndUpgradeOpensTheEquityCenter() {
        ShopBaseActivity page = open(ShopBaseActivity.class, "1002", 12);
        assertEquals(R.mipmap.tianmao_icon, shadowOf(((ImageView) page.findViewById(R.id.good_from_logo)).getDrawable()).getCreatedFromResId());
        // The prices agree with the coupon: 47.20 less the 10 coupon gives the 37.20 shown. The
        // estimated earning of 3.72 below is a tenth of 37.20.
        assertEquals("37.20", text(page, R.id.shopinfo_jiage_x));
        assertEquals("¥47.20", text(page, R.id.shopinfo_jiage_y));
        assertEquals("10元优惠券", text(page, R.id.shopinfo_yhq_num));
        assertEquals("预估收益 ¥3.72", text(page, R.id.yujishouyi));
        tap(page.findViewById(R.id.shegnjiyunyingshang));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(FragmentHostActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(EquityCenterFragment.class.getName(), next.getStringExtra("fragment"));
    }

    /** Installs an app of package pkg that takes url. */
    static void installShopApp(Activity page, String url, String pkg) {
        // Registers the app with Robolectric's package manager for a VIEW intent on url restricted
        // to pkg, so a query for that exact intent now resolves. Only the package is checked by
        // the tests, not the activity name.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = pkg;
        app.activityInfo.name = "Main";
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(pkg), app);
    }

    @Test
    public void couponOpensInTheShopsAppWhenOneTakesItElseInTheWebView() {
        ShopBaseActivity page = open(ShopBaseActivity.class, "1002", 12);
        tap(page.findViewById(R.id.onGetYhqLayout));
        // With no app installed yet, the tap goes to the web view with the coupon link as its url
        // extra.
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(AutoTitleWebViewActivity1.class.getName(), web.getComponent().getClassName());
        assertEquals(COUPON, web.getStringExtra("url"));

        // After the install, the same tap goes to the shop app as a VIEW intent with its package
        // and data set.
        installShopApp(page, COUPON, "com.taobao.taobao");
        tap(page.findViewById(R.id.onGetYhqLayout));
        Intent shop = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals("com.taobao.taobao", shop.getPackage());
        assertEquals(COUPON, shop.getDataString());
    }

    @Test
    public void goodsWithoutCouponShowsNoneAndItsBlockOpensNothing() {
        // Edits the first goods record on the test server before the page opens. The test relies
        // on that record being goods 1001, the one it then opens.
        JsonObject goods = server.db.getAsJsonArray("goods").get(0).getAsJsonObject();
        // An amount of "0" is what makes the page treat the goods as having no coupon: a
        // sale-price label, the no-coupon text shown and the coupon count hidden.
        goods.getAsJsonObject("coupon").addProperty("amount", "0");
        ShopBaseActivity page = open(ShopBaseActivity.class, "1001", 11);
        assertEquals("售价", text(page, R.id.quanhou_tishi_txt));
        assertEquals(View.VISIBLE, page.findViewById(R.id.noquna_txt).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.shopinfo_yhq_num).getVisibility());
        tap(page.findViewById(R.id.onGetYhqLayout));
        // A null next intent means the tap started nothing, so the toast is the only result.
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        assertEquals("暂无优惠券", ShadowToast.getTextOfLatestToast());
    }
}
