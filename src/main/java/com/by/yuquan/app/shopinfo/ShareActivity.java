/*
 * Shows the parent share screen on its own layout, then sets a source logo and the final price
 * after the parent fills the common views. Types 11, 12 and 21 each pick their own logo, and any
 * other type gets the fourth.
 */
package com.by.yuquan.app.shopinfo;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.by.yuquan.app.R;

import java.util.HashMap;

/** The first share screen: goods card, pictures, share text and the five share entries. */
public class ShareActivity extends ShareActivityV3_2 {
    @BindView(R.id.fuzhi)
    public TextView fuzhi;
    @BindView(R.id.from_logo)
    public ImageView from_logo;
    @BindView(R.id.yang_icon_text)
    public TextView yang_icon_text;
    @BindView(R.id.home_tuijian_jiage)
    public TextView home_tuijian_jiage;

    @Override
    protected int layoutId() {
        return R.layout.shareactivity_layout;
    }

    @Override
    protected void showData(HashMap map) {
        super.showData(map);
        String type = str("type");
        from_logo.setImageResource("11".equals(type) ? R.mipmap.taobao_icon : "12".equals(type) ? R.mipmap.tianmao_icon
                : "21".equals(type) ? R.mipmap.jidong_icon : R.mipmap.pinduoduo_icon);
        home_tuijian_jiage.setText(str("final_price"));
        // Runs after super.showData, so it replaces the 券后 line set there: a coupon of 5 shows
        // 5元券.
        tv_after_price.setText(str("coupon") + "元券");
    }
}
