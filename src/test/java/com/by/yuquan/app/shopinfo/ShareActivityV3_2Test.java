/*
 * Covers the share screens for goods: picture selection and its count label, the share text built
 * from checkboxes, and the copy buttons. It also covers the share entries that hand text and
 * pictures to other apps, and saving pictures to the gallery. Each test starts an activity through
 * start with id and type extras and taps through tap. Results are read from toasts, the clipboard,
 * started intents and the content resolver's insert records. The last tests run the older
 * ShareActivity and ShareActivity_2 screens and a goods id the server does not know.
 */
package com.by.yuquan.app.shopinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CheckBox;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

public class ShareActivityV3_2Test extends AppTestBase {

    private <T extends Activity> T start(Class<T> cls, String id, int type) {
        // The id and type extras are what the share screens read to pick the goods. settle runs
        // after setup, before the caller asserts.
        T activity = Robolectric.buildActivity(cls, new Intent().putExtra("id", id).putExtra("type", type)).setup().get();
        settle();
        return activity;
    }

    private void tap(Activity activity, int id) {
        nextTap();
        activity.findViewById(id).performClick();
        settle();
    }

    private String clip(Activity activity) {
        // Reads the text of the first clip item. This fails with a null pointer if nothing has
        // been copied yet.
        return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void showsGoodsAndCountsSelectedPictures() {
        ShareActivityV3_2 a = start(ShareActivityV3_2.class, "1001", 11);
        assertEquals("纯棉短袖T恤男夏季宽松", a.title.getText().toString());
        assertEquals("券后 ¥34.90", a.tv_after_price.getText().toString());
        assertEquals("5元券", a.coupon_money_txt.getText().toString());
        assertEquals(3, a.listView.getAdapter().getItemCount());
        // One picture starts selected, and tapping the third row adds it, making 2.
        assertEquals("已选1张", a.selectImg_txt.getText().toString());
        a.listView.getChildAt(2).performClick();
        settle();
        assertEquals("已选2张", a.selectImg_txt.getText().toString());
        assertTrue(((CheckBox) a.listView.getChildAt(2).findViewById(R.id.share_img_box)).isChecked());
        // The select-all row toggles: from a partial choice it selects all 3, and a second press
        // clears the count to 0.
        a.quanxuan_layout.performClick();
        assertEquals("已选3张", a.selectImg_txt.getText().toString());
        assertTrue(a.quanxuan_box.isChecked());
        a.quanxuan_layout.performClick();
        assertEquals("已选0张", a.selectImg_txt.getText().toString());
        // With no picture selected, sharing only shows the toast and starts nothing.
        tap(a, R.id.weinxin_layout);
        assertEquals("请至少选择一张图片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void checkboxesChooseTheSharedPartsAndCopyButtonsCopyThem() {
        ShareActivityV3_2 a = start(ShareActivityV3_2.class, "1001", 11);
        // The default text leaves out the share-earning line. It does include the share code and
        // the download link carrying the user's invite id, 10086.
        String text = a.tishi.getText().toString();
        assertFalse(text.contains("【分享赚】"));
        assertTrue(text.contains("复制这条信息￥7NOK1NGG￥"));
        assertTrue(text.contains("【下载APP】https://app.example/download?invite=10086"));
        ((CheckBox) a.findViewById(R.id.show_shouyi_box)).setChecked(true);
        ((CheckBox) a.findViewById(R.id.show_tkl_box)).setChecked(false);
        ((CheckBox) a.findViewById(R.id.show_path_box)).setChecked(false);
        ((CheckBox) a.findViewById(R.id.show_tjwa_box)).setChecked(false);
        // With only the earning box on, the text holds the title, the original price 39.90, and
        // the after-coupon price 34.90 (39.90 less the 5 coupon). It then adds the coupon of 5 and
        // the earning of 3.49, a tenth of 34.90.
        assertEquals("纯棉短袖T恤男夏季宽松\n【原价】¥39.90\n【券后价】¥34.90\n【优惠券】5元\n【分享赚】¥3.49", a.tishi.getText().toString());
        tap(a, R.id.copy_wenan_button);
        assertEquals(a.tishi.getText().toString(), clip(a));
        assertEquals("文案已复制", ShadowToast.getTextOfLatestToast());
        tap(a, R.id.cope_tkl);
        assertEquals("￥7NOK1NGG￥", clip(a));
        assertEquals("淘口令已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareEntriesHandTextAndSelectedPicturesToTheApps() {
        ShareActivityV3_2 a = start(ShareActivityV3_2.class, "1002", 12);
        a.listView.getChildAt(1).performClick();
        // Ids are kept as strings so each pair fits in one String array. Each entry pairs a share
        // button with the activity class its intent must name.
        String[][] entries = {{"" + R.id.weinxin_layout, "com.tencent.mm.ui.tools.ShareImgUI"},
                {"" + R.id.pyq_layout, "com.tencent.mm.ui.tools.ShareToTimeLineUI"},
                {"" + R.id.qq_layout, "com.tencent.mobileqq.activity.JumpActivity"},
                {"" + R.id.auto_send_chadui_layout, "com.tencent.mm.ui.tools.ShareImgUI"},
                {"" + R.id.auto_send_pyq_layout, "com.tencent.mm.ui.tools.ShareToTimeLineUI"}};
        for (String[] entry : entries) {
            tap(a, Integer.parseInt(entry[0]));
            Intent sent = shadowOf(a).getNextStartedActivity();
            assertEquals(entry[1], sent.getComponent().getClassName());
            assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
            assertEquals(a.shareText(), sent.getStringExtra(Intent.EXTRA_TEXT));
            // One picture starts selected and row 1 adds a second, so each share carries 2
            // pictures.
            ArrayList<Uri> pics = sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            assertEquals(2, pics.size());
            assertEquals(a.shareText(), clip(a));
        }
        // Five entries with two pictures each give 10 inserts, so each share inserts its two
        // pictures anew.
        assertEquals(10, shadowOf(a.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void saveEntriesStoreSelectedPicturesInTheGallery() {
        ShareActivityV3_2 a = start(ShareActivityV3_2.class, "1001", 11);
        tap(a, R.id.bc_layout);
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        // Saving with the one default picture inserts once into the external images table.
        assertEquals(1, shadowOf(a.getContentResolver()).getInsertStatements().size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(a.getContentResolver()).getInsertStatements().get(0).getUri());
        // Select-all takes the choice from 1 to 3, so the second save adds 3 inserts, for a total
        // of 4.
        a.quanxuan_layout.performClick();
        tap(a, R.id.down_copy_wenan_layout);
        assertEquals("文案已复制，图片已保存到相册", ShadowToast.getTextOfLatestToast());
        assertEquals(a.shareText(), clip(a));
        assertEquals(4, shadowOf(a.getContentResolver()).getInsertStatements().size());
        try (Cursor saved = a.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            assertEquals(4, saved.getCount());
            saved.moveToLast();
            // The last saved row's DATA path points to a file with content.
            assertTrue(new File(saved.getString(0)).length() > 0);
        }
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void smallerScreensShareTheSameWay() {
        ShareActivity a = start(ShareActivity.class, "1005", 21);
        // Goods 1005 shows the price 64.10, and this screen's text includes a coupon-link line.
        assertEquals("64.10", a.home_tuijian_jiage.getText().toString());
        assertTrue(a.tishi.getText().toString().contains("【领券链接】https://"));
        tap(a, R.id.fuzhi);
        assertEquals(a.tishi.getText().toString(), clip(a));
        tap(a, R.id.qqkongjian_layout);
        // For this entry only the target package is checked.
        assertEquals("com.tencent.mobileqq", shadowOf(a).getNextStartedActivity().getComponent().getPackageName());

        ShareActivity_2 b = start(ShareActivity_2.class, "1003", 31);
        ((CheckBox) b.findViewById(R.id.show_shouyi_box)).setChecked(true);
        // Goods 1003's earning of 3.95 is a tenth of its 39.5 after-coupon price, the figure in
        // its copy text in ShopBaseActivityTest.
        assertTrue(b.tishi.getText().toString().contains("【分享赚】¥3.95"));
        tap(b, R.id.weinxin_layout);
        assertEquals(b.shareText(), shadowOf(b).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void unknownGoodsShowsTheServerMessage() {
        ShareActivityV3_2 a = start(ShareActivityV3_2.class, "9999", 11);
        // An unknown id shows the server's message as a toast at start, and tapping copy shows it
        // again.
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
        tap(a, R.id.copy_wenan_button);
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
    }
}
