/*
 * Tests the lower bar of the shop page. The collect toggle's label and icon are checked against
 * the collection the test server stores for user 10086, and the share and home buttons are checked
 * by the intents they start. tapCollect is also used by ShopTaobaoInfoactivityTest.
 */
package com.by.yuquan.app.shopinfo;

import static com.by.yuquan.app.shopinfo.ShopBaseActivityTest.open;
import static com.by.yuquan.app.shopinfo.ShopBaseActivityTest.tap;
import static com.by.yuquan.app.shopinfo.ShopBaseActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.R;
import com.by.yuquan.app.myselft.setting.MySettingMainActivity;
import com.google.gson.JsonPrimitive;

import org.junit.Test;

public class GoodPageDownFragmentTest extends AppTestBase {

    static boolean collected(String id) {
        // Reads the server-side collection list for user 10086. Ids are stored as JSON strings, so
        // the id is wrapped in a JsonPrimitive for contains to match.
        return server.db.getAsJsonObject("collection").getAsJsonArray("10086").contains(new JsonPrimitive(id));
    }

    /** Taps 收藏 and checks what the page shows against what the server stored. */
    static void tapCollect(Activity page, String id, boolean expected) {
        tap(page.findViewById(R.id._colletion_layout));
        // The test waits for the label before checking, and only then compares the stored server
        // state and the icon resource with the expected state.
        waitFor(() -> text(page, R.id._colletion_txt).equals(expected ? "已收藏" : "收藏"));
        assertEquals(expected, collected(id));
        assertEquals(expected ? R.mipmap.shopinfo_collect_yes : R.mipmap.shopinfo_collect_no,
                shadowOf(((ImageView) page.findViewById(R.id._colletion_img)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void collectAddsTheGoodsOnTheServerAndTappingAgainRemovesIt() {
        ShopBaseActivity page = open(ShopBaseActivity.class, "1001", 11);
        assertEquals("收藏", text(page, R.id._colletion_txt));
        // The price is 34.90 and the earning of 3.49 is a tenth of it.
        assertEquals("34.90", text(page, R.id.momeny_txt_1));
        assertEquals("赚¥3.49", text(page, R.id.share_zhuan));
        tapCollect(page, "1001", true);
        tapCollect(page, "1001", false);
        // Goods 1004 is already in the collection and stays there, so toggling 1001 changes only
        // its own entry.
        assertTrue(collected("1004"));
    }

    @Test
    public void collectedGoodsShowsItsState() {
        ShopBaseActivity page = open(ShopBaseActivity.class, "1004", 11);
        assertEquals("已收藏", text(page, R.id._colletion_txt));
        assertEquals(R.mipmap.shopinfo_collect_yes, shadowOf(((ImageView) page.findViewById(R.id._colletion_img)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void homeReturnsToTheLauncherAndShareOpensTheShareScreen() {
        ShopBaseActivity page = open(ShopBaseActivity.class, "1005", 21);
        tap(page.findViewById(R.id.share_layout));
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareActivityV3_2.class.getName(), share.getComponent().getClassName());
        assertEquals("1005", share.getStringExtra("id"));
        assertEquals(21, share.getIntExtra("type", 0));
        tap(page.findViewById(R.id.home_layout));
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(MySettingMainActivity.class.getName(), home.getComponent().getClassName());
        // Home must start the target with CLEAR_TOP set and finish the goods page.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(page.isFinishing());
    }
}
