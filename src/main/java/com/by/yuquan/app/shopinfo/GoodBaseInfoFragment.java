/*
 * Fills the goods section from a goods map and handles its upgrade and coupon taps. The fragment
 * inflates and binds its layout. initData stores the map and calls the static show on mView, so it
 * must come after onCreateView. The static helpers find views by id under a given root, so any
 * page that inflates the same ids can reuse them. amount decides whether a coupon exists, both for
 * the two coupon blocks in show and for the guard in openCoupon.
 */
package com.by.yuquan.app.shopinfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.FragmentHostActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.myselft.equity.v2.EquityCenterFragment;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity1;
import com.by.yuquan.base.ClickUtils;

import java.util.HashMap;

/**
 * The goods part of a goods page: logo, name, sales, prices, coupon, earnings and description.
 * Its filling and its taps are shared with the one-activity goods pages, which hold the same views.
 */
public class GoodBaseInfoFragment extends BaseFragment {
    @BindView(R.id.goodName) public TextView goodName;
    @BindView(R.id.volume) public TextView volume;
    @BindView(R.id.good_from_logo) public ImageView good_from_logo;
    @BindView(R.id.shopinfo_jiage_x_layout_layout) public RelativeLayout shopinfo_jiage_x_layout_layout;
    @BindView(R.id.shopinfo_jiage_x_layout) public LinearLayout shopinfo_jiage_x_layout;
    @BindView(R.id.shopinfo_jiage_x_yang) public TextView shopinfo_jiage_x_yang;
    @BindView(R.id.shopinfo_jiage_x) public TextView shopinfo_jiage_x;
    @BindView(R.id.shopinfo_jiage_y) public TextView shopinfo_jiage_y;
    @BindView(R.id.quanhou_tishi_txt) public TextView quanhou_tishi_txt;
    @BindView(R.id.yugushouyi_layout) public RelativeLayout yugushouyi_layout;
    @BindView(R.id.left_row_layout) public LinearLayout left_row_layout;
    @BindView(R.id.yujishouyi_layout_bg) public LinearLayout yujishouyi_layout_bg;
    @BindView(R.id.yujishouyi) public TextView yujishouyi;
    @BindView(R.id.rl_shengji) public RelativeLayout rl_shengji;
    @BindView(R.id.shengjizhuan_icon_img) public ImageView shengjizhuan_icon_img;
    @BindView(R.id.shengjizhuan) public TextView shengjizhuan;
    @BindView(R.id.shengjizhuan_zhuan) public TextView shengjizhuan_zhuan;
    @BindView(R.id.shegnjiyunyingshang) public TextView shegnjiyunyingshang;
    @BindView(R.id.righ_row_shengji) public ImageView righ_row_shengji;
    @BindView(R.id.onGetYhqLayout) public LinearLayout ongetyhqlayout;
    @BindView(R.id.youhuaquan_layout_1) public LinearLayout youhuaquan_layout_1;
    @BindView(R.id.shopinfo_yhq_num_1) public TextView shopinfo_yhq_num_1;
    @BindView(R.id.noquna_txt_1) public TextView noquna_txt_1;
    @BindView(R.id.coupon_at_time_1) public TextView coupon_at_time_1;
    @BindView(R.id.youhuaquan_layout) public LinearLayout youhuaquan_layout;
    @BindView(R.id.shopinfo_yhq_num) public TextView shopinfo_yhq_num;
    @BindView(R.id.noquna_txt) public TextView noquna_txt;
    @BindView(R.id.coupon_at_time) public TextView coupon_at_time;
    @BindView(R.id.pinlun_layout) public RelativeLayout pinlun_layout;
    @BindView(R.id.description_title_txt) public TextView description_title_txt;
    @BindView(R.id.description) public TextView description;
    @BindView(R.id.copy_bu) public TextView copy_bu;
    @BindView(R.id.sale_num_layout) public LinearLayout sale_num_layout;
    @BindView(R.id.sale_num_txt) public TextView sale_num_txt;
    @BindView(R.id.goods_name_layout) public LinearLayout goods_name_layout;
    @BindView(R.id.yujishouyi_gone) public TextView yujishouyi_gone;
    @BindView(R.id.weiph_quan_layout) public LinearLayout weiph_quan_layout;
    @BindView(R.id.zhekou_txt) public TextView zhekou_txt;
    @BindView(R.id.buy_fan) public TextView buy_fan;
    @BindView(R.id.pingtai_fan) public TextView pingtai_fan;
    @BindView(R.id.yugushouyi_layout_new) public LinearLayout yugushouyi_layout_new;

