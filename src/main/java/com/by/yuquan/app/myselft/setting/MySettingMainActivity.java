/*
 * Shows the user's profile, the version and the cache size, and routes each settings row to its
 * screen. The user is drawn twice: first from the USERINFO JSON in SharedPreferences, then again
 * after getUserInfo stores fresh data there and posts to the Handler. loadUser and value are
 * shared with MyAccountnumberSafeActivity, so both screens read the user from USERINFO. Logging
 * out removes USERINFO and closes the screen.
 */
package com.by.yuquan.app.myselft.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.FragmentHostActivity;
import com.by.yuquan.app.base.utils.CacheUtils;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.myselft.AboutFragment;
import com.by.yuquan.app.myselft.CustomerServiceFragment;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

/**
 * The account and settings screen, the app's launcher: the signed-in user loaded from the server,
 * the version, the cache size, and the rows to the settings screens.
 */
public class MySettingMainActivity extends BaseActivity {
    @BindView(R.id.iv_user_logo)
    public ImageView ivUserLogo;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.tv_userid)
    public TextView tvUserid;
    @BindView(R.id.tv_realname)
    public TextView tvRealname;
    @BindView(R.id.tv_weixin_number)
    public TextView tvWeixinNumber;
    @BindView(R.id.tv_version_value)
    public TextView tvVersionValue;
    @BindView(R.id.tv_cache_value)
    public TextView tvCacheValue;
    @BindView(R.id.rl_setting_ip)
    public RelativeLayout rlSettingIp;
    @BindView(R.id.rl_userid)
    public RelativeLayout rl_userid;
    @BindView(R.id.rl_userid_line)
    public View rl_userid_line;

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mysettingmainactivity_layout);
        unbinder = ButterKnife.bind(this);
        setTitleName("设置");
        // Created before the request below so a callback always finds it. Message 0 rereads
        // USERINFO from storage rather than using the response directly.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    showUser(loadUser(MySettingMainActivity.this));
                }
                return false;
            }
        });
        tvVersionValue.setText("V" + AppUtils.getVerName(this));
        tvCacheValue.setText(CacheUtils.getCacheSize(this));
        // The cached data is shown first, so the screen is filled while the request runs; a failed
        // request leaves it as it is.
        showUser(loadUser(this));
        MySelfService.getInstance(this).getUserInfo(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                // The data part is stored as JSON text under USERINFO, replacing the old record,
                // before the redraw is posted.
                SharedPreferencesUtils.put(MySettingMainActivity.this, "USERINFO", new Gson().toJson(result.get("data")));
                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(HashMap result) {
            }
        }, this));
    }

    /** The stored USERINFO, or an empty object. */
    static JsonObject loadUser(Context context) {
        try {
            // A null result from Gson and any parse error both yield an empty JsonObject, so
            // callers never get null.
            JsonObject user = new Gson().fromJson(String.valueOf(SharedPreferencesUtils.get(context, "USERINFO", "")), JsonObject.class);
            return user == null ? new JsonObject() : user;
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    /** A USERINFO value as text, "" when missing. */
    static String value(JsonObject user, String key) {
        // Missing keys and JSON nulls give "". A value must be a primitive, because getAsString on
        // an object or array throws.
        return user.has(key) && !user.get(key).isJsonNull() ? user.get(key).getAsString() : "";
    }

    private void showUser(JsonObject user) {
        tvNickname.setText(value(user, "nickname"));
        tvUserid.setText(value(user, "id"));
        tvRealname.setText(value(user, "realname"));
        tvWeixinNumber.setText(value(user, "wx_number"));
        // The avatar loads only when it is set, so an empty value leaves the current image.
        if (!TextUtils.isEmpty(value(user, "avatar"))) {
            Glide.with(this).load(value(user, "avatar")).into(ivUserLogo);
        }
    }

    private void openH5(String path) {
        Intent intent = new Intent(this, AutoWebViewActivity1.class);
        intent.putExtra("url", Url.getInstance().BASE_HTML_URL + path);
        startActivity(intent);
    }

    @OnClick({R.id.rl_setting_ip, R.id.rl_nickname, R.id.rl_realname, R.id.rl_address, R.id.rl_accountnumber, R.id.rl_weixin, R.id.rl_notice, R.id.rl_privacy, R.id.rl_feedback, R.id.rl_version, R.id.tv_clear, R.id.exit_login})
    public void onViewClicked(View view) {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_setting_ip:
                startActivity(new Intent(this, SettingIpActivity.class));
                break;
            case R.id.rl_nickname:
                openH5(Url.getInstance().H5_SETTING_NICKNAME);
                break;
            case R.id.rl_realname:
                // The real-name and WeChat-number screens are started for a result, so the row can
                // update without a reload.
                startActivityForResult(new Intent(this, ChangeRealNameActivity.class), 3);
                break;
            case R.id.rl_address:
                openH5(Url.getInstance().H5_SETTING_ADDRESS);
                break;
            case R.id.rl_accountnumber:
                startActivity(new Intent(this, MyAccountnumberSafeActivity.class));
                break;
            case R.id.rl_weixin:
                startActivityForResult(new Intent(this, WeixNumberActivity.class), 2);
                break;
            case R.id.rl_notice:
                openH5(Url.getInstance().H5_SETTING_NOTICE);
                break;
            case R.id.rl_privacy:
                startActivity(new Intent(this, PrivacySettingsActivity.class));
                break;
            case R.id.rl_feedback:
                startActivity(FragmentHostActivity.intent(this, CustomerServiceFragment.class));
                break;
            case R.id.rl_version:
                startActivity(FragmentHostActivity.intent(this, AboutFragment.class));
                break;
            case R.id.tv_clear:
                // The size is read again after clearing, so the row shows what is left.
                CacheUtils.clearCache(this);
                tvCacheValue.setText(CacheUtils.getCacheSize(this));
                ToastUtils.showCenter(this, "清除成功");
                break;
            case R.id.exit_login:
                // Only the stored user record is removed, then this screen closes.
                SharedPreferencesUtils.remove(this, "USERINFO");
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Keys on the resultCode the started screen returns, 3 for the real name and 2 for the
        // WeChat number, not on requestCode. An empty value leaves the row unchanged, and this
        // method writes nothing to USERINFO.
        if (resultCode == 3 && !TextUtils.isEmpty(data.getStringExtra("realname"))) {
            tvRealname.setText(data.getStringExtra("realname"));
        } else if (resultCode == 2 && !TextUtils.isEmpty(data.getStringExtra("wx_number"))) {
            tvWeixinNumber.setText(data.getStringExtra("wx_number"));
        }
    }
}
