/*
 * Shows two switches for privacy options. It loads their state from the service when the screen
 * opens and sends each change back. onCreate binds the views, creates a main-thread Handler and
 * calls requestResult. That reply is applied through the handler, and a server value of "1" leaves
 * a switch unchecked while anything else checks it. A click reads the switch's state into
 * userIsTrue or orderIsTrue and calls requestSetResult. If the reply's code is not "0", a toast is
 * shown and the switch and its flag are set to the opposite of what was sent.
 */
package com.by.yuquan.app.myselft.setting;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;

public class PrivacySettingsActivity extends BaseActivity {
    @BindView(R.id.sb_ios_grxxyc)
    SwitchButton sbIosGrxxyc;
    @BindView(R.id.sb_ios_ddyc)
    SwitchButton sbIosDdyc;

    private Handler handler;
    /**
     * Mirrors the checked state of sbIosGrxxyc, and orderIsTrue does the same for sbIosDdyc. Each
     * is set both from server replies and from clicks.
     */
    private boolean userIsTrue = false;
    private boolean orderIsTrue = false;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_settings);
        unbinder = ButterKnife.bind(this);

        // initView must come first because the reply callbacks post through handler, which
        // initView creates.
        initView();
        dealData();
    }


    private void initView() {
        setTitleName("隐私设置");
        // Created in onCreate on the main thread, so its posted runnables run on the main thread,
        // where the switches can be changed.
        handler = new Handler();
    }

    private void dealData() {
        requestResult();
    }


    private void requestResult() {
        MySelfService.getInstance(this).getPrivacySettings(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {


                // The reply may arrive on another thread, so the switch updates are posted to the
                // main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (msg != null && msg.size() > 0) {
                                // If the reply has no "data" map, data.get throws inside the try.
                                // The catch below absorbs it and leaves both switches unchanged.
                                HashMap data = (HashMap) msg.get("data");

                                // String.valueOf turns a missing key into "null". That is not "1",
                                // so the switch becomes checked.
                                String if_show_user = String.valueOf(data.get("if_show_user"));
                                String if_show_order = String.valueOf(data.get("if_show_order"));

                                // Only "1" unchecks the switch. For example, if_show_user 1 gives
                                // "1", so userIsTrue is false and the switch is unchecked, while 0
                                // gives "0", so userIsTrue is true and the switch is checked.
                                userIsTrue = !"1".equals(if_show_user);
                                sbIosGrxxyc.setChecked(userIsTrue);

                                orderIsTrue = !"1".equals(if_show_order);
                                sbIosDdyc.setChecked(orderIsTrue);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void fail(HashMap msg) {

            }
        }, this));
    }

    /**
     * type is "user" or "order", and check is the switch state read at click time that is sent to
     * the service.
     */
    private void requestSetResult(String type, boolean check) {
        MySelfService.getInstance(this).setPrivacySettings(type, check, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {


                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (msg != null && msg.size() > 0) {
                            // A missing code becomes the string "null", which is not "0", so it
                            // counts as a failure.
                            String code = String.valueOf(msg.get("code"));
                            // For example, code 0 leaves everything as it is. Code 1 after sending
                            // check=true shows the toast and sets the switch back to unchecked.
                            if (TextUtils.isEmpty(code) || !"0".equals(code)) {
                                ToastUtils.showCenter(PrivacySettingsActivity.this, "设置失败,请重试");
                                // revert the switch to the state before the failed request
                                if (type.equals("user")) {
                                    userIsTrue = !check;
                                    sbIosGrxxyc.setChecked(userIsTrue);
                                } else {
                                    // Any type other than "user" reverts the order switch.
                                    orderIsTrue = !check;
                                    sbIosDdyc.setChecked(orderIsTrue);
                                }
                            }
                        }
                    }
                });

            }

            @Override
            public void fail(HashMap msg) {
                // A refusal (any code but 0) comes here; success() reverts the switch for it.
                success(msg);
            }
        }, this));
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Clicks arrive through the debouncing listeners set in the binding class. An id other than
     * these two falls through the switch and nothing is sent.
     */
    @OnClick({R.id.sb_ios_grxxyc, R.id.sb_ios_ddyc})
    public void onViewClicked(View view) {
        String type;
        boolean check;
        switch (view.getId()) {
            case R.id.sb_ios_grxxyc:
                // The flag is updated before the request, so it already holds the new state while
                // the reply is pending. A failed reply later overwrites it with the reverted
                // value.
                userIsTrue = sbIosGrxxyc.isChecked();
                type = "user";
                check = userIsTrue;
                requestSetResult(type, check);
                break;
            case R.id.sb_ios_ddyc:
                orderIsTrue = sbIosDdyc.isChecked();
                type = "order";
                check = orderIsTrue;
                requestSetResult(type, check);
                break;
        }
    }

}
