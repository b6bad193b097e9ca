/*
 * Edits the account's real name. onCreate parses the saved USERINFO JSON, and initView fills the
 * field and shows the clear button only while it has text. submit sends the trimmed name through
 * MySelfService.changeUserInfo with every other argument empty. On success the handler saves the
 * name into USERINFO, records it in backRealName and finishes. finish always returns result code 3
 * with a realname extra, which is empty when the screen closes without a save.
 */
package com.by.yuquan.app.myselft.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class ChangeRealNameActivity extends BaseActivity {

    @BindView(R.id.userRealName)
    public EditText userRealName;
    @BindView(R.id.clearEdit)
    public LinearLayout clearEdit;

    private JsonObject USERINFO = null;
    /**
     * Returned by finish as the realname extra; it stays "" unless a save succeeded.
     */
    private String backRealName = "";
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changerealnameactivity_layout);
        unbinder = ButterKnife.bind(this);
        String USERINFOStr = String.valueOf(SharedPreferencesUtils.get(this, "USERINFO", "{}"));
        try{
            USERINFO = new Gson().fromJson(USERINFOStr,JsonObject.class);
        }catch (Exception e){
            // On malformed JSON, neither initView nor the handler setup runs.
            return;
        }
        initView();
        // Every message, whatever its what value, is treated as a successful save.
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                ToastUtils.showCenter(ChangeRealNameActivity.this ,"修改成功");
                // remove followed by addProperty leaves a single realname entry holding the
                // trimmed text.
                USERINFO.remove("realname");
                USERINFO.addProperty("realname",userRealName.getText().toString().trim());
                SharedPreferencesUtils.put(ChangeRealNameActivity.this, "USERINFO",new Gson().toJson(USERINFO));
                // Set before finish so the overridden finish can hand the name back.
                backRealName = userRealName.getText().toString().trim();
                finish();
                return false;
            }
        });
    }

    private Handler handler;

    private void initView() {
        setTitleName("真实姓名");
        // A missing key gives String.valueOf(null) = "null", and a JSON null also prints as null,
        // so both end up as an empty field. Quotes are stripped from a string value.
        String realname = String.valueOf(USERINFO.get("realname")).replaceAll("\"","");
        if(TextUtils.isEmpty(realname) || "null".equals(realname)){
            userRealName.setText("");
        }else{
            userRealName.setText(realname);
        }
        userRealName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button shows for any non-empty text, including text that is only spaces,
                // which submit later trims away.
                if (s.length() > 0) {
                    clearEdit.setVisibility(View.VISIBLE);
                } else {
                    clearEdit.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.clearEdit)
    public void clearEdit(){
        userRealName.setText("");
    }

    @OnClick(R.id.submit)
    public void submit() {
        String realName = userRealName.getText().toString().trim();
        if(!TextUtils.isEmpty(realName)){
            // Only the third argument carries the name; the other five are passed as empty
            // strings. fail does nothing, so the screen stays open with no message.
            MySelfService.getInstance(ChangeRealNameActivity.this).changeUserInfo("", "", realName, "", "", "", new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap result) {
                    handler.sendEmptyMessage(0);
                }

                @Override
                public void fail(HashMap result) {

                }
            },ChangeRealNameActivity.this));
        }else{
            ToastUtils.showCenter(this,"真实姓名不能为空");
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("realname",backRealName);
        // Result code 3 is sent on every close, so a caller sees code 3 with an empty extra when
        // nothing was saved.
        setResult(3,intent);
        super.finish();
    }
}
