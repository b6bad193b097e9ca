/*
 * Reuses the FanyongActivity list screen with its own title and fetches each page from
 * MySelfService.exchangeList.
 */
package com.by.yuquan.app.myselft.exchange;

import com.by.yuquan.app.myselft.extract.jifenbao.tixian.FanyongActivity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * The user's exchange records, paged as the operator rebates.
 */
public class ExchangeRecordActivity extends FanyongActivity {
    @Override
    protected String getTitleText() {
        return "兑换记录";
    }

    @Override
    protected void loadPage(int page, OnLoadListener<HashMap> listener) {
        MySelfService.getInstance(this).exchangeList(page, listener);
    }
}
