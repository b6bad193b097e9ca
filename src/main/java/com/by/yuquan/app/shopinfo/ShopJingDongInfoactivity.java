/*
 * Shows the goods on the one-page layout from bodyLayout, which also holds a shop row and a web
 * view of its own. The tabs scroll to the goods part, the shop row and the more-details row.
 * detailView hides the base web view container and returns the layout's web view, so handler case
 * 0 loads the detail page there. showGoods adds the shop name, the shop icon and the source logo
 * after the shared goods views.
 */
package com.by.yuquan.app.shopinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.base.ClickUtils;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

/**
 * The goods page of JD goods in one activity, with the shop and the detail page in its own web
 * view.
 */
public class ShopJingDongInfoactivity extends ShopOnePageActivity {
    @BindView(R.id.shopName_layout) public RelativeLayout shopName_layout;
    @BindView(R.id.shopLogo) public ImageView shopLogo;
    @BindView(R.id.shopName) public TextView shopName_txt;
    @BindView(R.id.gotoShop) public TextView gotoShop;
    @BindView(R.id.shopdetailsfragment_layout) public WebView shopdetailsfragment_webveiw;
    @BindView(R.id.tv_detail_more) public TextView tv_detail_more;
    @BindView(R.id.tv_detail_more_layout) public LinearLayout tv_detail_more_layout;
    @BindView(R.id.open_icon) public ImageView open_icon;
    @BindView(R.id.v_line) public View v_line;
    @BindView(R.id.form_shop_icon_img) public ImageView form_shop_icon_img;

    @Override
    protected int bodyLayout() {
        return R.layout.shopjingdonginfoactivity_layout;
    }

    @Override
    protected View[] parts() {
        return new View[]{findViewById(R.id.shopinfo_info_part), shopName_layout, tv_detail_more_layout};
    }

    @Override
    protected android.webkit.WebView detailView() {
        // Hiding the base container leaves a single visible detail view, and no new WebView is
        // created.
        findViewById(R.id.pl_webView_layout).setVisibility(View.GONE);
        return shopdetailsfragment_webveiw;
    }

    @Override
    protected void showGoods(HashMap goods) {
        super.showGoods(goods);
        shopName_txt.setText(String.valueOf(goods.get("shopName")));
        // The icon path goes through full, so a server path loads from the API server.
        Glide.with(this).load(full(String.valueOf(goods.get("shopIcon")))).into(shopLogo);
        GoodBaseInfoFragment.setLogo(form_shop_icon_img, type);
    }

    @OnClick(R.id.gotoShop)
    public void gotoShop() {
        if (ClickUtils.isFastClick()) {
            openShop();
        }
    }
}
