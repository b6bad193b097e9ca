/*
 * Lets a signed-in user reset their password with an SMS code. onCreate reads the USERINFO JSON
 * from shared preferences, takes its mobile value and shows it in a locked phone field. It then
 * calls initView, which builds the handler that getYzmBtn and submit rely on. getYzmBtn passes
 * that handler to countdowntime and asks LoginService for a code of kind "reset" for the stored
 * number. submit checks the form and calls reSetPWD; on success it posts message 2, which shows a
 * toast and closes the screen.
 */
package com.by.yuquan.app.myselft.setting;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.base.CountDownTime;
import com.by.yuquan.base.PhoneUtil;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class ChangePWDActivity extends BaseActivity {

    @BindView(R.id.userPhone)
    public EditText userOldPhone;
    @BindView(R.id.userYZM)
    public EditText userYZM;
    @BindView(R.id.userNewPWD)
    public EditText userNewPWD;
    @BindView(R.id.getYzmBtn)
    public TextView getYzmBtn;

    /**
     * The number that the code request and the reset are sent for. It is filled once in onCreate
     * from USERINFO, never read back from the text field.
     */
    private String mobile = "";

    private Handler handler;

    private JsonObject USERINFO = null;
    /**
     * Case 0 shows msg.arg1 with an S suffix on the code button, so arg1 = 45 gives "45S". Case 1
     * restores the default label, and case 2 confirms the change and closes. Returning false
     * passes the message on to Handler's own handleMessage, which does nothing for a plain
     * Handler.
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
                        Toast toast = Toast.makeText(ChangePWDActivity.this,"密码修改成功", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        finish();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * One instance for the life of the screen, shared by every getYzmBtn click and stopped in
     * onDestroy.
     */
    private CountDownTime countdowntime = new CountDownTime();
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changepwdactivity_layout);
        unbinder = ButterKnife.bind(this);
        // Falls back to "{}" when nothing is stored, which parses to an empty object.
        // String.valueOf turns whatever the store returns into text before Gson parses it.
        String USERINFOStr = String.valueOf(SharedPreferencesUtils.get(this, "USERINFO", "{}"));
        try{
            USERINFO = new Gson().fromJson(USERINFOStr,JsonObject.class);
        }catch (Exception e){
            // A parse failure returns before initView, so the phone field is left empty.
            return;
        }
        // A JSON string's text form keeps its quotes, so "\"123\"" is reduced to 123 here.
        mobile = String.valueOf(USERINFO.get("mobile")).replace("\"","");
        initView();
    }

    @OnClick(R.id.getYzmBtn)
    public void getYzmBtn(View v) {

        countdowntime.start(handler, new CountDownTime.OnExecuteChangeListerner() {
            @Override
            public void execute() {

                // Uses code kind "reset" and the number taken from USERINFO, not the field text.
                // This runs as countdowntime's execute callback.
                LoginService.getInstance(ChangePWDActivity.this).getSmsCode(mobile, "reset");

            }
        });
    }

    @OnClick(R.id.submit)
    public void submit() {
        // Checks the locked field, which initView filled from mobile, so this rejects only a
        // stored number that isMobileNO does not accept.
        if (!PhoneUtil.isMobileNO(userOldPhone.getText().toString())) {
            Toast toast = Toast.makeText(this,"请输入正确的手机号码", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        // Trimmed before the checks, so surrounding spaces neither count toward the 6 to 32 range
        // nor reach the server. A 5-character password stops at the length check, while 6 or 32
        // passes.
        String newPwd = userNewPWD.getText().toString().trim();
        if(TextUtils.isEmpty(newPwd)){
            Toast toast = Toast.makeText(this,"密码不能为空", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        if(newPwd.length() < 6){
            Toast toast = Toast.makeText(this,"密码不能小于6位", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        if(newPwd.length() > 32){
            Toast toast = Toast.makeText(this,"密码不能大于32位", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        String SMSCode = userYZM.getText().toString().trim();
        if(TextUtils.isEmpty(SMSCode)){
            Toast toast = Toast.makeText(this,"验证码不能为空", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        // The single new password is passed twice, as both the value and its confirmation. Success
        // only posts message 2, so the toast and finish run through the handler created in
        // initView; fail does nothing.
        LoginService.getInstance(this).reSetPWD(mobile, SMSCode, newPwd, newPwd, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                handler.sendEmptyMessage(2);

            }

            @Override
            public void fail(HashMap result) {

            }
        },this));
    }

    @Override
    public void onClick(View v) {

    }

    private void initView() {
        setTitleName("修改密码");
        // Locked so the number shown stays equal to mobile, the value that getYzmBtn and submit
        // actually send.
        userOldPhone.setEnabled(false);
        userOldPhone.setFocusable(false);
        userOldPhone.setText(mobile);
        try {
            // Any exception here is swallowed. The handler is created after ButterKnife has bound
            // the views.
            initHandler();
        } catch (Exception e) {
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(countdowntime != null){
            countdowntime.stop();
        }

    }
}
