package com.by.yuquan.app;

import android.app.Application;

import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;

public class AppApplication extends Application {
    /** Text of the no-data views; empty keeps each layout's own text. */
    public static String NODATA_TEXT = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // The server chosen in SettingIpActivity stays chosen across starts.
        int ipState = (int) SharedPreferencesUtils.get(this, "ip_state", 2);
        if (ipState == 1) {
            Url.getInstance().BASEURL = "http://native.service.example";
        } else if (ipState == 3) {
            Url.getInstance().BASEURL = String.valueOf(SharedPreferencesUtils.get(this, "ip_zdy_url", Url.getInstance().BASEURL));
        }
        Url.getInstance().BASE_HTML_URL = String.valueOf(SharedPreferencesUtils.get(this, "ip_h5_url", Url.getInstance().BASE_HTML_URL));
        Url.getInstance().setAttributeValue();
    }
}
