/*
 * Fills the bottom bar from a goods map and handles the home, collect and share taps. initData
 * reads the collected flag and draws the prices and the collect icon. A collect tap sends the
 * opposite of that flag through MySelfService. The answer returns as a COLLECTED or COLLECT_FAILED
 * message to the fragment's handler, which updates the flag and icon or shows the error. As in
 * GoodBaseInfoFragment, the drawing and tap logic sits in static methods that take a root view or
 * context.
 */
package com.by.yuquan.app.shopinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.myselft.setting.MySettingMainActivity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.liftful.Lifeful;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * The bottom bar of a goods page: prices and earnings, 首页, 收藏 and 分享. Its filling and its
 * taps are shared with the one-activity goods pages, which hold the same views.
 */
public class GoodPageDownFragment extends BaseFragment {
    /**
     * Message what codes for the handler: COLLECTED carries the new Boolean state, and
     * COLLECT_FAILED carries the server or network message.
     */
    static final int COLLECTED = 10;
    static final int COLLECT_FAILED = 11;

    @BindView(R.id.shops_down_layout) public LinearLayout shops_down_layout;
    @BindView(R.id.home_layout) public LinearLayout home_layout;
    @BindView(R.id._colletion_layout) public LinearLayout _colletion_layout;
    @BindView(R.id._colletion_txt) public TextView _colletion_txt;
    @BindView(R.id._colletion_img) public ImageView _colletion_img;
    @BindView(R.id.share_layout) public LinearLayout share_layout;
    @BindView(R.id.share_zhuan_new) public TextView share_zhuan_new;
    @BindView(R.id.share_zhuan) public TextView share_zhuan;
    @BindView(R.id.purchase_btn) public LinearLayout purchase_btn;
    @BindView(R.id.momeny_txt_1_yang) public TextView momeny_txt_1_yang;
    @BindView(R.id.momeny_txt_1) public TextView momeny_txt_1;
    @BindView(R.id.momeny_jia) public TextView momeny_jia;
    @BindView(R.id.momeny_txt_2_yang) public TextView momeny_txt_2_yang;
    @BindView(R.id.momeny_txt_2) public TextView momeny_txt_2;
    @BindView(R.id.zigou_zhuan) public TextView zigou_zhuan;
    @BindView(R.id.new_share_zhuan_layout) public LinearLayout new_share_zhuan_layout;

    /**
     * Set from the goods map by initData and replaced only when a collect answer arrives.
     */
    private boolean collected;
    private Handler handler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.goodpagedownfragment_layout, container, false);
        unbinder = ButterKnife.bind(this, mView);
        // Created on the main thread, so messages sent from the pool-thread callbacks in collect
        // are handled there and can touch views.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == COLLECTED) {
                    collected = (Boolean) msg.obj;
                    showCollect(mView, collected);
                } else if (msg.what == COLLECT_FAILED) {
                    ToastUtils.showCenter(getContext(), String.valueOf(msg.obj));
                }
                return false;
            }
        });
        return mView;
    }

    public void initData(HashMap goods) {
        // Boolean.parseBoolean accepts only the text true, in any case. JSON true gives "true" and
        // counts, while 1 or "1" gives false.
        collected = Boolean.parseBoolean(String.valueOf(goods.get("is_collect")));
        show(mView, goods);
        showCollect(mView, collected);
    }

    @OnClick(R.id.home_layout)
    public void gohome() {
        if (ClickUtils.isFastClick()) {
            goHome(getActivity());
        }
    }

    @OnClick(R.id._colletion_layout)
    public void _colletion_layout() {
        if (ClickUtils.isFastClick()) {
            // Sends the opposite of the current state for the id in the host activity's intent.
            // collected stays unchanged until the answer arrives, so a second tap before then
            // sends the same request again.
            collect(getContext(), this, getActivity().getIntent().getStringExtra("id"), !collected, handler);
        }
    }

    @OnClick(R.id.share_layout)
    public void shareOnClick() {
        if (ClickUtils.isFastClick()) {
            // Delegates sharing to ShopBaseActivity.share with the host activity.
            ShopBaseActivity.share(getActivity());
        }
    }

    /**
     * final_price and commission print as given; commission fills the earnings, share and self-buy
     * texts.
     */
    static void show(View root, HashMap g) {
        GoodBaseInfoFragment.text(root, R.id.momeny_txt_1, g.get("final_price"));
        GoodBaseInfoFragment.text(root, R.id.momeny_txt_2, g.get("commission"));
        GoodBaseInfoFragment.text(root, R.id.share_zhuan, "赚¥" + g.get("commission"));
        GoodBaseInfoFragment.text(root, R.id.zigou_zhuan, "自购省¥" + g.get("commission"));
    }

    static void showCollect(View root, boolean collected) {
        ((ImageView) root.findViewById(R.id._colletion_img)).setImageResource(collected ? R.mipmap.shopinfo_collect_yes : R.mipmap.shopinfo_collect_no);
        GoodBaseInfoFragment.text(root, R.id._colletion_txt, collected ? "已收藏" : "收藏");
    }

    static void goHome(Activity activity) {
        // CLEAR_TOP with SINGLE_TOP reuses a MySettingMainActivity already in the task and closes
        // the screens above it; this activity is then finished as well.
        activity.startActivity(new Intent(activity, MySettingMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        activity.finish();
    }

    /** Adds (add) or removes the goods in the user's collection; the answer's state goes to handler. */
    static void collect(Context context, Lifeful owner, String id, final boolean add, final Handler handler) {
        MySelfService.getInstance(context).collection(id, add, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                // The state shown comes from the answer's data.is_collect rather than from add, so
                // the icon follows what the server reports.
                HashMap data = (HashMap) map.get("data");
                handler.obtainMessage(COLLECTED, Boolean.parseBoolean(String.valueOf(data.get("is_collect")))).sendToTarget();
            }

            @Override
            public void fail(HashMap map) {
                // On a network failure this is BaseService's fixed code -1 message.
                handler.obtainMessage(COLLECT_FAILED, String.valueOf(map.get("msg"))).sendToTarget();
            }
        }, owner));
    }
}