    /**
     * The last map given to initData; startApp does nothing until it is set.
     */
    private HashMap goods;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.goodbaseinfofragment_layout, container, false);
        unbinder = ButterKnife.bind(this, mView);
        // The copy button copies the description text now in the view, not the map value.
        copy_bu.setOnClickListener(v -> copyDes(getContext(), mView));
        return mView;
    }

    /**
     * Must come after onCreateView, since show reads views under mView; type picks only the
     * platform logo.
     */
    public void initData(HashMap goods, int type) {
        this.goods = goods;
        show(mView, goods, type);
    }

    @OnClick(R.id.shegnjiyunyingshang)
    public void shegnjiyunyingshang() {
        // Opens the upgrade screen only when ClickUtils.isFastClick() returns true.
        if (ClickUtils.isFastClick()) {
            upgrade(getContext());
        }
    }

    @OnClick(R.id.onGetYhqLayout)
    public void startApp() {
        if (ClickUtils.isFastClick() && goods != null) {
            openCoupon(getContext(), goods);
        }
    }

    /** Fills the goods part found under root. */
    static void show(View root, HashMap g, int type) {
        setLogo(root.findViewById(R.id.good_from_logo), type);
        text(root, R.id.goodName, g.get("title"));
        text(root, R.id.volume, "月销" + g.get("volume"));
        text(root, R.id.shopinfo_jiage_x, g.get("final_price"));
        TextView price = root.findViewById(R.id.shopinfo_jiage_y);
        price.setText("¥" + g.get("price"));
        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        text(root, R.id.yujishouyi, "预估收益 ¥" + g.get("commission"));
        text(root, R.id.shengjizhuan, "升级运营商最高赚 ¥" + g.get("upgrade_commission"));
        text(root, R.id.description, g.get("description"));
        // Anything other than a map under coupon (absent, null or a list) counts as an empty
        // coupon, whose amount falls to 0.
        HashMap coupon = g.get("coupon") instanceof HashMap ? (HashMap) g.get("coupon") : new HashMap();
        // A coupon counts only when its amount parses above 0. "5" shows the coupon blocks and
        // 券后价; "0", an empty value or a missing amount show noquna_txt and 售价.
        boolean hasCoupon = amount(coupon) > 0;
        text(root, R.id.quanhou_tishi_txt, hasCoupon ? "券后价" : "售价");
        // Both coupon blocks are filled the same way, and their texts are set even when hidden.
        int[][] ids = {{R.id.shopinfo_yhq_num, R.id.coupon_at_time, R.id.noquna_txt}, {R.id.shopinfo_yhq_num_1, R.id.coupon_at_time_1, R.id.noquna_txt_1}};
        for (int[] block : ids) {
            text(root, block[0], coupon.get("amount") + "元优惠券");
            text(root, block[1], "使用期限：" + coupon.get("start_time") + " 至 " + coupon.get("end_time"));
            root.findViewById(block[0]).setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
            root.findViewById(block[1]).setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
            root.findViewById(block[2]).setVisibility(hasCoupon ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Types 12, 21 and 31 get their own logos; any other type, including 11, falls back to
     * taobao_icon.
     */
    static void setLogo(ImageView logo, int type) {
        switch (type) {
            case 12:
                logo.setImageResource(R.mipmap.tianmao_icon);
                break;
            case 21:
                logo.setImageResource(R.mipmap.jidong_icon);
                break;
            case 31:
                logo.setImageResource(R.mipmap.pinduoduo_icon);
                break;
            default:
                logo.setImageResource(R.mipmap.taobao_icon);
        }
    }

    /**
     * Casts the found view to TextView, so id must name a TextView under root.
     */
    static void text(View root, int id, Object value) {
        ((TextView) root.findViewById(id)).setText(String.valueOf(value));
    }

    /**
     * Any parse failure, including a null amount read as the text null, counts as 0, meaning no
     * coupon.
     */
    private static double amount(HashMap coupon) {
        try {
            return Double.parseDouble(String.valueOf(coupon.get("amount")));
        } catch (Exception e) {
            return 0;
        }
    }

    /** Copies the description found under root to the clipboard. */
    static void copyDes(Context context, View root) {
        // The clip is labelled description and holds the view's current text.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("description", ((TextView) root.findViewById(R.id.description)).getText()));
        ToastUtils.showCenter(context, "复制成功");
    }

    static void upgrade(Context context) {
        // Opens EquityCenterFragment hosted in FragmentHostActivity.
        context.startActivity(FragmentHostActivity.intent(context, EquityCenterFragment.class));
    }

    /** The coupon link in the shop's app when one takes it, else in the web view screen. */
    static void openCoupon(Context context, HashMap g) {
        // Uses the same coupon fallback and amount rule as show, so the toast appears whenever
        // show hides the coupon, and also when the coupon has no url.
        HashMap coupon = g.get("coupon") instanceof HashMap ? (HashMap) g.get("coupon") : new HashMap();
        String url = coupon.get("url") == null ? "" : String.valueOf(coupon.get("url"));
        if (amount(coupon) <= 0 || TextUtils.isEmpty(url)) {
            ToastUtils.showCenter(context, "暂无优惠券");
            return;
        }
        // The platform here comes from the map's type, not from the int passed to show. 21 targets
        // com.jingdong.app.mall, 11 or 12 target com.taobao.taobao, and anything else has no app.
        // Example: type 12 with that package installed opens there; without it, resolveActivity
        // returns null and the web view screen opens instead.
        String type = String.valueOf(g.get("type"));
        String app = "21".equals(type) ? "com.jingdong.app.mall" : "11".equals(type) || "12".equals(type) ? "com.taobao.taobao" : null;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (app != null) {
            intent.setPackage(app);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return;
            }
        }
        context.startActivity(new Intent(context, AutoTitleWebViewActivity1.class).putExtra("url", url));
    }
}
