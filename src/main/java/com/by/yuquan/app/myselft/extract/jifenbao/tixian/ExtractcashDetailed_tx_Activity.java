/*
 * Shows a paged list of withdrawal records in a RecyclerView wrapped by a load-more adapter that
 * adds a footer row. Each time the footer asks for more, the page counter is advanced and that
 * page is requested from MySelfService. The callback forwards the response's data entry to a
 * main-thread Handler, which either fills the list, shows the empty view on an empty first page,
 * or switches the footer to no-more. A failed request rolls the page counter back and marks the
 * footer as failed. The header's right-hand text is shown only when the stored user level contains
 * a marker string, and tapping the header area opens FanyongActivity.
 */
package com.by.yuquan.app.myselft.extract.jifenbao.tixian;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.TiXianDetaileAdapter;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class ExtractcashDetailed_tx_Activity extends BaseActivity {

    @BindView(R.id.right_text_layout)
    public LinearLayout right_text_layout;
    @BindView(R.id.right_text)
    public TextView right_text;

    @BindView(R.id.listView)
    public RecyclerView listView;
    @BindView(R.id.nomessage_layout)
    public LinearLayout nomessage_layout;
    @BindView(R.id.nomessage_txt)
    public TextView nomessage_txt;
    @BindView(R.id.nomessage_logo)
    ImageView nomessage_logo;


    private TiXianDetaileAdapter adapter;
    /**
     * Backing list shared with the adapter; the handler appends to it in place and reports
     * inserted ranges, so this instance must not be replaced.
     */
    private ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
    private Handler handler;
    /**
     * The last requested page; it starts at 0 so that the first onLoadMore asks for page 1.
     */
    private int page = 0;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * Footer control handed in by onLoadMore; the handler uses it to show failure or stop loading,
     * so it is only set once the first load has been requested.
     */
    private LoadMoreAdapter.Enabled loadMoreEnabled;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.extractcashdetailed_tx_activity_layout);
        unbinder = ButterKnife.bind(this);
        // The handler is created here on the main thread, so its messages run on the main looper;
        // it must exist before any load request, because responses are posted to it.
        try {
            initHandler();
        } catch (Exception e) {

        }
        initView();
    }

    private void initView() {
        initErrorView();
        setTitleName("提现明细");
        right_text.setTextColor(Color.parseColor("#FF666666"));
        // User info is stored as a JSON string; if it is missing or not a JSON object, the parse
        // throws or yields no map and the catch below hides the text.
        String user_json = String.valueOf(SharedPreferencesUtils.get(this, "USERINFO", ""));
        try {
            HashMap<String, String> user_map = new Gson().fromJson(user_json, HashMap.class);
            // String.valueOf turns a missing level into the text null, which does not contain the
            // marker, so the text is hidden in that case.
            String lv = String.valueOf(user_map.get("lv"));
            if (lv.contains("运营商")) {
                right_text.setVisibility(View.VISIBLE);
                right_text.setText("运营商返佣");
            } else {
                right_text.setVisibility(View.GONE);
            }

        } catch (Exception e) {

            right_text.setVisibility(View.GONE);
        }
        // The layout stays visible and clickable even when its text is hidden.
        right_text_layout.setVisibility(View.VISIBLE);
        initListView();
    }

    private void initErrorView() {
        nomessage_logo.setImageDrawable(ImageUtils.getNodata_img(this, R.mipmap.no_msg_bg));
        // The configured placeholder replaces the layout's default text only when it is non-empty
        // and not the literal string null.
        if (!TextUtils.isEmpty(AppApplication.NODATA_TEXT) && !"null".equals(AppApplication.NODATA_TEXT))
            nomessage_txt.setText(AppApplication.NODATA_TEXT);
    }

    /**
     * 上面item的点击事件
     */
    @OnClick(R.id.right_text_layout)
    public void right_text_layout() {
        Intent intent = new Intent(this, FanyongActivity.class);
        startActivity(intent);
    }


    private void initHandler() throws Exception {
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {

                // What 0 comes from initData's success, 1 from its failure. The data arrives as a
                // JSON string and is parsed back into a list of string maps here on the main thread.
                if (msg.what == 0) {
                    ArrayList<HashMap<String, String>> pageList = new Gson().fromJson((String) msg.obj, new TypeToken<ArrayList<HashMap<String, String>>>() {
                    }.getType());
                    // Page 1 clears the old rows first; an empty page 1 shows the empty view and
                    // returns without touching the footer.
                    if (page == 1) {
                        list.clear();
                        if (pageList.size() == 0) {
                            nomessage_layout.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                            return false;
                        } else {
                            nomessage_layout.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        }
                    }
                    // An empty later page marks the end, so loading is switched off and the
                    // no-more view is shown. Position list.size() is the footer's slot right after
                    // the data rows; for example, 20 rows put it at position 20.
                    if (pageList.size() == 0 && page != 1) {
                        loadMoreEnabled.setLoadMoreEnabled(false);
                        loadMoreAdapter.setShowNoMoreEnabled(true);
                        adapter.notifyItemChanged(list.size());
                        return false;
                    }
                    // New rows go at the end: with 20 rows already present and a 10-row page,
                    // positions 20 through 29 are reported as inserted.
                    int size = list.size();
                    list.addAll(pageList);
                    adapter.notifyItemRangeInserted(size, pageList.size());

                } else if (msg.what == 1) {
                    // A failed page is asked for again when the failed footer is tapped.
                    page--;
                    loadMoreEnabled.setLoadFailed(true);
                }
                return false;
            }
        });
    }

    /**
     * 加载明细数据
     */
    private void initData(int page) {
        Log.i("=page==", page + "");
        // Stored so that the handler, which runs later, treats the response as belonging to this
        // page.
        this.page = page;
        MySelfService.getInstance(this)
                .withdrawList_userMoney(page, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {


                    @Override
                    public void success(HashMap object) {
                        Message message = new Message();
                        message.what = 0;
                        // Only the data entry of the response is forwarded; the rest of the map is
                        // dropped.
                        message.obj = new Gson().toJson(object.get("data"));
                        handler.sendMessage(message);
                    }

                    @Override
                    public void fail(HashMap object) {
                        handler.sendEmptyMessage(1);
                    }
                }, this));

    }

    private void initListView() {
        adapter = new TiXianDetaileAdapter(this, list);
        listView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this));
        listView.setAdapter(adapter);
        loadMoreAdapter = LoadMoreWrapper.with(adapter)
                .setFooterView(R.layout.more_items_layout)
                .setNoMoreView(R.layout.item_load_complete)
                .setLoadFailedView(R.layout.item_load_failed)
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        // The footer's loading image prefers the bytes supplied by ImageUtils and
                        // otherwise falls back to the bundled loading drawable.
                        GifImageView img = loadMoreAdapter.mFooterView.findViewById(R.id.more_img);
                        byte[] result = ImageUtils.getLoading_img(ExtractcashDetailed_tx_Activity.this);
                        if (result != null) {
                            Glide.with(ExtractcashDetailed_tx_Activity.this).
                                    load(result).into(img);
                        } else {
                            Glide.with(ExtractcashDetailed_tx_Activity.this).
                                    load(R.drawable.loading_dialog).into(img);
                        }
                        if (img != null)
                            img.startAnimation();
                        // Saved before the request is sent, so the handler can reach the footer
                        // state when the response arrives.
                        loadMoreEnabled = enabled;
                        // Pre-increment moves page from 0 to 1 on the first call, and after a
                        // failure the handler's decrement makes this call retry the same page.
                        initData(++page);
                    }
                })
                .into(listView);
    }


    @Override
    public void onClick(View v) {

    }


}
