package com.by.yuquan.app.shopinfo;

import com.by.yuquan.app.R;

/** The share screen without the Qzone label and auto-send entries. */
public class ShareActivity_2 extends ShareActivityV3_2 {
    @Override
    protected int layoutId() {
        return R.layout.shareactivity_2_layout;
    }
}
