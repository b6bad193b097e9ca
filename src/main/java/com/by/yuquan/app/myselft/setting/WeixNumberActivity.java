/*
 * Edits the wx_number entry of the stored USERINFO JSON. initView preloads the value into the
 * field, and submit rejects empty input and passes the text to MySelfService.changeUserInfo. On
 * success, a Handler message saves the trimmed value, records it for the result and closes the
 * screen.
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
import android.widget.Toast;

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

public class WeixNumberActivity extends BaseActivity {

  @BindView(R.id.weixNumber)
  public EditText weixNumber;

  @BindView(R.id.clearEdit)
  public LinearLayout clearEdit;

  private JsonObject USERINFO;
  /**
   * Value handed back by finish. It stays empty unless a save succeeded, so a plain back press
   * returns an empty wx_number.
   */
  private String backWeiXinNumber="";
  private Handler handler;

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.weixnumberactivity_layout);
    // Binds weixNumber and clearEdit and wires the clicks through WeixNumberActivity_ViewBinding;
    // initView uses those fields, so this must come first.
    unbinder = ButterKnife.bind(this);
    initView();
    // Created on the main thread, so the success message is handled there and may touch views; its
    // content is ignored.
    handler = new Handler(new Handler.Callback() {
      @Override
      public boolean handleMessage(Message message) {
        ToastUtils.showCenter(WeixNumberActivity.this,"微信号修改成功");
        USERINFO.remove("wx_number");
        // The stored value is trimmed: typing " abc " saves "abc" both in preferences and in the
        // returned result.
        USERINFO.addProperty("wx_number",weixNumber.getText().toString().trim());
        SharedPreferencesUtils.put(WeixNumberActivity.this,"USERINFO",new Gson().toJson(USERINFO));
        backWeiXinNumber = weixNumber.getText().toString().trim();
        finish();
        return false;
      }
    });
  }

  private void initView(){
    // A missing preference defaults to an empty object, and the stored value is turned into a
    // string before parsing.
    String string = String.valueOf(SharedPreferencesUtils.get(WeixNumberActivity.this,"USERINFO","{}"));
    try {
      USERINFO = new Gson().fromJson(string, JsonObject.class);
    } catch (Exception e) {
      return;
    }
    setTitleName("微信号");
    // A missing key gives null, which String.valueOf turns into the text "null". A stored string
    // such as "abc" prints with quotes, which are stripped to give abc.
    String number = String.valueOf(USERINFO.get("wx_number")).replace("\"","");
    if(!"null".equals(number)){
      weixNumber.setText(number);
    }
    // The watcher is attached after the preset text, so that preset does not change clearEdit's
    // visibility; only later edits toggle it.
    weixNumber.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
          if(charSequence.length()>0){
            clearEdit.setVisibility(View.VISIBLE);
          }else {
            clearEdit.setVisibility(View.GONE);
          }
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    });
  }

  @OnClick(R.id.clearEdit)
  public void clearEdit(){
    weixNumber.setText("");
  }

  @OnClick(R.id.submit)
  public void submit(){
    String weiNumber = weixNumber.getText().toString();
    if(TextUtils.isEmpty(weiNumber)){
      Toast.makeText(this,"微信号不能为空",Toast.LENGTH_SHORT).show();
      return;
    }
    MySelfService.getInstance(this).changeUserInfo("","","","","",weiNumber
      ,new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
      @Override
      public void success(HashMap data) {
        handler.sendEmptyMessage(0);
      }

      @Override
      public void fail(HashMap data) {

      }
    },this));
  }

  @Override
  public void finish() {
    Intent returnIntent = new Intent();
    returnIntent.putExtra("wx_number",backWeiXinNumber);
    // Every exit goes through here, so the caller always gets result code 2 with a wx_number
    // extra.
    setResult(2, returnIntent);
    super.finish();
  }

  @Override
  public void onClick(View view) {

  }
}
