/*
 * Turns the goods page into one activity. initParts inflates the subclass body and the bottom bar
 * layouts in place of fragments, before the base binds the views. showGoods fills those views
 * through the static helpers of GoodBaseInfoFragment and GoodPageDownFragment, which work on the
 * decor view, and the click handlers call the same helpers. The collect state lives in collected:
 * it starts from the goods answer, a tap requests the opposite, and the result returns to
 * onMessage through the base handler.
 */
package com.by.yuquan.app.shopinfo;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity1;
import com.by.yuquan.base.ClickUtils;

import java.util.HashMap;

/**
 * A goods page in one activity: the goods part and the bottom bar are the fragments' layouts in
 * this page, filled and answered by the fragments' shared code.
 */
public abstract class ShopOnePageActivity extends ShopBaseActivity {
    @BindView(R.id._colletion_img) public ImageView _colletion_img;
    @BindView(R.id._colletion_txt) public TextView _colletion_txt;
    @BindView(R.id.buy_fan) public TextView buy_fan;
    @BindView(R.id.copy_bu) public TextView copy_bu;
    @BindView(R.id.coupon_at_time) public TextView coupon_at_time;
    @BindView(R.id.coupon_at_time_1) public TextView coupon_at_time_1;
    @BindView(R.id.description) public TextView description;
    @BindView(R.id.description_title_txt) public TextView description_title_txt;
    @BindView(R.id.goodName) public TextView goodName;
    @BindView(R.id.good_from_logo) public ImageView good_from_logo;
    @BindView(R.id.goods_name_layout) public LinearLayout goods_name_layout;
    @BindView(R.id.left_row_layout) public LinearLayout left_row_layout;
    @BindView(R.id.momeny_jia) public TextView momeny_jia;
    @BindView(R.id.momeny_txt_1) public TextView momeny_txt_1;
    @BindView(R.id.momeny_txt_1_yang) public TextView momeny_txt_1_yang;
    @BindView(R.id.momeny_txt_2) public TextView momeny_txt_2;
    @BindView(R.id.momeny_txt_2_yang) public TextView momeny_txt_2_yang;
    @BindView(R.id.new_share_zhuan_layout) public LinearLayout new_share_zhuan_layout;
    @BindView(R.id.noquna_txt) public TextView noquna_txt;
    @BindView(R.id.noquna_txt_1) public TextView noquna_txt_1;
    @BindView(R.id.onGetYhqLayout) public LinearLayout ongetyhqlayout;
    @BindView(R.id.pingtai_fan) public TextView pingtai_fan;
    @BindView(R.id.pinlun_layout) public RelativeLayout pinlun_layout;
    @BindView(R.id.purchase_btn) public LinearLayout purchase_btn;
    @BindView(R.id.quanhou_tishi_txt) public TextView quanhou_tishi_txt;
    @BindView(R.id.righ_row_shengji) public ImageView righ_row_shengji;
    @BindView(R.id.rl_shengji) public RelativeLayout rl_shengji;
    @BindView(R.id.sale_num_layout) public LinearLayout sale_num_layout;
    @BindView(R.id.sale_num_txt) public TextView sale_num_txt;
    @BindView(R.id.share_layout) public LinearLayout share_layout;
    @BindView(R.id.share_zhuan) public TextView share_zhuan;
    @BindView(R.id.share_zhuan_new) public TextView share_zhuan_new;
    @BindView(R.id.shegnjiyunyingshang) public TextView shegnjiyunyingshang;
    @BindView(R.id.shengjizhuan) public TextView shengjizhuan;
    @BindView(R.id.shengjizhuan_icon_img) public ImageView shengjizhuan_icon_img;
    @BindView(R.id.shengjizhuan_zhuan) public TextView shengjizhuan_zhuan;
    @BindView(R.id.shopinfo_jiage_x) public TextView shopinfo_jiage_x;
    @BindView(R.id.shopinfo_jiage_x_yang) public TextView shopinfo_jiage_x_yang;
    @BindView(R.id.shopinfo_jiage_y) public TextView shopinfo_jiage_y;
    @BindView(R.id.shopinfo_yhq_num) public TextView shopinfo_yhq_num;
    @BindView(R.id.shopinfo_yhq_num_1) public TextView shopinfo_yhq_num_1;
    @BindView(R.id.shops_down_layout) public LinearLayout shops_down_layout;
    @BindView(R.id.volume) public TextView volume;
    @BindView(R.id.youhuaquan_layout) public LinearLayout youhuaquan_layout;
    @BindView(R.id.youhuaquan_layout_1) public LinearLayout youhuaquan_layout_1;
    @BindView(R.id.yugushouyi_layout) public RelativeLayout yugushouyi_layout;
    @BindView(R.id.yugushouyi_layout_new) public LinearLayout yugushouyi_layout_new;
    @BindView(R.id.yujishouyi) public TextView yujishouyi;
    @BindView(R.id.yujishouyi_gone) public TextView yujishouyi_gone;
    @BindView(R.id.yujishouyi_layout_bg) public LinearLayout yujishouyi_layout_bg;
    @BindView(R.id.zigou_zhuan) public TextView zigou_zhuan;

