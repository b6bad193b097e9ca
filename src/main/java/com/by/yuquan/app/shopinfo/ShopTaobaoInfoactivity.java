/*
 * Goods page for Taobao and Tmall items, built on the shared one-page goods screen. It supplies
 * its own layout and wires the copy button to copyDes after super.onCreate. It attaches a
 * ShopCommentFragment in initParts. Whenever goods are shown, their comments are shown as well.
 */
package com.by.yuquan.app.shopinfo;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.by.yuquan.app.R;

import java.util.HashMap;

/**
 * The goods page of Taobao and Tmall goods in one activity, with the shop and its reviews.
 */
public class ShopTaobaoInfoactivity extends ShopOnePageActivity {
    @BindView(R.id.titleBar_close_btn) public ImageView titleBar_close_btn;
    @BindView(R.id.baobei_content) public LinearLayout baobei_content;

    @Override
    protected int bodyLayout() {
        return R.layout.shoptaobaoinfoactivity_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        copy_bu.setOnClickListener(v -> copyDes());
    }

    @Override
    protected void initParts() {
        super.initParts();
        commentFragment = new ShopCommentFragment();
        // commitNow attaches the fragment before initParts returns, rather than on a later pass of
        // the main thread as commit would.
        getSupportFragmentManager().beginTransaction().add(R.id.shopinfo_comment_part, commentFragment).commitNow();
    }

    @Override
    protected void showGoods(HashMap goods) {
        super.showGoods(goods);
        // The parent shows the goods first; the comments for the same map are filled in after
        // that.
        showComment(goods);
    }
}
