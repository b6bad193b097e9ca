package com.by.yuquan.app.webview.google;

import com.by.yuquan.app.webview.AutoWebViewActivity1;

/** The web view screen under this name. */
public class AutoTitleWebViewActiuvity extends AutoWebViewActivity1 {
}
