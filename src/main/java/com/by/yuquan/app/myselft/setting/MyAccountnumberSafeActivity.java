/*
 * Shows the account-binding state from the stored user record and opens the screen that changes
 * each item. onResume reads the record through MySettingMainActivity.loadUser and value, so
 * nothing is fetched here. Taps open ChangePhoneActivity for the mobile number, or an H5 page in
 * AutoWebViewActivity1 for the other rows.
 */
package com.by.yuquan.app.myselft.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.Url;
import com.google.gson.JsonObject;

/**
 * Account safety: the WeChat, Alipay, mobile and Taobao-authorisation values from USERINFO.
 */
public class MyAccountnumberSafeActivity extends BaseActivity {
    @BindView(R.id.tv_wx)
    public TextView tvWx;
    @BindView(R.id.tv_zfb)
    public TextView tvZfb;
    @BindView(R.id.tv_mobile)
    public TextView tvMobile;
    @BindView(R.id.tv_tb_auth)
    public TextView tvTbAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myaccountnumbersafeactivity_layout);
        unbinder = ButterKnife.bind(this);
        setTitleName("账号与安全");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shown again on each return, so a changed mobile appears.
        JsonObject user = MySettingMainActivity.loadUser(this);
        // wx_bind and taobao_auth count as done only for the exact text "1". The Alipay row shows
        // the stored account itself, or unbound when it is empty or missing.
        tvWx.setText("1".equals(MySettingMainActivity.value(user, "wx_bind")) ? "已绑定" : "未绑定");
        String alipay = MySettingMainActivity.value(user, "alipay");
        tvZfb.setText(TextUtils.isEmpty(alipay) ? "未绑定" : alipay);
        tvMobile.setText(MySettingMainActivity.value(user, "mobile"));
        tvTbAuth.setText("1".equals(MySettingMainActivity.value(user, "taobao_auth")) ? "已授权" : "未授权");
    }

    @OnClick({R.id.rl_wx, R.id.rl_zfb, R.id.rl_mobile, R.id.rl_tb_auth, R.id.rl_pay_pwd, R.id.rl_account_cancellation})
    public void onViewClicked(View view) {
        // The click goes on only when ClickUtils.isFastClick returns true.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        String path;
        switch (view.getId()) {
            // The mobile change is a native screen and returns early, so it never reaches the web
            // view below.
            case R.id.rl_mobile:
                startActivity(new Intent(this, ChangePhoneActivity.class));
                return;
            case R.id.rl_wx:
                path = Url.getInstance().H5_SETTING_BIND_WX;
                break;
            case R.id.rl_zfb:
                path = Url.getInstance().H5_SETTING_BIND_ZFB;
                break;
            case R.id.rl_tb_auth:
                path = Url.getInstance().H5_SETTING_TAOBAO_AUTH;
                break;
            case R.id.rl_pay_pwd:
                path = Url.getInstance().H5_SETTING_PAY_PWD;
                break;
            // Of the six bound ids, only rl_account_cancellation reaches default.
            default:
                path = Url.getInstance().H5_SETTING_CANCELLATION;
                break;
        }
        Intent intent = new Intent(this, AutoWebViewActivity1.class);
        // The page address is BASE_HTML_URL followed by the row's path, as in openH5 of
        // MySettingMainActivity.
        intent.putExtra("url", Url.getInstance().BASE_HTML_URL + path);
        startActivity(intent);
    }
}
