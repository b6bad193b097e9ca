/*
 * Stand-in for the browser SDK's com.tencent.smtt.sdk.WebView (not served by any registry): the
 * platform WebView under that name.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
