/*
 * Lists operator rebate records page by page in a RecyclerView wrapped by LoadMoreWrapper, and
 * shows a no-data panel when the first page is empty. The load-more footer drives the paging:
 * onLoadMore stores its Enabled handle and calls initData with the next page number. initData
 * fetches that page through loadPage and posts the data as JSON text (what 0) or a failure (what
 * 1) to the handler. The handler parses the page, appends it to the list shared with the adapter,
 * and notifies the adapter. On failure it steps page back so the footer can retry. getTitleText
 * and loadPage are protected hooks, so a subclass can reuse this paging for another record list.
 */
package com.by.yuquan.app.myselft.extract.jifenbao.tixian;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.TiXianDetaileAdapter;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 运营商返佣记录, paged as the withdrawal records.
 */
public class FanyongActivity extends BaseActivity {
    /**
     * Looked up in onCreate with findViewById.
     */
    public RecyclerView listView;
    public View nomessage_layout;

    private TiXianDetaileAdapter adapter;
    private ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
    private Handler handler;
    /**
     * Last page requested. It starts at 0, so the first footer request is page 1; a failure
     * decrements it, so the retry asks for the same page.
     */
    private int page = 0;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * Set in onLoadMore before initData runs, so the handler has it by the time a page answer
     * arrives.
     */
    private LoadMoreAdapter.Enabled loadMoreEnabled;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fanyongactivity_layout);
        listView = findViewById(R.id.listView);
        nomessage_layout = findViewById(R.id.nomessage_layout);
        setTitleName(getTitleText());
        ((ImageView) findViewById(R.id.nomessage_logo)).setImageDrawable(ImageUtils.getNodata_img(this, R.mipmap.no_msg_bg));
        // The shared no-data text replaces the layout's default unless it is empty or the text
        // "null".
        if (!TextUtils.isEmpty(AppApplication.NODATA_TEXT) && !"null".equals(AppApplication.NODATA_TEXT))
            ((TextView) findViewById(R.id.nomessage_txt)).setText(AppApplication.NODATA_TEXT);
        // The handler is created before the list is wired, so it exists before any page request
        // the list setup starts.
        initHandler();
        initListView();
    }

    /**
     * Title hook; a subclass can return its own.
     */
    protected String getTitleText() {
        return "运营商返佣";
    }

    /**
     * Fetch hook; the listener it receives posts to this activity's handler.
     */
    protected void loadPage(int page, OnLoadListener<HashMap> listener) {
        MySelfService.getInstance(this).operatorRebateList(page, listener);
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // The data was serialised to JSON in success and is read back here as a
                        // list of string maps, so each row field reaches the adapter as a string.
                        ArrayList<HashMap<String, String>> pageList = new Gson().fromJson((String) msg.obj, new TypeToken<ArrayList<HashMap<String, String>>>() {
                        }.getType());
                        // Only a first page clears the list and picks between the list and the
                        // no-data panel; an empty first page stops here.
                        if (page == 1) {
                            list.clear();
                            boolean empty = pageList.size() == 0;
                            nomessage_layout.setVisibility(empty ? View.VISIBLE : View.GONE);
                            listView.setVisibility(empty ? View.GONE : View.VISIBLE);
                            if (empty) {
                                return false;
                            }
                        }
                        // An empty later page ends the paging by turning load-more off.
                        if (pageList.size() == 0) {
                            loadMoreEnabled.setLoadMoreEnabled(false);
                            return false;
                        }
                        // Inserting at the old size notifies only the new rows; with 20 rows held
                        // and 10 arriving, the call is notifyItemRangeInserted(20, 10).
                        int size = list.size();
                        list.addAll(pageList);
                        adapter.notifyItemRangeInserted(size, pageList.size());
                        break;
                    case 1:
                        // Stepping page back makes the next onLoadMore, which pre-increments it,
                        // request the failed page again.
                        page--;
                        loadMoreEnabled.setLoadFailed(true);
                        break;
                }
                return false;
            }
        });
    }

    private void initData(int page) {
        this.page = page;
        loadPage(page, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap object) {
                Message message = new Message();
                message.what = 0;
                // The data is turned into JSON text here and parsed back into typed rows on the
                // handler side.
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
                        // Starts the footer's loading animation while the page is fetched.
                        GifImageView img = loadMoreAdapter.mFooterView.findViewById(R.id.more_img);
                        Glide.with(FanyongActivity.this).load(R.drawable.loading_dialog).into(img);
                        img.startAnimation();
                        loadMoreEnabled = enabled;
                        // The pre-increment makes the first request page 1 and each later request
                        // the next page.
                        initData(++page);
                    }
                })
                .into(listView);
    }
}
