/*
 * Shows the signed-in user's profile, account bindings, app version and cache size, and sends each
 * settings row to a native screen or an H5 page. onCreate binds the views and draws from the
 * stored user at once. It then asks MySelfService for fresh user info, saves the answer under
 * USERINFO and sends handler message 0, which redraws through showUser. open and openH5 gate taps
 * through ClickUtils.isFastClick. open starts the real-name and WeChat-number screens for a
 * result, which onActivityResult writes back into their rows, and onRestart redraws when the user
 * returns.
 */
package com.by.yuquan.app.myselft.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.appupdate.UpdateAppUtil;
import com.by.yuquan.app.base.utils.CacheUtils;
import com.by.yuquan.app.base.utils.ToastUtils;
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
 * Settings screen: the user's data and bindings, the version and the cache size, and the rows to
 * the account screens and their H5 pages.
 */
public class SettingMainActivity extends BaseActivity {
    @BindView(R.id.right_text_layout)
    public LinearLayout right_text_layout;
    @BindView(R.id.right_text)
    public TextView right_text;
    @BindView(R.id.userid)
    public TextView userid;
    @BindView(R.id.nicheng_text)
    public TextView nicheng_text;
    @BindView(R.id.wxNumber_text)
    public TextView wxNumber_text;
    @BindView(R.id.user_logo)
    public ImageView user_logo;
    @BindView(R.id.totalcachesize)
    public TextView totalcachesize;
    @BindView(R.id.weixin_right_txt)
    public TextView weixin_right_txt;
    @BindView(R.id.bingding_mobile_layout)
    public RelativeLayout bingding_mobile_layout;
    @BindView(R.id.bingding_mobile_txt)
    public TextView bingding_mobile_txt;
    @BindView(R.id.bingding_zfb_txt)
    public TextView bingding_zfb_txt;
    @BindView(R.id.zfbNumber_text)
    public TextView zfbNumber_text;
    @BindView(R.id.weixin_binding_right_txt)
    public TextView weixin_binding_right_txt;
    @BindView(R.id.versionName)
    public TextView versionName;
    @BindView(R.id.taobao_shouquan)
    public TextView taobao_shouquan;
    @BindView(R.id.realname_label)
    public TextView realname_label;
    @BindView(R.id.realname_text)
    public TextView realname_text;
    @BindView(R.id.changeRealname)
    public TextView changeRealname;
    @BindView(R.id.setting_ip)
    public RelativeLayout setting_ip;

