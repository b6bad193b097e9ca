/*
 * Shows the customer-service contact screen. Once the view exists it builds a main-thread Handler,
 * sets the title, and asks MySelfService.user_service_qrcode for the contact data. A successful
 * reply that carries a "data" entry is posted to the handler, which fills the service-time and
 * contact labels. Two buttons copy the contact label to the clipboard and launch another app's
 * main activity; one of them, like the close icon, also hides the rlPartA panel. initHandler has
 * to run before initData, or a reply could find handler null.
 */
package com.by.yuquan.app.myselft;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * 联系客服的Fragment
 */

public class CustomerServiceFragment extends BaseFragment {
    @BindView(R.id.service_time)
    public TextView service_time;
    @BindView(R.id.service_weixin)
    public TextView service_weixin;
    @BindView(R.id.riv_imageview)
    RoundImageView rivImageview;
    @BindView(R.id.iv_closeWin)
    ImageView ivCloseWin;
    @BindView(R.id.btn_goAdd)
    Button btnGoAdd;
    @BindView(R.id.rl_partA)
    RelativeLayout rlPartA;

    private Handler handler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound here, but their content is filled later in onViewCreated.
        mView = inflater.inflate(R.layout.customerservicefragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initHandler();
        initView();

        initData();

    }

    /**
     * 初始化View的代码写在这个方法中
     **/
    private void initView() {
        setTitleName("联系客服");
    }

    /**
     * Runs only when ClickUtils.isFastClick() returns true. Unlike onBtnGoAddClicked, it leaves
     * rlPartA visible.
     */
    @OnClick(R.id.fuzhi)
    public void fuzhi() {
        if(!ClickUtils.isFastClick()){
            return;
        }
        copyAndGoWx();
    }

    /**
     * Has no isFastClick check, and hiding an already hidden panel has no further effect.
     */
    @OnClick(R.id.iv_closeWin)
    public void onIvCloseWinClicked() {
        rlPartA.setVisibility(View.GONE);
    }


    @OnClick(R.id.btn_goAdd)
    public void onBtnGoAddClicked() {
        if(!ClickUtils.isFastClick()){
            return;
        }
        copyAndGoWx();
        rlPartA.setVisibility(View.GONE);
    }

    /**
     * Copies whatever service_weixin currently shows, so before the service reply arrives it
     * copies the layout's initial text. It then starts the launcher activity of the named
     * component in a new task. If that component is not installed, startActivity throws
     * ActivityNotFoundException.
     */
    private void copyAndGoWx(){
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        String phoneNum = service_weixin.getText().toString();
        cmb.setPrimaryClip(ClipData.newPlainText("text", phoneNum)); //将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
        Intent intent = new Intent();
        ComponentName cmp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        startActivity(intent);
    }

    private void initHandler() {
        // msg.obj is the map found under "data" in the service reply. String.valueOf turns a
        // missing key into "null", so with openday "Mon-Fri" and no opentime the label reads
        // "服务时间：Mon-Fri null". Only what 0 is handled.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;

                        String openDay = String.valueOf(map.get("openday"));
                        String openTime = String.valueOf(map.get("opentime"));
                        String wechat = String.valueOf(map.get("wechat"));

                        service_time.setText("服务时间："+openDay+" "+openTime);
                        service_weixin.setText(wechat);

                        break;
                }

                return false;
            }
        });
    }

    private void initData() {
        MySelfService.getInstance(getContext()).user_service_qrcode(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap data) {
                // A reply without a "data" entry, and any failure, leaves the labels as the layout
                // set them.
                if (data.get("data") != null) {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = data.get("data");
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void fail(HashMap map) {

            }
        }, this));
    }
}
