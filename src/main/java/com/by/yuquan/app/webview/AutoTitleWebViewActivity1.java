package com.by.yuquan.app.webview;

/** The web view screen under this name. */
public class AutoTitleWebViewActivity1 extends AutoWebViewActivity1 {
}
