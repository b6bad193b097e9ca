/*
 * Shows a product's review summary: the store's icon, name and three scores, the total review
 * count, and the first review with its avatar, text and photo grid. The host supplies data through
 * setOrigin_id, initShopLogo and initData. These must be called after onCreateView has bound the
 * views, since they write to them directly. The gotoShop click opens the stored shop URL in a web
 * view, but only for types 11 and 12. The lookcomment click opens the full review list for
 * origin_id. Both clicks share one 1000 ms throttle through mLastClickTime.
 */
package com.by.yuquan.app.shopinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform;
import com.by.yuquan.app.base.Theme;
import com.by.yuquan.app.base.ninegrid.MyNineGridLayout;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity1;
import com.by.yuquan.app.webview.google.AutoTitleWebViewActiuvity;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ScreenTools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Views are bound by ButterKnife in onCreateView, and the unbinder is kept in the inherited field.
 */
public class ShopCommentFragment extends BaseFragment {
    @BindView(R.id.shopcomment_layout_nine_grid)
    public MyNineGridLayout shopcomment_layout_nine_grid;
    @BindView(R.id.totalCount)
    public TextView totalCount;
    @BindView(R.id.user_logo)
    public ImageView user_logo;
    @BindView(R.id.time_goodinfo)
    public TextView time_goodinfo;
    @BindView(R.id.userName)
    public TextView userName;
    @BindView(R.id.pinglun_content)
    public TextView pinglun_content;
    @BindView(R.id.gotoShop)
    public TextView gotoShop;
    @BindView(R.id.shopName)
    public TextView shopName;
    @BindView(R.id.shopIcon)
    public ImageView shopIcon;
    @BindView(R.id.score_1)
    public TextView score_1;
    @BindView(R.id.score_2)
    public TextView score_2;
    @BindView(R.id.score_3)
    public TextView score_3;
    @BindView(R.id.score_1_txt)
    public TextView score_1_txt;
    @BindView(R.id.score_2_txt)
    public TextView score_2_txt;
    @BindView(R.id.score_3_txt)
    public TextView score_3_txt;
    @BindView(R.id.shopcomment_from_logo)
    public ImageView shopcomment_from_logo;
    /**
     * Shared by gotoShop and lookcomment, so a click on either one blocks the other for the next
     * 1000 ms.
     */
    private long mLastClickTime = 0;
    private String origin_id;
    /**
     * Starts at 11 and is overwritten by initShopLogo; gotoShop opens a page only when it is 11 or
     * 12.
     */
    private int type = 11;
    /**
     * An empty string means no shop URL is known, and gotoShop then shows a failure toast instead
     * of navigating.
     */
    private String shopUrl = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_ attributes are not resolved against
        // container.
        mView = inflater.inflate(R.layout.shopcommentfragment_layout, null);
        //view绑定初始化
        unbinder = ButterKnife.bind(this, mView);
        // The theme is applied after binding, because gotoShop is only set by ButterKnife.bind.
        Theme.setThemeColor(gotoShop, 5);
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void setOrigin_id(String origin_id) {
        this.origin_id = origin_id;
    }

    /**
     * Maps the type to a logo, for example 21 to the jidong icon. An unknown type such as 99 shows
     * the taobao icon but is still stored as 99, so gotoShop will not open the shop.
     */
    public void initShopLogo(int type) {
        this.type = type;
        switch (type) {
            case 11:
                shopcomment_from_logo.setBackgroundResource(R.mipmap.taobao_icon);
                break;
            case 12:
                shopcomment_from_logo.setBackgroundResource(R.mipmap.tianmao_icon);
                break;
            case 21:
                shopcomment_from_logo.setBackgroundResource(R.mipmap.jidong_icon);
                break;
            case 31:
                shopcomment_from_logo.setBackgroundResource(R.mipmap.pinduoduo_icon);
                break;
            default:
                shopcomment_from_logo.setBackgroundResource(R.mipmap.taobao_icon);
        }
    }

