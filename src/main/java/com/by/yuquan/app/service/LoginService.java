/*
 * A lazily created single instance that posts the SMS-code and password-reset forms through
 * BaseService.post.
 */
package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class LoginService extends BaseService {
    /**
     * Set on the first getInstance call and reused after that; the context passed on later calls
     * is ignored.
     */
    private static LoginService loginService;

    private LoginService(Context context) {
        super(context);
    }

    public static LoginService getInstance(Context context) {
        if (loginService == null) {
            loginService = new LoginService(context);
        }
        return loginService;
    }

    /** Asks the server to send an SMS code of the given type ("reset", "mobile") to mobile. */
    public void getSmsCode(String mobile, String type) {
        // Passes no listener, so neither success nor failure reaches the caller.
        post(Url.getInstance().SEND_SMS, null, "mobile", mobile, "type", type);
    }

    public void reSetPWD(String mobile, String code, String password, String repassword, OnLoadListener<HashMap> listener) {
        // The four fields go out in this order, and the listener gets the converted answer on the
        // pool thread.
        post(Url.getInstance().RESET_PWD, listener, "mobile", mobile, "code", code, "password", password, "repassword", repassword);
    }
}
