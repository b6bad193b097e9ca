/*
 * Shows a web page inside the app. onCreate sets up a WebView with JavaScript and DOM storage on,
 * then loads the intent's "url" extra. The "title" extra, or an empty title when it is absent, is
 * shown until the page reports its own title, which replaces it. Back steps through the page
 * history before leaving the screen.
 */
package com.by.yuquan.app.webview;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

/**
 * The app's web view screen: loads the "url" extra and takes its title from the page.
 */
public class AutoWebViewActivity1 extends BaseActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autowebviewactivity1_layout);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to a
        // browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitleName(title);
            }
        });
        setTitleName(getIntent().hasExtra("title") ? getIntent().getStringExtra("title") : "");
        webView.loadUrl(String.valueOf(getIntent().getStringExtra("url")));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
