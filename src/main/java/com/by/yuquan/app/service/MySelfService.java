/*
 * A lazily created single instance whose methods each post one form to a Url endpoint through
 * BaseService.post, covering profile, privacy, orders, earnings, withdrawals, fans, goods,
 * collection and search. Every argument goes out as text, and each listener receives the converted
 * answer map on the pool thread. Some methods pick the endpoint from an argument, such as
 * collection and getOrderList, instead of sending that argument.
 */
package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class MySelfService extends BaseService {
    /**
     * Set on the first getInstance call and reused after that; the context passed on later calls
     * is ignored.
     */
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
        // Sends no fields, so the form body is empty.
        post(Url.getInstance().USER_INFO, listener);
    }

    /** Empty strings leave that field as it is. */
    public void changeUserInfo(String nickname, String avatar, String realname, String mobile, String alipay, String wx_number, OnLoadListener<HashMap> listener) {
        // A null argument goes out as the text null, not as an empty field, because post passes
        // values through String.valueOf.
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
        // page is sent as decimal text, e.g. 2 becomes page=2.
        post(Url.getInstance().WITHDRAW_LIST_USERMONEY, listener, "page", page);
    }

    /** code: the SMS code sent to the old mobile. */
    public void changeMobile(String mobile, String code, String new_mobile, OnLoadListener<HashMap> listener) {
        post(Url.getInstance().CHANGE_MOBILE, listener, "mobile", mobile, "code", code, "new_mobile", new_mobile);
    }

    public void getAppVersion(OnLoadListener<HashMap> listener) {
        // platform is always sent as android.
        post(Url.getInstance().APP_VERSION, listener, "platform", "android");
    }

    public void goodsDetail(String id, OnLoadListener<HashMap> listener) {
        post(Url.getInstance().GOODS_DETAIL, listener, "id", id);
    }

    public void collection(String id, boolean add, OnLoadListener<HashMap> listener) {
        // add picks COLLECTION_ADD, otherwise COLLECTION_REMOVE; both endpoints get only the id.
        post(add ? Url.getInstance().COLLECTION_ADD : Url.getInstance().COLLECTION_REMOVE, listener, "id", id);
    }

    public void getOrderMenu(OnLoadListener<HashMap> listener) {
        post(Url.getInstance().ORDER_MENU, listener);
    }

    public void getOrderTypes(OnLoadListener<HashMap> listener) {
        post(Url.getInstance().ORDER_TYPES, listener);
    }

    /** type 1 the user's own orders, 2 the team's; status "all" or a status code; order_type 0 and an empty time filter nothing. */
    public void getOrderList(int type, int page, String status, int order_type, String time, OnLoadListener<HashMap> listener) {
        // Only type 2 picks TEAM_ORDER_LIST; 1 and any other value go to MY_ORDER_LIST. type
        // itself is never sent, while the other four filters always are.
        post(type == 2 ? Url.getInstance().TEAM_ORDER_LIST : Url.getInstance().MY_ORDER_LIST, listener, "page", page, "status", status, "order_type", order_type, "time", time);
    }

    public void getProfitSummary(OnLoadListener<HashMap> listener) {
        post(Url.getInstance().PROFIT_SUMMARY, listener);
    }

    /** Balance, pending amount, 集分宝 count, real name, bound accounts and the withdraw rules. */
    public void getWithdrawInfo(OnLoadListener<HashMap> listener) {
        post(Url.getInstance().WITHDRAW_INFO, listener);
    }

    /** type: "alipay" or "wx". */
    public void withdraw(String money, String type, OnLoadListener<HashMap> listener) {
        // money is passed through as text, with no parsing or range check here.
        post(Url.getInstance().WITHDRAW_APPLY, listener, "money", money, "type", type);
    }

    public void operatorRebateList(int page, OnLoadListener<HashMap> listener) {
        post(Url.getInstance().OPERATOR_REBATE_LIST, listener, "page", page);
    }

    public void exchangeList(int page, OnLoadListener<HashMap> listener) {
        post(Url.getInstance().EXCHANGE_LIST, listener, "page", page);
    }

    /** type 0 all, 1 direct, 2 indirect; sort and index as SearchFansViewFragment sends them; level 0 is every level. */
    public void fansList(int type, String keyword, int sort, int index, int level, int page, OnLoadListener<HashMap> listener) {
        // All six filters are always sent, including keyword when it is empty.
        post(Url.getInstance().FANS_LIST, listener, "type", type, "keyword", keyword, "sort", sort, "index", index, "level", level, "page", page);
    }

    public void fansReferrer(OnLoadListener<HashMap> listener) {
        post(Url.getInstance().FANS_REFERRER, listener);
    }

    public void fansSorts(OnLoadListener<HashMap> listener) {
        post(Url.getInstance().FANS_SORTS, listener);
    }

    public void equityCenter(OnLoadListener<HashMap> listener) {
        post(Url.getInstance().EQUITY_CENTER, listener);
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