    /**
     * Created in onCreate on the main thread; its only message, 0, asks for a redraw from the
     * stored user.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingmainactivity_layout);
        unbinder = ButterKnife.bind(this);
        setTitleName("设置");
        // Shows the title bar's right-side text and labels it 编辑资料.
        right_text_layout.setVisibility(View.VISIBLE);
        right_text.setText("编辑资料");
        // A Handler built without a Looper on the main thread dispatches on the main looper, so
        // handleMessage can touch views even when the user-info callback arrives on BaseService's
        // pool thread. Returning false lets Handler's own handleMessage run as well, which does
        // nothing.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    showUser();
                }
                return false;
            }
        });
        versionName.setText("V" + AppUtils.getVerName(this));
        totalcachesize.setText(CacheUtils.getCacheSize(this));
        // Draws from the data already stored, so the screen is filled before the network answer,
        // and stays filled if that answer never comes.
        showUser();
        MySelfService.getInstance(this).getUserInfo(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                // Only the answer's data part is kept, written back to JSON text with Gson under
                // the USERINFO key.
                SharedPreferencesUtils.put(SettingMainActivity.this, "USERINFO", new Gson().toJson(result.get("data")));
                // The redraw goes through the handler instead of calling showUser here, because
                // this callback can run on the pool thread.
                handler.sendEmptyMessage(0);
            }

            // A failed refresh leaves the screen as drawn from the older stored data.
            @Override
            public void fail(HashMap result) {
            }
        }, this));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        showUser();
    }

    /**
     * Each row's value and action label come from the stored user. An empty WeChat number or real
     * name shows 去添加, otherwise 修改. alipay counts as bound when non-empty, while wx_bind and
     * taobao_auth count only when their text is exactly "1", so "0", "true" or a missing value all
     * give the negative label.
     */
    private void showUser() {
        JsonObject user = MySettingMainActivity.loadUser(this);
        userid.setText(MySettingMainActivity.value(user, "id"));
        nicheng_text.setText(MySettingMainActivity.value(user, "nickname"));
        String wx = MySettingMainActivity.value(user, "wx_number");
        wxNumber_text.setText(wx);
        weixin_right_txt.setText(TextUtils.isEmpty(wx) ? "去添加" : "修改");
        String realname = MySettingMainActivity.value(user, "realname");
        realname_text.setText(realname);
        changeRealname.setText(TextUtils.isEmpty(realname) ? "去添加" : "修改");
        bingding_mobile_txt.setText(MySettingMainActivity.value(user, "mobile"));
        String alipay = MySettingMainActivity.value(user, "alipay");
        zfbNumber_text.setText(alipay);
        bingding_zfb_txt.setText(TextUtils.isEmpty(alipay) ? "未绑定" : "已绑定");
        weixin_binding_right_txt.setText("1".equals(MySettingMainActivity.value(user, "wx_bind")) ? "已绑定" : "未绑定");
        taobao_shouquan.setText("1".equals(MySettingMainActivity.value(user, "taobao_auth")) ? "已授权" : "未授权");
        String avatar = MySettingMainActivity.value(user, "avatar");
        // An empty avatar skips the load, leaving whatever image the view already holds.
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(this).load(avatar).into(user_logo);
        }
    }

    /**
     * Pages open in AutoWebViewActivity1 at BASE_HTML_URL plus the given path, so each path
     * constant is relative to that base. The tap goes through only when ClickUtils.isFastClick()
     * returns true.
     */
    private void openH5(String path) {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(this, AutoWebViewActivity1.class);
        intent.putExtra("url", Url.getInstance().BASE_HTML_URL + path);
        startActivity(intent);
    }

    /**
     * A requestCode above 0 starts the screen for a result so onActivityResult can update a row; 0
     * or below just starts it. Callers use 3 for the real name and 2 for the WeChat number.
     */
    private void open(Class<?> screen, int requestCode) {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        if (requestCode > 0) {
            startActivityForResult(new Intent(this, screen), requestCode);
        } else {
            startActivity(new Intent(this, screen));
        }
    }

    public void onEditBtnClick() {
        openH5(Url.getInstance().H5_SETTING_USERINFO);
    }

    /**
     * Both this and chagedPhone open the same ChangePhoneActivity, and neither waits for a result.
     */
    public void setMobile() {
        open(ChangePhoneActivity.class, 0);
    }

    public void chagedPhone() {
        open(ChangePhoneActivity.class, 0);
    }

    public void chagedPWD() {
        open(ChangePWDActivity.class, 0);
    }

    public void changeRealname() {
        open(ChangeRealNameActivity.class, 3);
    }

    public void addWeiNumber() {
        open(WeixNumberActivity.class, 2);
    }

    public void setPrivacy() {
        open(PrivacySettingsActivity.class, 0);
    }

    public void onSettingIPClcik(View view) {
        open(SettingIpActivity.class, 0);
    }

    /**
     * Runs the update check with true and no listener, behind the same tap gate as the other
     * actions.
     */
    public void checkappupdate() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        UpdateAppUtil.getInstance(this).updateApp(true, null);
    }

    /**
     * Clears the cache, then reads the size again so the row shows the size after clearing. Unlike
     * the other actions, this one has no tap gate.
     */
    public void clearMemory() {
        CacheUtils.clearCache(this);
        totalcachesize.setText(CacheUtils.getCacheSize(this));
        ToastUtils.showCenter(this, "清除成功");
    }

    /**
     * Removes only the stored USERINFO, then closes this screen; nothing else is reset here.
     */
    public void exitLoginClick() {
        SharedPreferencesUtils.remove(this, "USERINFO");
        finish();
    }

    public void changeNickname() {
        openH5(Url.getInstance().H5_SETTING_NICKNAME);
    }

    public void bindingZFB() {
        openH5(Url.getInstance().H5_SETTING_BIND_ZFB);
    }

    public void bindingWX() {
        openH5(Url.getInstance().H5_SETTING_BIND_WX);
    }

    public void myLabelClick() {
        openH5(Url.getInstance().H5_SETTING_LABEL);
    }

    public void settingMsgRemid() {
        openH5(Url.getInstance().H5_SETTING_MSG_REMIND);
    }

    public void setTransactionPWD() {
        openH5(Url.getInstance().H5_SETTING_PAY_PWD);
    }

    public void taobaorenzheng() {
        openH5(Url.getInstance().H5_SETTING_TAOBAO_AUTH);
    }

    /**
     * The branch is chosen by resultCode, which the child screens set to the same 3 and 2 used as
     * request codes. A null intent or an empty value leaves the row as it is. Only the value text
     * changes; the 去添加/修改 label waits for the next showUser.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode == 3 && !TextUtils.isEmpty(data.getStringExtra("realname"))) {
            realname_text.setText(data.getStringExtra("realname"));
        } else if (resultCode == 2 && !TextUtils.isEmpty(data.getStringExtra("wx_number"))) {
            wxNumber_text.setText(data.getStringExtra("wx_number"));
        }
    }
}
