/*
 * Shows the withdrawable balance and the bound payout accounts, validates an amount and a chosen
 * payout way, and submits the withdrawal. Each onResume asks MySelfService for the withdrawal
 * info. Both service calls get a callback from listener(), which posts the answer to the handler:
 * what 0 for the info, 1 for a submitted withdrawal, 2 for any failure text. Message 0 fills the
 * balance and rule fields, which tixian, tiquAll_layout and showGuizeClick read later. check is
 * static and touches no views, so its order of refusals can be exercised on its own.
 */
package com.by.yuquan.app.myselft.extract.jifenbao.tixian;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 提现 to the bound Alipay or WeChat account.
 */
public class ExtractCash_tx_Fragment extends BaseFragment {
    @BindView(R.id.right_text_layout)
    public LinearLayout right_text_layout;
    @BindView(R.id.right_text)
    public TextView right_text;
    @BindView(R.id.ketixian)
    public TextView ketixian;
    @BindView(R.id.tixian_guize)
    public TextView tixian_guize;
    @BindView(R.id.cash_number)
    public EditText cash_number;
    @BindView(R.id.zhifubao_num_txt)
    public TextView zhifubao_num_txt;
    @BindView(R.id.zhifubao_layout)
    public RelativeLayout zhifubao_layout;
    @BindView(R.id.weixin_layout)
    public RelativeLayout weixin_layout;
    @BindView(R.id.gobing_wx)
    public TextView gobing_wx;
    @BindView(R.id.gobing_zfb)
    public TextView gobing_zfb;
    @BindView(R.id.check_zfb)
    public CheckBox check_zfb;
    @BindView(R.id.check_wx)
    public CheckBox check_wx;
    @BindView(R.id.weixin_num_txt)
    public TextView weixin_num_txt;
    @BindView(R.id.tixian_name)
    public TextView tixian_name;
    @BindView(R.id.submit)
    public Button submit;

