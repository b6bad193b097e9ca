/*
 * Shows an about screen with the app version label, a version dialog, three agreement entries and
 * an update row. During view creation it builds a main-thread Handler and passes it to
 * UpdateAppUtil.updateApp(false, handler), and replies to that call set the update label. A later
 * tap on the update row calls updateApp(true, null) only while that label reads "发现新版本", so the
 * label text is the state that links the startup check to the tap.
 */
package com.by.yuquan.app.myselft;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.appupdate.UpdateAppUtil;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.ClickUtils;

/**
 * 关于我们的Fragment
 */

public class AboutFragment extends BaseFragment {
    @BindView(R.id.version)
    public TextView version;
    @BindView(R.id.rl_version)
    public RelativeLayout rl_version;
    @BindView(R.id.isupdate_app_txt)
    public TextView isupdate_app_txt;

    private Handler handler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.aboutfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        initView();
        try {
            initHandler();
        }catch (Exception e){
            e.printStackTrace();
        }
        // The handler must already exist here because it is the channel UpdateAppUtil answers on.
        // If initHandler had thrown, null would be passed and no reply could update the label.
        UpdateAppUtil.getInstance(getContext()).updateApp(false,handler);
        return mView;
    }

    private void initHandler() throws Exception{
        // Created in onCreateView, so the Handler uses the main looper and may touch views. what 0
        // sets "发现新版本", what 201 sets "暂无更新", and any other code leaves the label unchanged.
        // Exceptions are swallowed, including a null label once the binding has cleared its
        // fields.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try{
                    switch (msg.what){
                        case 0:
                            isupdate_app_txt.setText("发现新版本");
                            break;
                        case 201:
                            isupdate_app_txt.setText("暂无更新");
                            break;
                    }
                }catch (Exception e){

                }

                return false;
            }
        });
    }

    /**
     * 初始化View的代码写在这个方法中
     **/
    private void initView() {
        setTitleName("关于我们");
        version.setText(AppUtils.getVerName(getContext()));
        // The dialog joins both versions with <br/>. Html.fromHtml turns that into a line break,
        // and String.valueOf flattens the styled result to a plain string. The close listener does
        // nothing and the cancel button is set to GONE.
        rl_version.setOnClickListener(view -> {

            CommomDialog dialog = new CommomDialog(getContext(), R.style.dialog, String.valueOf(Html.fromHtml("App版本：" + AppUtils.getVerName(getContext()) + "<br/>" + "接口版本：" + AppUtils.getAppVersion())),
                    new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                        }
                    }).setTitle("");
            dialog.isShowCancel(View.GONE);
            dialog.show();
        });
    }

    /**
     * The three agreement handlers differ only in the type extra they send to
     * AboutAgreementActivity: "3" here, "2" for userxieyi and "1" for yinsizhengce. Each one
     * proceeds only when ClickUtils.isFastClick() returns true.
     */
    @OnClick(R.id.jiaoyixieyi)
    public void jiaoyixieyi() {
        if(!ClickUtils.isFastClick()){
            return;
        }
        Intent intent = new Intent(getContext(),AboutAgreementActivity.class);
        intent.putExtra("type","3");
        startActivity(intent);
    }

    @OnClick(R.id.userxieyi)
    public void userxieyi() {
        if(!ClickUtils.isFastClick()){
            return;
        }
        Intent intent = new Intent(getContext(),AboutAgreementActivity.class);
        intent.putExtra("type","2");
        startActivity(intent);
    }

    @OnClick(R.id.yinsizhengce)
    public void yinsizhengce() {
        if(!ClickUtils.isFastClick()){
            return;
        }
        Intent intent = new Intent(getContext(),AboutAgreementActivity.class);
        intent.putExtra("type","1");
        startActivity(intent);
    }

    @OnClick(R.id.updateApp)
    public void updateApp() {
        if(!ClickUtils.isFastClick()){
            return;
        }
        // The forced update runs only after the handler has shown "发现新版本". With "暂无更新" or the
        // layout's initial text, the tap does nothing.
        String updateapp_txt = String.valueOf(isupdate_app_txt.getText());
        if("发现新版本".equals(updateapp_txt)) {
            UpdateAppUtil.getInstance(getContext()).updateApp(true,null);
        }
    }
}
