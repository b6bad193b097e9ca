package com.by.yuquan.app.myselft.setting;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.base.CountDownTime;

/**
 * Phone change screen. The title, the bindings and the code button countdown are set up here.
 */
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
     * label. Any other message is ignored.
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
        // The countdown updates only the button label, through handler messages 0 and 1.
        countdowntime.start(handler, new CountDownTime.OnExecuteChangeListerner() {
            @Override
            public void execute() {

            }
        });
    }

    @OnClick(R.id.submit)
    public void submit() {

    }

    @Override
    public void onClick(View v) {

    }

    private void initView() {
        setTitleName("修改手机号");
        // initHandler declares Exception, so the call is wrapped. If it throws, handler stays
        // null.
        try {
            initHandler();
        } catch (Exception e) {
        }
    }
}
