/*
 * Lets the user withdraw 集分宝 cash to Alipay or WeChat. loadInfo requests the withdraw info, and
 * each reply is posted to a main-thread Handler by code. Code 0 fills the amounts, rule and
 * account from the info map; 1 confirms a submitted withdrawal and reloads the info; 2 toasts a
 * failure message. The chosen way and the loaded info together decide which account is shown.
 * submit checks the typed amount against the loaded balance before sending it with the way.
 */
package com.by.yuquan.app.myselft.extract.jifenbao;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.myselft.extract.jifenbao.tixian.ExtractCash_tx_Fragment;
import com.by.yuquan.app.myselft.extract.jifenbao.tixian.ExtractcashDetailed_tx_Activity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 集分宝提现: the 集分宝 count, withdrawable and pending amounts, and the receiving account.
 */
public class ExtractCashFragment extends BaseFragment {
    @BindView(R.id.right_text_layout)
    public LinearLayout right_text_layout;
    @BindView(R.id.right_text)
    public TextView right_text;
    @BindView(R.id.jifenbaoNum)
    public TextView jifenbaoNum;
    @BindView(R.id.ketixian)
    public TextView ketixian;
    @BindView(R.id.tixianzhong)
    public TextView tixianzhong;
    @BindView(R.id.zhifubao_logo)
    public ImageView zhifubao_logo;
    @BindView(R.id.zhifuName)
    public TextView zhifuName;
    @BindView(R.id.changedZhiFuType)
    public TextView changedZhiFuType;
    @BindView(R.id.tixian_guize)
    public TextView tixian_guize;
    @BindView(R.id.tishi_guize)
    public TextView tishi_guize;
    @BindView(R.id.zhanghao)
    public TextView zhanghao;
    @BindView(R.id.tixian_edt)
    public EditText tixian_edt;
    @BindView(R.id.jifenbaoNum_txt)
    public TextView jifenbaoNum_txt;
    @BindView(R.id.ketixian_txt)
    public TextView ketixian_txt;
    @BindView(R.id.tixianzhong_txt)
    public TextView tixianzhong_txt;

    /**
     * Created in onViewCreated before the first loadInfo, since every reply is posted to it.
     */
    private Handler handler;
    /**
     * The last loaded info map; it is null until the first reply, and showWay then shows no
     * account.
     */
    private HashMap info;
    /**
     * Withdrawable amount from the info's balance; while it is null before loading, the fill-all
     * tap does nothing.
     */
    private BigDecimal balance;
    /** The receiving way: "alipay" or "wx". */
    private String way = "alipay";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.extractcashfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleName("集分宝提现");
        right_text.setTextColor(Color.parseColor("#FF666666"));
        right_text.setText("提现记录");
        right_text_layout.setVisibility(View.VISIBLE);
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        info = (HashMap) msg.obj;
                        // balance must be numeric text; a missing key becomes "null", and
                        // BigDecimal throws. toPlainString keeps plain digits, so "12.50" shows as
                        // 12.50 and the hint reads 本次最多可提现12.50元.
                        balance = new BigDecimal(String.valueOf(info.get("balance")));
                        jifenbaoNum.setText(String.valueOf(info.get("jifenbao")));
                        ketixian.setText(balance.toPlainString());
                        tixianzhong.setText(String.valueOf(info.get("pending")));
                        tixian_guize.setText(String.valueOf(info.get("rule")));
                        tishi_guize.setText("本次最多可提现" + balance.toPlainString() + "元");
                        // Runs after info is stored, so the account for the current way comes from
                        // the new data.
                        showWay();
                        break;
                    case 1:
                        ToastUtils.showCenter(getContext(), "提现申请已提交");
                        // Clears the input and reloads the info, so the withdrawable and pending
                        // amounts reflect the new request.
                        tixian_edt.setText("");
                        loadInfo();
                        break;
                    case 2:
                        ToastUtils.showCenter(getContext(), String.valueOf(msg.obj));
                        break;
                }
                return false;
            }
        });
        loadInfo();
    }

    /**
     * Builds the reply listener for one request. Success posts the response's data under the given
     * code; failure always posts the message under code 2.
     */
    private OnLoadLifefulListener<HashMap> listener(final int what) {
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

    private void loadInfo() {
        MySelfService.getInstance(getContext()).getWithdrawInfo(listener(0));
    }

    private void showWay() {
        boolean alipay = "alipay".equals(way);
        zhifubao_logo.setImageResource(alipay ? R.mipmap.profit_alipay_icon : R.mipmap.profit_wx_icon);
        zhifuName.setText(alipay ? "支付宝" : "微信");
        changedZhiFuType.setText(alipay ? "切换到微信" : "切换到支付宝");
        // Alipay reads the "alipay" key and WeChat the "wx_number" key. Before the first load, or
        // when the key is missing ("null"), the account shows 未绑定.
        String account = info == null ? "" : String.valueOf(info.get(alipay ? "alipay" : "wx_number"));
        zhanghao.setText(account.isEmpty() || "null".equals(account) ? "未绑定" : account);
    }

    @OnClick(R.id.changedZhiFuType)
    public void changedZhiFuType() {
        // Any way other than "alipay" switches back to it, so way stays one of the two values.
        way = "alipay".equals(way) ? "wx" : "alipay";
        showWay();
    }

    @OnClick(R.id.zhifu_layout)
    public void zhifuLayoutClick() {
        // Tapping the payment row does the same as the switch text.
        changedZhiFuType();
    }

    @OnClick(R.id.tiquAll_layout)
    public void onAllClick() {
        // Does nothing before the info has loaded.
        if (balance != null) {
            tixian_edt.setText(balance.toPlainString());
        }
    }

    @OnClick(R.id.submit)
    public void submit() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        String money = tixian_edt.getText().toString();
        // A non-null result is refusal text: it is shown, and nothing is sent. The check gets the
        // balance as loaded, which is null before the first reply.
        String refusal = ExtractCash_tx_Fragment.check(money, balance, way);
        if (refusal != null) {
            ToastUtils.showCenter(getContext(), refusal);
            return;
        }
        // The trimmed amount is sent with the way; its success reply arrives as code 1.
        MySelfService.getInstance(getContext()).withdraw(money.trim(), way, listener(1));
    }

    @OnClick(R.id.right_text_layout)
    public void right_text_layout() {
        // Opens the withdrawal record list.
        startActivity(new Intent(getContext(), ExtractcashDetailed_tx_Activity.class));
    }
}
