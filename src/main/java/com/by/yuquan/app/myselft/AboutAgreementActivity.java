/*
 * Opens one agreement page chosen by the "type" extra. The title is picked from the type, and the
 * WebView loads the base H5 URL with the agreement path and the type appended.
 */
package com.by.yuquan.app.myselft;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.base.Url;

/**
 * Shows one agreement's H5 page under its title; extra "type": "1" 隐私政策, "2" 用户协议, "3" 交易协议.
 */
public class AboutAgreementActivity extends BaseActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autowebviewactivity1_layout);
        // A missing extra becomes the text "null". That text falls to the 交易协议 title and is
        // appended to the URL as it is.
        String type = String.valueOf(getIntent().getStringExtra("type"));
        setTitleName("1".equals(type) ? "隐私政策" : "2".equals(type) ? "用户协议" : "交易协议");
        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Url.getInstance().BASE_HTML_URL + Url.getInstance().H5_AGREEMENT + type);
    }
}
