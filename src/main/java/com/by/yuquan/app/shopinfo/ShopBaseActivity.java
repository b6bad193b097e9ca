/*
 * Builds a goods page. onCreate reads the id and type extras, puts the parts in place, binds the
 * views and then requests the goods detail by id. The answer reaches the main thread through the
 * handler, which fills the banner, creates the detail web view and passes the goods to showGoods
 * and showComment. The three tabs scroll the page to the views from parts(), and any message code
 * other than 0 and 1 goes to onMessage. Subclasses swap pieces through initParts, parts,
 * detailView and showGoods.
 */
package com.by.yuquan.app.shopinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.banner.Banner;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A goods page opened with extras "id" and "type": pictures, tabs that scroll to the goods, the
 * reviews and the detail page, and its parts as fragments. The one-activity goods pages extend it.
 */
public class ShopBaseActivity extends BaseActivity {
    @BindView(R.id.shopinfo_tablayout) public TabLayout shopinfo_tablayout;
    @BindView(R.id.shopinfo_banner) public Banner shopinfo_banner;
    @BindView(R.id.superTitleLayout) public RelativeLayout superTitleLayout;
    @BindView(R.id.shopinfo_scrollView) public NestedScrollView shopinfo_scrollView;
    @BindView(R.id.gotoTop_btn) public FloatingActionButton gotoTop_btn;
    @BindView(R.id.right_text_layout) public LinearLayout rightTextLayout;
    @BindView(R.id.titleBar_close) public LinearLayout titleBar_close;
    @BindView(R.id.back_icon) public ImageView back_icon;
    @BindView(R.id.pl_webView_layout) public LinearLayout pl_webView_layout;
    @BindView(R.id.titleBar_back) public LinearLayout titleBar_back;
    @BindView(R.id.titleBar_title) public TextView titleBar_title;
    @BindView(R.id.right_text) public TextView rightText;
    @BindView(R.id.layout_shopping_detail_share) public LinearLayout layout_shopping_detail_share;

