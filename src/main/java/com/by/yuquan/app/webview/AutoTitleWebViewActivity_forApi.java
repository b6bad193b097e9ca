package com.by.yuquan.app.webview;

/** The web view screen under this name. */
public class AutoTitleWebViewActivity_forApi extends AutoWebViewActivity1 {
}
