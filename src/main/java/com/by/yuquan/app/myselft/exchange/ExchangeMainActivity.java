/*
 * Exchange screen with a code input and a balance text, plus a header action that opens the
 * exchange record list. onCreate sets the layout, binds the annotated views and then runs
 * initView, which styles and shows the header's right text. Binding must follow setContentView and
 * precede initView, because the binding searches the window for the views and initView uses the
 * bound fields. Taps on the header action start ExchangeRecordActivity, and taps on sm_layout
 * reach smClick.
 */
package com.by.yuquan.app.myselft.exchange;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

public class ExchangeMainActivity extends BaseActivity {
    @BindView(R.id.right_text)
    public TextView right_text;
    @BindView(R.id.right_text_layout)
    public LinearLayout right_text_layout;
    @BindView(R.id.kami_edit)
    public EditText kami_edit;
    @BindView(R.id.balance_txt)
    public TextView balance_txt;

    @Override
    @RequiresApi(api=Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exchangemainactivity_layout);
        // Needs the layout set on the line above, since binding searches the window's views.
        unbinder = ButterKnife.bind(this);
        initView();
    }
    private void initView() {
        setTitleName("兑换记录");
        // parseColor reads #AARRGGBB, so the FF makes this gray fully opaque.
        right_text.setTextColor(Color.parseColor("#FF666666"));
        right_text.setText("兑换记录");
        right_text_layout.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.sm_layout})
    public void smClick() {}

    /**
     * Starts the record list on top of this screen, leaving this one on the back stack.
     */
    @OnClick({R.id.right_text_layout})
    public void onExchanggeRecordClick() {
        startActivity(new Intent(this, ExchangeRecordActivity.class));
    }

    @Override
    public void onClick(final View v) {

    }
}