    /**
     * Reads "rate" (holding "rateList" and "totalCount"), "shopIcon", "shopName", "shopUrl" and
     * "score" from map. Any exception is swallowed by the outer catch, so every view after the
     * failing step keeps its old content. For example, if "score" is missing, scores.size throws,
     * and neither the scores nor the first review get filled.
     */
    public void initData(HashMap map) {
        try {
            ArrayList<HashMap<String, Object>> list = new ArrayList<>();
            try {
                // A missing or mistyped rate entry leaves list as the empty list. A rateList
                // mapped to null makes list null, which the check below allows for.
                list = (ArrayList<HashMap<String, Object>>) ((HashMap) map.get("rate")).get("rateList");
            } catch (Exception e) {

            }
            // With a total of 12 this shows 宝贝评论(12). If "rate" is absent this throws, and the
            // outer catch skips everything below.
            totalCount.setText("宝贝评论(" + ((HashMap) map.get("rate")).get("totalCount") + ")");
            Glide.with(getContext()).load(String.valueOf(map.get("shopIcon"))).into(shopIcon);
            shopName.setText(String.valueOf(map.get("shopName")));
            // Mapped null to "" explicitly, because String.valueOf(null) would give "null" and get
            // past gotoShop's empty check.
            shopUrl = map.get("shopUrl") == null ? "" : String.valueOf(map.get("shopUrl"));
            ArrayList scores = (ArrayList) map.get("score");
            // Fills up to three scores in order; a two-element list sets score_1 and score_2 and
            // leaves score_3 untouched.
            if (scores.size() > 0)
                score_1.setText(String.valueOf(scores.get(0)));
            if (scores.size() > 1)
                score_2.setText(String.valueOf(scores.get(1)));
            if (scores.size() > 2)
                score_3.setText(String.valueOf(scores.get(2)));
            // Only the first review in the list is shown.
            if (list != null && list.size() > 0) {
                HashMap rate_map = list.get(0);
                pinglun_content.setText(String.valueOf(rate_map.get("content")));
                time_goodinfo.setText(rate_map.get("dateTime") + "  " + rate_map.get("skuInfo"));
                GlideUrl glideUrl = new GlideUrl("http:" + rate_map.get("headPic"), new LazyHeaders.Builder().build());
                // The 16 dp corner radius is converted to pixels for the current screen, and the
                // disk cache keeps the transformed result.
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(getContext()).dip2px(16))).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(false);
                options = options.transform(new CenterCropRoundCornerTransform(ScreenTools.instance(getContext()).dip2px(16)));
                Glide.with(getContext()).load(glideUrl).apply(options).into(user_logo);
                userName.setText(String.valueOf(rate_map.get("userName")));
                ArrayList<String> imgs_url = new ArrayList<>();
                ArrayList imgs = (ArrayList) rate_map.get("images");
                // A missing images entry gives an empty URL list, which is still handed to the
                // grid.
                if (imgs != null) {
                    for (int i = 0; i < imgs.size(); i++) {
                        imgs_url.add("http:" + imgs.get(i));
                    }
                }
                shopcomment_layout_nine_grid.setUrlList(imgs_url);
            }
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.gotoShop)
    public void gotoShop() {
        // Returns early whenever ClickUtils.isFastClick is false, before the time-based check
        // below.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        // If the last accepted click was at 4500 ms and this one is at 5000, the gap of 500 is not
        // over 1000, so the click is ignored and mLastClickTime stays 4500.
        if (currentTime - mLastClickTime > 1000) {
            mLastClickTime = currentTime;
        } else {
            return;
        }
        if (TextUtils.isEmpty(shopUrl)) {
            ToastUtils.showCenter(getContext(), "获取店铺地址失败");
            return;
        } else {
            // For any type other than 11 or 12, a non-empty URL is ignored with no toast.
            if (type == 11 || type == 12) {
                if (TextUtils.isEmpty(shopUrl)) {
                    ToastUtils.showCenter(getContext(), "店铺地址获取失败");
                    return;
                }
                Intent intent = new Intent(getContext(), AutoTitleWebViewActivity1.class);
                intent.putExtra("url", shopUrl);
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.lookcomment)
    public void lookcomment() {
        // This handler applies only the shared 1000 ms window, not ClickUtils.isFastClick.
        long currentTime = System.currentTimeMillis();
        if (currentTime - mLastClickTime > 1000) {
            mLastClickTime = currentTime;
        } else {
            return;
        }
        // Without an origin_id set through setOrigin_id, the click does nothing; the time stamp
        // has already been updated by then.
        if (TextUtils.isEmpty(origin_id)) {
            return;
        }
        String url = "https://h5.m.taobao.com/app/rate/www/rate-list/index.html?auctionNumId=" + origin_id;
        Intent intent = new Intent(getContext(), AutoTitleWebViewActiuvity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
