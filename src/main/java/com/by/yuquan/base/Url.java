package com.by.yuquan.base;

/**
 * The server's addresses. BASEURL is the API server and BASE_HTML_URL the H5 pages; the API paths
 * are rebuilt from BASEURL by setAttributeValue() whenever either changes. H5_* paths are
 * appended to BASE_HTML_URL.
 */
public class Url {
    private static Url url;

    public String BASEURL = "http://unative.staging.example";
    public String BASE_HTML_URL = "http://unative.staging.example/dist/#";

    public String SEND_SMS;
    public String RESET_PWD;
    public String USER_INFO;
    public String CHANGE_USER_INFO;
    public String USER_SERVICE_QRCODE;
    public String PRIVACY_SETTINGS;
    public String SET_PRIVACY_SETTINGS;
    public String WITHDRAW_LIST_USERMONEY;
    public String GOODS_SHARE;
    public String SEARCH_SORTS;
    public String SEARCH_GOODS;

    private Url() {
        setAttributeValue();
    }

    public static Url getInstance() {
        if (url == null) {
            url = new Url();
        }
        return url;
    }

    public void setAttributeValue() {
        SEND_SMS = BASEURL + "/api/sms/send";
        RESET_PWD = BASEURL + "/api/user/resetPwd";
        USER_INFO = BASEURL + "/api/user/info";
        CHANGE_USER_INFO = BASEURL + "/api/user/change";
        USER_SERVICE_QRCODE = BASEURL + "/api/user/serviceQrcode";
        PRIVACY_SETTINGS = BASEURL + "/api/user/privacy";
        SET_PRIVACY_SETTINGS = BASEURL + "/api/user/setPrivacy";
        WITHDRAW_LIST_USERMONEY = BASEURL + "/api/withdraw/list";
        GOODS_SHARE = BASEURL + "/api/goods/share";
        SEARCH_SORTS = BASEURL + "/api/goods/searchSorts";
        SEARCH_GOODS = BASEURL + "/api/goods/search";
    }
}