    protected String id;
    protected int type;
    protected HashMap goods;
    protected Handler handler;
    protected ShopCommentFragment commentFragment;
    private GoodBaseInfoFragment infoFragment;
    private GoodPageDownFragment downFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopbaseactivity_layout);
        id = getIntent().getStringExtra("id");
        // Type falls back to 11 when the extra is missing; share uses the same default.
        type = getIntent().getIntExtra("type", 11);
        // initParts runs before ButterKnife.bind, so views that a subclass inflates there are
        // found by binding.
        initParts();
        unbinder = ButterKnife.bind(this);
        initHandler();
        // The tab order gives the positions 0, 1 and 2 that index the array from parts().
        for (String name : new String[]{"宝贝", "评价", "详情"}) {
            shopinfo_tablayout.addTab(shopinfo_tablayout.newTab().setText(name));
        }
        shopinfo_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                scrollToPart(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                scrollToPart(tab.getPosition());
            }
        });
        gotoTop_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopinfo_scrollView.scrollTo(0, 0);
            }
        });
        initData();
    }

    /** Puts the goods, reviews and bottom bar parts into the page. */
    protected void initParts() {
        infoFragment = new GoodBaseInfoFragment();
        commentFragment = new ShopCommentFragment();
        downFragment = new GoodPageDownFragment();
        // commitNow runs the transaction before returning instead of queueing it.
        getSupportFragmentManager().beginTransaction().add(R.id.shopinfo_info_part, infoFragment)
                .add(R.id.shopinfo_comment_part, commentFragment).add(R.id.shopinfo_bottom, downFragment).commitNow();
    }

    /** The views that the tabs 宝贝, 评价 and 详情 scroll to. */
    protected View[] parts() {
        return new View[]{findViewById(R.id.shopinfo_info_part), findViewById(R.id.shopinfo_comment_part), pl_webView_layout};
    }

    /** The web view that shows the detail page. */
    protected WebView detailView() {
        // Adds a new WebView to pl_webView_layout on each call; handler case 0 calls it once for
        // each goods answer.
        WebView webView = new WebView(this);
        pl_webView_layout.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return webView;
    }

    private void scrollToPart(int position) {
        View part = parts()[position];
        int top = 0;
        // Adds each view's top while walking up to the scroll view, which gives the part's offset
        // in the scrolled content: a part at 120 inside a child at 400 scrolls to 520. Each part
        // must lie inside shopinfo_scrollView for the walk to stop there.
        for (View v = part; v != shopinfo_scrollView; v = (View) v.getParent()) {
            top += v.getTop();
        }
        shopinfo_scrollView.scrollTo(0, top);
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        goods = (HashMap) msg.obj;
                        ArrayList<String> pics = new ArrayList<>();
                        // The pictures are used only when pics is a list; otherwise the banner
                        // gets an empty list.
                        if (goods.get("pics") instanceof ArrayList) {
                            for (Object pic : (ArrayList) goods.get("pics")) {
                                pics.add(full(String.valueOf(pic)));
                            }
                        }
                        shopinfo_banner.setImages(pics);
                        WebView webView = detailView();
                        // A plain WebViewClient keeps followed links inside this web view.
                        webView.setWebViewClient(new WebViewClient());
                        // detail_url goes through full, so a server path loads from the API
                        // server.
                        webView.loadUrl(full(String.valueOf(goods.get("detail_url"))));
                        showGoods(goods);
                        break;
                    case 1:
                        ToastUtils.showCenter(ShopBaseActivity.this, String.valueOf(msg.obj));
                        break;
                    // Codes other than 0 and 1 go to subclasses, such as the collect results of
                    // the one-page activity.
                    default:
                        onMessage(msg);
                }
                return false;
            }
        });
    }

    private void initData() {
        // Only the id is sent; type is used later, when the goods are shown.
        MySelfService.getInstance(this).goodsDetail(id, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                handler.obtainMessage(0, map.get("data")).sendToTarget();
            }

            @Override
            public void fail(HashMap map) {
                // msg is passed as is; case 1 turns it into text with String.valueOf.
                handler.obtainMessage(1, map.get("msg")).sendToTarget();
            }
        }, this));
    }

    protected void showGoods(HashMap goods) {
        infoFragment.initData(goods, type);
        downFragment.initData(goods);
        // Set after both fragments have the goods, so the buy button acts on the loaded data.
        downFragment.purchase_btn.setOnClickListener(v -> infoFragment.startApp());
        showComment(goods);
    }

    protected void showComment(HashMap goods) {
        commentFragment.setOrigin_id(String.valueOf(goods.get("origin_id")));
        commentFragment.initShopLogo(type);
        commentFragment.initData(goods);
    }

    /**
     * Hook for message codes other than 0 and 1; it does nothing here.
     */
    protected void onMessage(Message msg) {
    }

    @OnClick({R.id.auto_send_paidui_iv, R.id.auto_send_chadui_iv, R.id.auto_send_pyq_iv})
    public void onTopShareBtnClick(View view) {
        if (ClickUtils.isFastClick()) {
            share(this);
        }
    }

    @OnClick(R.id.back_layout)
    public void onBackClick() {
        finish();
    }

    /** Opens the share screen for the goods this page shows. */
    static void share(Activity activity) {
        // Passes this screen's own extras on, with the same default type 11, so the share screen
        // loads the same goods.
        Intent intent = new Intent(activity, ShareActivityV3_2.class);
        intent.putExtra("id", activity.getIntent().getStringExtra("id"));
        intent.putExtra("type", activity.getIntent().getIntExtra("type", 11));
        activity.startActivity(intent);
    }

    /** A server path as an address on the API server; addresses are kept. */
    static String full(String path) {
        // Only paths with a single leading slash are joined to BASEURL: /img/a.jpg becomes BASEURL
        // followed by /img/a.jpg, while protocol-relative and http addresses stay as given.
        return path.startsWith("/") && !path.startsWith("//") ? Url.getInstance().BASEURL + path : path;
    }
}