    /**
     * Read from is_collect with Boolean.parseBoolean, so only text equal to true, ignoring case,
     * counts; a missing value reads as null and gives false.
     */
    private boolean collected;

    /** The layout of the page's goods part. */
    protected abstract int bodyLayout();

    @Override
    protected void initParts() {
        // Inflated into the containers the base uses for fragments, before ButterKnife.bind, which
        // is why the many fields above can bind. The base initParts does not run, so its fragment
        // fields stay null.
        getLayoutInflater().inflate(bodyLayout(), findViewById(R.id.shopinfo_info_part));
        getLayoutInflater().inflate(R.layout.goodpagedownfragment_layout, findViewById(R.id.shopinfo_bottom));
    }

    /**
     * Does not call the base version, which works on those fragments; the views are filled by the
     * static helpers from the decor view instead.
     */
    @Override
    protected void showGoods(HashMap goods) {
        View root = getWindow().getDecorView();
        GoodBaseInfoFragment.show(root, goods, type);
        GoodPageDownFragment.show(root, goods);
        collected = Boolean.parseBoolean(String.valueOf(goods.get("is_collect")));
        GoodPageDownFragment.showCollect(root, collected);
        // The buy button goes through startApp, with its fast-click and loaded-goods checks.
        purchase_btn.setOnClickListener(v -> startApp());
    }

    @Override
    protected void onMessage(Message msg) {
        // These codes arrive here because the base handler passes on codes other than 0 and 1; the
        // new state is stored and redrawn.
        if (msg.what == GoodPageDownFragment.COLLECTED) {
            collected = (Boolean) msg.obj;
            GoodPageDownFragment.showCollect(getWindow().getDecorView(), collected);
        } else if (msg.what == GoodPageDownFragment.COLLECT_FAILED) {
            ToastUtils.showCenter(this, String.valueOf(msg.obj));
        }
    }

    @OnClick(R.id.shegnjiyunyingshang)
    public void shegnjiyunyingshang() {
        if (ClickUtils.isFastClick()) {
            GoodBaseInfoFragment.upgrade(this);
        }
    }

    @OnClick(R.id.onGetYhqLayout)
    public void startApp() {
        // Needs the goods from the first answer; before that a tap does nothing.
        if (ClickUtils.isFastClick() && goods != null) {
            GoodBaseInfoFragment.openCoupon(this, goods);
        }
    }

    @OnClick(R.id.home_layout)
    public void gohome() {
        if (ClickUtils.isFastClick()) {
            GoodPageDownFragment.goHome(this);
        }
    }

    @OnClick(R.id._colletion_layout)
    public void _colletion_layout() {
        if (ClickUtils.isFastClick()) {
            // Requests the opposite of the current state; collected changes only when the answer
            // arrives as COLLECTED.
            GoodPageDownFragment.collect(this, this, id, !collected, handler);
        }
    }

    @OnClick(R.id.share_layout)
    public void shareOnClick() {
        if (ClickUtils.isFastClick()) {
            share(this);
        }
    }

    @OnClick(R.id.gotoshopgoods_list)
    public void gotoShopGoods(View view) {
        if (ClickUtils.isFastClick()) {
            openShop();
        }
    }

    /** Copies the description to the clipboard. */
    public void copyDes() {
        // Works on the description view found from the decor view.
        GoodBaseInfoFragment.copyDes(this, getWindow().getDecorView());
    }

    /** The shop's page in the web view screen. */
    protected void openShop() {
        // No goods yet and no shopUrl both give an empty address and the failure toast; any other
        // value goes to the web view screen as the url extra.
        String shopUrl = goods == null || goods.get("shopUrl") == null ? "" : String.valueOf(goods.get("shopUrl"));
        if (TextUtils.isEmpty(shopUrl)) {
            ToastUtils.showCenter(this, "获取店铺地址失败");
            return;
        }
        startActivity(new Intent(this, AutoTitleWebViewActivity1.class).putExtra("url", shopUrl));
    }
}
