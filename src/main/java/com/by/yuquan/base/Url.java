/*
 * Holds the server addresses as one lazily created shared instance. Each API field is BASEURL plus
 * a fixed path, copied in by setAttributeValue, which the constructor runs once. Writing BASEURL
 * alone leaves every API field pointing at the old server until setAttributeValue runs again, as
 * the test base does after setting both base fields. H5 fields are bare paths that callers join to
 * BASE_HTML_URL.
 */
package com.by.yuquan.base;

/**
 * The server's addresses. BASEURL is the API server and BASE_HTML_URL the H5 pages; the API paths
 * are rebuilt from BASEURL by setAttributeValue() whenever either changes. H5_* paths are
 * appended to BASE_HTML_URL.
 */
public class Url {
    private static Url url;

    /**
     * Must not end in a slash, because every path appended in setAttributeValue already begins
     * with one.
     */
    public String BASEURL = "http://unative.staging.example";
    /**
     * Ends in "/dist/#", so an H5 path appended to it becomes a hash route, e.g.
     * "/dist/#/pages/user/nickname".
     */
    public String BASE_HTML_URL = "http://unative.staging.example/dist/#";

    public String SEND_SMS;
    public String RESET_PWD;
    public String USER_INFO;
    public String CHANGE_USER_INFO;
    public String USER_SERVICE_QRCODE;
    public String PRIVACY_SETTINGS;
    public String SET_PRIVACY_SETTINGS;
    public String WITHDRAW_LIST_USERMONEY;
    public String CHANGE_MOBILE;
    public String APP_VERSION;

    /**
     * H5 paths are fixed values; setAttributeValue never touches them.
     */
    public String H5_SETTING_NICKNAME = "/pages/user/nickname";
    public String H5_SETTING_ADDRESS = "/pages/user/address";
    public String H5_SETTING_NOTICE = "/pages/user/notice";
    public String H5_SETTING_USERINFO = "/pages/user/info";
    public String H5_SETTING_BIND_ZFB = "/pages/user/alipay";
    public String H5_SETTING_BIND_WX = "/pages/user/wechat";
    public String H5_SETTING_LABEL = "/pages/user/label";
    public String H5_SETTING_MSG_REMIND = "/pages/user/remind";
    public String H5_SETTING_PAY_PWD = "/pages/user/paypwd";
    public String H5_SETTING_TAOBAO_AUTH = "/pages/user/taobaoauth";
    public String H5_SETTING_CANCELLATION = "/pages/user/cancellation";
    /**
     * Ends in "type=", so the caller appends the agreement type to choose which agreement page
     * opens.
     */
    public String H5_AGREEMENT = "/pages/agreement?type=";
    /**
     * Fields without an initial value here are API addresses, filled in by setAttributeValue.
     */
    public String GOODS_DETAIL;
    public String COLLECTION_ADD;
    public String COLLECTION_REMOVE;
    public String ORDER_MENU;
    public String ORDER_TYPES;
    public String MY_ORDER_LIST;
    public String TEAM_ORDER_LIST;
    public String H5_ORDER_SEARCH = "/pages/order/search";
    public String PROFIT_SUMMARY;
    public String WITHDRAW_INFO;
    public String WITHDRAW_APPLY;
    public String OPERATOR_REBATE_LIST;
    public String EXCHANGE_LIST;
    public String FANS_LIST;
    public String FANS_REFERRER;
    public String FANS_SORTS;
    public String EQUITY_CENTER;
    public String H5_EQUITY_UPGRADE = "/pages/equity/upgrade";
    public String GOODS_SHARE;
    public String SEARCH_SORTS;
    public String SEARCH_GOODS;

    /**
     * Running setAttributeValue here means every API field is already non-null when getInstance
     * first returns.
     */
    private Url() {
        setAttributeValue();
    }

    public static Url getInstance() {
        if (url == null) {
            url = new Url();
        }
        return url;
    }

    /**
     * Rebuilds every API field from the current BASEURL and does not read BASE_HTML_URL. Calling
     * it repeatedly simply overwrites the same fields.
     */
    public void setAttributeValue() {
        SEND_SMS = BASEURL + "/api/sms/send";
        RESET_PWD = BASEURL + "/api/user/resetPwd";
        USER_INFO = BASEURL + "/api/user/info";
        CHANGE_USER_INFO = BASEURL + "/api/user/change";
        USER_SERVICE_QRCODE = BASEURL + "/api/user/serviceQrcode";
        PRIVACY_SETTINGS = BASEURL + "/api/user/privacy";
        SET_PRIVACY_SETTINGS = BASEURL + "/api/user/setPrivacy";
        WITHDRAW_LIST_USERMONEY = BASEURL + "/api/withdraw/list";
        CHANGE_MOBILE = BASEURL + "/api/user/changeMobile";
        // This is the version-check endpoint, separate from the fixed API version string in
        // AppUtils.
        APP_VERSION = BASEURL + "/api/app/version";
        GOODS_DETAIL = BASEURL + "/api/goods/detail";
        COLLECTION_ADD = BASEURL + "/api/collection/add";
        COLLECTION_REMOVE = BASEURL + "/api/collection/remove";
        ORDER_MENU = BASEURL + "/api/order/menu";
        ORDER_TYPES = BASEURL + "/api/order/types";
        MY_ORDER_LIST = BASEURL + "/api/order/my";
        TEAM_ORDER_LIST = BASEURL + "/api/order/team";
        PROFIT_SUMMARY = BASEURL + "/api/profit/summary";
        WITHDRAW_INFO = BASEURL + "/api/withdraw/info";
        WITHDRAW_APPLY = BASEURL + "/api/withdraw/apply";
        OPERATOR_REBATE_LIST = BASEURL + "/api/operator/rebate";
        EXCHANGE_LIST = BASEURL + "/api/exchange/list";
        FANS_LIST = BASEURL + "/api/fans/list";
        FANS_REFERRER = BASEURL + "/api/fans/referrer";
        FANS_SORTS = BASEURL + "/api/fans/sorts";
        EQUITY_CENTER = BASEURL + "/api/equity/center";
        GOODS_SHARE = BASEURL + "/api/goods/share";
        SEARCH_SORTS = BASEURL + "/api/goods/searchSorts";
        SEARCH_GOODS = BASEURL + "/api/goods/search";
    }
}
