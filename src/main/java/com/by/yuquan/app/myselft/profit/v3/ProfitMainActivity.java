/*
 * Shows the user's earnings: balance, totals, and the settlement and payment figures of one
 * platform at a time (tb, jd or pdd). onResume asks MySelfService for the summary, and the answer
 * reaches the views through a Handler made in onCreate. Message 0 fills the totals, stores the
 * per-platform maps and redraws the chosen platform; message 1 shows the error text. platform
 * keeps the choice across reloads, and taps on a platform row or a remind icon only read what is
 * already loaded.
 */
package com.by.yuquan.app.myselft.profit.v3;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.FragmentHostActivity;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.myselft.extract.jifenbao.tixian.ExtractCash_tx_Fragment;
import com.by.yuquan.app.myselft.extract.jifenbao.tixian.ExtractcashDetailed_tx_Activity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * 我的收益: balance, totals, and the month and day figures of the chosen platform.
 */
public class ProfitMainActivity extends BaseActivity {
    @BindView(R.id.right_text_layout)
    public LinearLayout right_text_layout;
    @BindView(R.id.right_text)
    public TextView right_text;
    @BindView(R.id.credit3)
    public TextView credit3;
    @BindView(R.id.sum_price)
    public TextView sum_price;
    @BindView(R.id.withdraw)
    public TextView withdraw;
    @BindView(R.id.unliquidated)
    public TextView unliquidated;
    @BindView(R.id.tb_sum_price)
    public TextView tb_sum_price;
    @BindView(R.id.jd_sum_price)
    public TextView jd_sum_price;
    @BindView(R.id.pdd_sum_price)
    public TextView pdd_sum_price;
    @BindView(R.id.last_month_Settlement)
    public TextView last_month_Settlement;
    @BindView(R.id.thismonth_settlement)
    public TextView thismonth_settlement;
    @BindView(R.id.last_month_payment)
    public TextView last_month_payment;
    @BindView(R.id.today_payment)
    public TextView today_payment;
    @BindView(R.id.today_payment_share)
    public TextView today_payment_share;
    @BindView(R.id.yesterday_payment)
    public TextView yesterday_payment;
    @BindView(R.id.yesterday_share)
    public TextView yesterday_share;
    @BindView(R.id.tb_checked)
    public LinearLayout tb_checked;
    @BindView(R.id.jd_checked)
    public LinearLayout jd_checked;
    @BindView(R.id.pdd_checked)
    public LinearLayout pdd_checked;

    private Handler handler;
    /**
     * Maps tb, jd and pdd to each platform's figures; null until the first summary arrives.
     */
    private HashMap platforms;
    /**
     * The chosen platform, kept so each reload shows the same one.
     */
    private String platform = "tb";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profitmainactivity_layout);
        unbinder = ButterKnife.bind(this);
        setTitleName("我的收益");
        right_text.setTextColor(Color.parseColor("#FF666666"));
        right_text.setText("明细");
        right_text_layout.setVisibility(View.VISIBLE);
        // The service callbacks post through this handler, so the views are only set on the thread
        // that created it in onCreate.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        HashMap data = (HashMap) msg.obj;
                        credit3.setText(String.valueOf(data.get("balance")));
                        sum_price.setText(String.valueOf(data.get("sum")));
                        withdraw.setText(String.valueOf(data.get("withdraw")));
                        unliquidated.setText(String.valueOf(data.get("unliquidated")));
                        // The map must hold tb, jd and pdd entries, each with a sum key, because
                        // the casts below read all of them.
                        platforms = (HashMap) data.get("platforms");
                        tb_sum_price.setText(String.valueOf(((HashMap) platforms.get("tb")).get("sum")));
                        jd_sum_price.setText(String.valueOf(((HashMap) platforms.get("jd")).get("sum")));
                        pdd_sum_price.setText(String.valueOf(((HashMap) platforms.get("pdd")).get("sum")));
                        // Reapplies the chosen platform to the new data; for example, pdd chosen
                        // before a reload stays pdd.
                        showPlatform(platform);
                        break;
                    case 1:
                        ToastUtils.showCenter(ProfitMainActivity.this, String.valueOf(msg.obj));
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loaded on each return, so a withdrawal made meanwhile shows in the balance.
        MySelfService.getInstance(this).getProfitSummary(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap object) {
                // obtainMessage is given only what and obj; obj is the data map that case 0 reads.
                handler.sendMessage(handler.obtainMessage(0, object.get("data")));
            }

            @Override
            public void fail(HashMap object) {
                handler.sendMessage(handler.obtainMessage(1, object.get("msg")));
            }
        }, this));
    }

    private void showPlatform(String key) {
        // The mark and the choice change even before any data exists. While platforms is still
        // null the figures stay as they are and are filled once the summary arrives.
        platform = key;
        tb_checked.setVisibility("tb".equals(key) ? View.VISIBLE : View.INVISIBLE);
        jd_checked.setVisibility("jd".equals(key) ? View.VISIBLE : View.INVISIBLE);
        pdd_checked.setVisibility("pdd".equals(key) ? View.VISIBLE : View.INVISIBLE);
        if (platforms == null) {
            return;
        }
        HashMap map = (HashMap) platforms.get(key);
        last_month_Settlement.setText(String.valueOf(map.get("last_month_settlement")));
        thismonth_settlement.setText(String.valueOf(map.get("this_month_settlement")));
        last_month_payment.setText(String.valueOf(map.get("last_month_payment")));
        today_payment.setText(String.valueOf(map.get("today_payment")));
        today_payment_share.setText(String.valueOf(map.get("today_share")));
        yesterday_payment.setText(String.valueOf(map.get("yesterday_payment")));
        yesterday_share.setText(String.valueOf(map.get("yesterday_share")));
    }

    @OnClick(R.id.right_text_layout)
    public void onMingxiBtnClick() {
        startActivity(new Intent(this, ExtractcashDetailed_tx_Activity.class));
    }

    @OnClick(R.id.tixianBtn)
    public void onTixianClick() {
        // The click goes on only when ClickUtils.isFastClick returns true.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        startActivity(FragmentHostActivity.intent(this, ExtractCash_tx_Fragment.class));
    }

    @OnClick({R.id.tb_layout, R.id.jd_layout, R.id.pdd_layout})
    public void onTbJdPddClick(View view) {
        switch (view.getId()) {
            case R.id.tb_layout:
                showPlatform("tb");
                break;
            case R.id.jd_layout:
                showPlatform("jd");
                break;
            case R.id.pdd_layout:
                showPlatform("pdd");
                break;
        }
    }

    @OnClick({R.id.remind1, R.id.remind2, R.id.remind3, R.id.remind4, R.id.remind5, R.id.remind6, R.id.remind7})
    public void onRemindClick(View view) {
        // Position i of ids matches item i of both string arrays, so remind3 shows titles[2] and
        // texts[2]. Each array needs at least seven items, in this order.
        int[] ids = {R.id.remind1, R.id.remind2, R.id.remind3, R.id.remind4, R.id.remind5, R.id.remind6, R.id.remind7};
        String[] titles = getResources().getStringArray(R.array.profit_remind_titles);
        String[] texts = getResources().getStringArray(R.array.profit_remind_texts);
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == view.getId()) {
                // The fourth argument is null, and the cancel button is hidden after show.
                CommomDialog dialog = new CommomDialog(this, R.style.dialog, texts[i], null).setTitle(titles[i]);
                dialog.show();
                dialog.isShowCancel(View.GONE);
            }
        }
    }
}
