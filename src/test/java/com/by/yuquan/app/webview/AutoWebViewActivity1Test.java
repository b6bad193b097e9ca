/*
 * Opens the titled web view with a url extra and checks the url was loaded. It then calls the
 * chrome client's onReceivedTitle directly, since Robolectric's WebView loads no page, and checks
 * the title bar shows that title.
 */
package com.by.yuquan.app.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AutoWebViewActivity1Test extends AppTestBase {

    @Test
    public void loadsTheUrlAndTakesItsTitleFromThePage() {
        String url = server.url() + "/dist/#/pages/order/search";
        AutoTitleWebViewActivity1 page = Robolectric.buildActivity(AutoTitleWebViewActivity1.class, new Intent().putExtra("url", url)).setup().get();
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
        shadowOf(page.webView).getWebChromeClient().onReceivedTitle(page.webView, "订单搜索");
        assertEquals("订单搜索", ((TextView) page.findViewById(R.id.titleBar_title)).getText().toString());
    }
}
