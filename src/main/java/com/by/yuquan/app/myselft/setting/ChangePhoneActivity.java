/*
 * Changes the account's mobile number. The user enters the old number, a code and a new number.
 * getYzmBtn passes the handler to countdowntime and requests a code of kind "mobile" for the old
 * number. submit checks all three fields before calling MySelfService.changeMobile, and the reply
 * reaches the handler as a message: success writes the new number into the saved USERINFO JSON and
 * closes, failure shows the server's text. initView must run before any click, since it creates
 * the handler.
 */
package com.by.yuquan.app.myselft.setting;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.CountDownTime;
import com.by.yuquan.base.PhoneUtil;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.userOldPhone)
    public EditText userOldPhone;
    @BindView(R.id.userYZM)
    public EditText userYZM;
    @BindView(R.id.userNewPhone)
    public EditText userNewPhone;
    @BindView(R.id.getYzmBtn)
    public TextView getYzmBtn;

    private Handler handler;

    /**
     * Message 0 shows msg.arg1 followed by "S" on the code button, and message 1 restores its
     * label. Message 2 stores the new mobile in USERINFO and closes, message 3 shows the server's
     * refusal.
     */
    private void initHandler() throws Exception {
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0://倒计时
                        getYzmBtn.setText(msg.arg1 + "S");
                        break;
                    case 1://倒计时结束
                        getYzmBtn.setText("获取验证码");
                        break;
                    case 2:
                        // addProperty overwrites any existing mobile entry. The whole object is
                        // then written back as JSON under the same USERINFO key.
                        JsonObject USERINFO = MySettingMainActivity.loadUser(ChangePhoneActivity.this);
                        USERINFO.addProperty("mobile", String.valueOf(msg.obj));
                        SharedPreferencesUtils.put(ChangePhoneActivity.this, "USERINFO", new Gson().toJson(USERINFO));
                        ToastUtils.showCenter(ChangePhoneActivity.this, "手机号修改成功");
                        finish();
                        break;
                    case 3:
                        // msg.obj is the reply's "msg" entry; if that entry is missing,
                        // String.valueOf shows "null".
                        ToastUtils.showCenter(ChangePhoneActivity.this, String.valueOf(msg.obj));
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    private CountDownTime countdowntime = new CountDownTime();
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changephoneactivity_layout);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @OnClick(R.id.getYzmBtn)
    public void getYzmBtn(View v) {
        // The countdown runs through handler messages 0 and 1; the code goes to the old number.
        countdowntime.start(handler, new CountDownTime.OnExecuteChangeListerner() {
            @Override
            public void execute() {
                LoginService.getInstance(ChangePhoneActivity.this).getSmsCode(userOldPhone.getText().toString().trim(), "mobile");
            }
        });
    }

    @OnClick(R.id.submit)
    public void submit() {
        String oldPhone = userOldPhone.getText().toString().trim();
        String newPhone = userNewPhone.getText().toString().trim();
        String code = userYZM.getText().toString().trim();
        // Both numbers must pass isMobileNO, and a single toast covers either one failing. The
        // code is checked only after the numbers pass.
        if (!PhoneUtil.isMobileNO(oldPhone) || !PhoneUtil.isMobileNO(newPhone)) {
            ToastUtils.showCenter(this, "请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showCenter(this, "验证码不能为空");
            return;
        }
        // newPhone is captured by the callback and travels as msg.obj. The number saved is
        // therefore the one checked here, not whatever the field holds later.
        MySelfService.getInstance(this).changeMobile(oldPhone, code, newPhone, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                handler.sendMessage(handler.obtainMessage(2, newPhone));
            }

            @Override
            public void fail(HashMap result) {
                handler.sendMessage(handler.obtainMessage(3, result.get("msg")));
            }
        }, this));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, even if no code was ever requested.
        countdowntime.stop();
    }

    private void initView() {
        setTitleName("修改手机号");
        try {
            initHandler();
        } catch (Exception e) {
        }
    }
}