    /**
     * Built in onViewCreated, which runs before onResume sends the first request, so listener
     * callbacks find it set.
     */
    private Handler handler;
    /**
     * Null until the first info answer. check refuses any amount while it is null, and
     * tiquAll_layout then does nothing.
     */
    private BigDecimal balance;
    /**
     * Message of the rules dialog. It stays as the initial empty text until message 0 stores the
     * server's rule, and it becomes the text "null" if that key is missing, because String.valueOf
     * is used.
     */
    private String rule = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.extractcash_tx_fragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleName("提现");
        right_text.setTextColor(Color.parseColor("#FF666666"));
        right_text.setText("明细");
        // The right title slot becomes the 明细 entry that right_text_layout() opens.
        right_text_layout.setVisibility(View.VISIBLE);
        // Makes the two checkboxes behave like radio buttons. Unchecking the other box fires this
        // listener again with checked false, which does nothing, so there is no loop. Both boxes
        // can still end up unchecked, and tixian then passes a null way to check.
        CompoundButton.OnCheckedChangeListener exclusive = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (checked) {
                    (button == check_zfb ? check_wx : check_zfb).setChecked(false);
                }
            }
        };
        check_zfb.setOnCheckedChangeListener(exclusive);
        check_wx.setOnCheckedChangeListener(exclusive);
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                HashMap data;
                switch (msg.what) {
                    case 0:
                        data = (HashMap) msg.obj;
                        // Parsing goes through the string form, so the balance is accepted whether
                        // the JSON holds it as a number or as a numeric string.
                        balance = new BigDecimal(String.valueOf(data.get("balance")));
                        ketixian.setText(balance.toPlainString());
                        rule = String.valueOf(data.get("rule"));
                        tixian_name.setText(String.valueOf(data.get("realname")));
                        // An account counts as unbound when it is empty or when a JSON null came
                        // through String.valueOf as the text "null". In that case the bind link is
                        // shown instead of a number.
                        showAccount(String.valueOf(data.get("alipay")), zhifubao_num_txt, gobing_zfb);
                        showAccount(String.valueOf(data.get("wx_number")), weixin_num_txt, gobing_wx);
                        break;
                    case 1:
                        data = (HashMap) msg.obj;
                        ToastUtils.showCenter(getContext(), "提现申请已提交");
                        // After a submission, the server's remaining balance replaces the local
                        // one and the amount field is cleared, so the next check compares against
                        // the new balance.
                        balance = new BigDecimal(String.valueOf(data.get("balance")));
                        ketixian.setText(balance.toPlainString());
                        cash_number.setText("");
                        break;
                    case 2:
                        ToastUtils.showCenter(getContext(), String.valueOf(msg.obj));
                        break;
                }
                // Returning false passes the message on to Handler.handleMessage, which does
                // nothing for a plain Handler.
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a binding made on the web page opened by openH5 shows up on
        // return.
        MySelfService.getInstance(getContext()).getWithdrawInfo(listener(0));
    }

    /**
     * Success posts the answer's data map under what. Failure posts the answer's msg under 2,
     * which becomes a centered toast. The fragment is handed to OnLoadLifefulListener along with
     * the callback.
     */
    OnLoadLifefulListener<HashMap> listener(final int what) {
        return new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap object) {
                handler.sendMessage(handler.obtainMessage(what, object.get("data")));
            }

            @Override
            public void fail(HashMap object) {
                handler.sendMessage(handler.obtainMessage(2, object.get("msg")));
            }
        }, this);
    }

    private void showAccount(String account, TextView number, TextView bind) {
        boolean bound = !TextUtils.isEmpty(account) && !"null".equals(account);
        number.setText(bound ? account : "未绑定");
        bind.setVisibility(bound ? View.GONE : View.VISIBLE);
    }

    /** The refusal of a withdrawal of money to way (null: none chosen), or null when it may go. */
    public static String check(String money, BigDecimal balance, String way) {
        BigDecimal amount;
        try {
            // trim permits surrounding spaces. Any text BigDecimal cannot parse, such as "" or
            // "1,000", gives the first refusal, and so does a null money, because the exception is
            // caught here too.
            amount = new BigDecimal(money.trim());
        } catch (Exception e) {
            return "请输入正确的提现金额";
        }
        // Zero and negatives are refused; "0.00" has signum 0.
        if (amount.signum() <= 0) {
            return "提现金额必须大于0";
        }
        // compareTo ignores scale, so "100.0" against a balance of 100 passes while "100.01" is
        // refused.
        if (balance == null || amount.compareTo(balance) > 0) {
            return "提现金额不能超过可提现余额";
        }
        // The way is checked last, so a bad amount is reported before a missing way.
        if (way == null) {
            return "请选择提现方式";
        }
        return null;
    }

    @OnClick(R.id.submit)
    public void tixian() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        String money = cash_number.getText().toString();
        // If both boxes were checked, alipay would win; "alipay" and "wx" are the values withdraw
        // receives.
        String way = check_zfb.isChecked() ? "alipay" : check_wx.isChecked() ? "wx" : null;
        String refusal = check(money, balance, way);
        if (refusal != null) {
            ToastUtils.showCenter(getContext(), refusal);
            return;
        }
        // The trimmed text is sent, which is the same text check parsed. The answer returns as
        // message 1 or 2.
        MySelfService.getInstance(getContext()).withdraw(money.trim(), way, listener(1));
    }

    @OnClick(R.id.tiquAll_layout)
    public void tiquAll_layout() {
        if (balance != null) {
            // toPlainString avoids exponent form; a balance parsed from "1E+2" is entered as 100.
            cash_number.setText(balance.toPlainString());
        }
    }

    @OnClick(R.id.show_guize_layout)
    public void showGuizeClick() {
        // Shows the rule held at the moment of the tap, which is still the initial empty text
        // before message 0 arrives.
        CommomDialog dialog = new CommomDialog(getContext(), R.style.dialog, rule, null).setTitle("提现规则");
        dialog.show();
        dialog.isShowCancel(View.GONE);
    }

    @OnClick(R.id.right_text_layout)
    public void right_text_layout() {
        startActivity(new Intent(getContext(), ExtractcashDetailed_tx_Activity.class));
    }

    @OnClick(R.id.gobing_zfb)
    public void gobing_zfbClick() {
        // Both bind links open AutoWebViewActivity1 with the page path appended to BASE_HTML_URL;
        // onResume reloads the accounts on return.
        openH5(getContext(), Url.getInstance().H5_SETTING_BIND_ZFB);
    }

    @OnClick(R.id.gobing_wx)
    public void gobing_wxClick() {
        openH5(getContext(), Url.getInstance().H5_SETTING_BIND_WX);
    }

    private static void openH5(Context context, String path) {
        context.startActivity(new Intent(context, AutoWebViewActivity1.class).putExtra("url", Url.getInstance().BASE_HTML_URL + path));
    }
}
