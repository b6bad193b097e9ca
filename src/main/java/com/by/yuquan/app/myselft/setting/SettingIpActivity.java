/*
 * Lets the user choose which server addresses the app uses. Three check boxes act as one exclusive
 * choice between two fixed service addresses and a custom one, recorded in IPSTATE as 1, 2 or 3.
 * When a box becomes checked, its listener sets service_url and IPSTATE and unchecks the other
 * two. The custom box also shows the input layout and fills it with the last saved custom address.
 * initView restores the saved state and the h5Url text from SharedPreferences, and submit writes
 * the chosen values into the shared Url instance, saves them and calls setAttributeValue.
 */
package com.by.yuquan.app.myselft.setting;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;

public class SettingIpActivity extends BaseActivity {
    @BindView(R.id.zhengshi)
    public CheckBox zhengshi;
    @BindView(R.id.ceshi)
    public CheckBox ceshi;
    @BindView(R.id.zidingyi)
    public CheckBox zidingyi;
    @BindView(R.id.h5Url)
    public EditText h5Url;
    @BindView(R.id.serviceUrl)
    public EditText serviceUrl;
    @BindView(R.id.zidingyi_layout)
    public LinearLayout zidingyi_layout;

    /**
     * Both start from the current Url values. service_url is replaced once a box is checked during
     * the restore in initView.
     */
    private String service_url = Url.getInstance().BASEURL;
    private String h5_url = Url.getInstance().BASE_HTML_URL;
    private int IPSTATE = 2;// 1 == 正式 2 == 测试 3 == 自定义

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingipactivity_layout);
        unbinder = ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        setTitleName("服务IP设置");
        zhengshi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    service_url = "http://native.service.example";
                    zidingyi_layout.setVisibility(View.GONE);
                    IPSTATE = 1;
                    // Unchecking the other boxes fires their listeners with isChecked false, and
                    // those return without doing anything, so the calls do not loop.
                    ceshi.setChecked(false);
                    zidingyi.setChecked(false);
                }
            }
        });
        ceshi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    service_url = "http://unative.staging.example";
                    zidingyi_layout.setVisibility(View.GONE);
                    IPSTATE = 2;
                    zhengshi.setChecked(false);
                    zidingyi.setChecked(false);
                }
            }
        });
        zidingyi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    zidingyi_layout.setVisibility(View.VISIBLE);
                    // The stored custom address is loaded each time this box is checked. If
                    // nothing is stored, it defaults to the same address the second box uses.
                    String serviceurl = String.valueOf(SharedPreferencesUtils.get(SettingIpActivity.this, "ip_zdy_url", "http://unative.staging.example"));
                    serviceUrl.setText(serviceurl);
                    service_url = serviceurl;
                    IPSTATE = 3;
                    zhengshi.setChecked(false);
                    ceshi.setChecked(false);
                }
            }
        });
        // The listeners are attached before this restore, so the setChecked calls below fire them
        // and set service_url and IPSTATE.
        String h5url = String.valueOf(SharedPreferencesUtils.get(this, "ip_h5_url", "http://unative.staging.example/dist/#"));
        h5Url.setText(h5url);

        // The stored value must be an Integer for this cast, and the default is 2. For example, a
        // stored 3 checks zidingyi, and its listener then loads "ip_zdy_url" into service_url and
        // shows the layout.
        IPSTATE = (int) SharedPreferencesUtils.get(this, "ip_state", 2);
        // A value outside 1 to 3 checks no box, so IPSTATE keeps that value and service_url keeps
        // its starting value from Url.
        switch (IPSTATE) {
            case 1:
                zhengshi.setChecked(true);
                ceshi.setChecked(false);
                zidingyi.setChecked(false);
                break;
            case 2:
                zhengshi.setChecked(false);
                ceshi.setChecked(true);
                zidingyi.setChecked(false);
                break;
            case 3:
                zhengshi.setChecked(false);
                ceshi.setChecked(false);
                zidingyi.setChecked(true);
                break;

        }
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.submit)
    public void onSubmitClick() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        Url.getInstance().BASEURL = service_url;
        // The h5Url text is applied in every mode, not only the custom one. An empty field gives
        // an empty string.
        Url.getInstance().BASE_HTML_URL = h5Url.getText() + "";
        // The saved state is what initView reads back on the next visit to choose the checked box.
        SharedPreferencesUtils.put(this, "ip_state", IPSTATE);
        SharedPreferencesUtils.put(this, "ip_h5_url", Url.getInstance().BASE_HTML_URL);
        // In custom mode the field's text replaces service_url, so edits made after checking the
        // box take effect. It is saved for the next visit.
        if (IPSTATE == 3) {
            Url.getInstance().BASEURL = serviceUrl.getText() + "";
            SharedPreferencesUtils.put(this, "ip_zdy_url", Url.getInstance().BASEURL);
        }
        // Called only after both BASEURL and BASE_HTML_URL hold their final values for this
        // submit.
        Url.getInstance().setAttributeValue();
        Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
    }

}
