package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class MySelfService extends BaseService {
    private static MySelfService mySelfService;

    private MySelfService(Context context) {
        super(context);
    }

    public static MySelfService getInstance(Context context) {
        if (mySelfService == null) {
            mySelfService = new MySelfService(context);
        }
        return mySelfService;
    }

    public void getUserInfo(OnLoadListener<HashMap> listener) {
        post(Url.getInstance().USER_INFO, listener);
    }

    /** Empty strings leave that field as it is. */
    public void changeUserInfo(String nickname, String avatar, String realname, String mobile, String alipay, String wx_number, OnLoadListener<HashMap> listener) {
        post(Url.getInstance().CHANGE_USER_INFO, listener, "nickname", nickname, "avatar", avatar, "realname", realname, "mobile", mobile, "alipay", alipay, "wx_number", wx_number);
    }

    public void user_service_qrcode(OnLoadListener<HashMap> listener) {
        post(Url.getInstance().USER_SERVICE_QRCODE, listener);
    }

    public void getPrivacySettings(OnLoadListener<HashMap> listener) {
        post(Url.getInstance().PRIVACY_SETTINGS, listener);
    }

    public void setPrivacySettings(String type, boolean check, OnLoadListener<HashMap> listener) {
        // A checked switch hides the data, which the server stores as 0.
        post(Url.getInstance().SET_PRIVACY_SETTINGS, listener, "type", type, "value", check ? 0 : 1);
    }

    public void withdrawList_userMoney(int page, OnLoadListener<HashMap> listener) {
        post(Url.getInstance().WITHDRAW_LIST_USERMONEY, listener, "page", page);
    }

    public void goods_share(String id, int type, OnLoadListener<HashMap> listener) {
        post(Url.getInstance().GOODS_SHARE, listener, "id", id, "type", type);
    }

    public void search_sorts(OnLoadListener<HashMap> listener) {
        post(Url.getInstance().SEARCH_SORTS, listener);
    }

    public void search_goods(String keyword, String sort, int page, OnLoadListener<HashMap> listener) {
        post(Url.getInstance().SEARCH_GOODS, listener, "keyword", keyword, "sort", sort, "page", page);
    }
}
