/*
 * Shows one paged, filtered list of orders and loads it page by page from MySelfService. initData
 * records the filters, remembers which page it asked for, and sends the server answer through a
 * Handler tagged with that page number and a refresh flag. The handler drops answers for any page
 * other than the current one, merges rows into a shared list, and toggles the empty view and the
 * load-more footer. The load-more wrapper around the adapter asks for page + 1 each time it fires.
 * The handler only exists once onCreateView has run, so earlier initData calls just store the
 * filters.
 */
package com.by.yuquan.app.myselft.myorder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;
import com.felipecsl.gifimageview.library.GifImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One paged order list: type 1 the user's own orders, 2 the team's; status "all", "1" settled,
 * "0" paid or "2" invalid; filtered by shop type (0 any) and day (empty any).
 */
public class OrderListFragment extends BaseFragment {
    public RecyclerView listView;
    public LinearLayout nomessage_layout;
    public TextView nomessage_txt;
    ImageView nomessage_logo;

    /**
     * Sent to getOrderList unchanged; set only by the two-argument constructor.
     */
    private int type = 1;
    private String status = "all";
    /**
     * The last page requested, not the last received: 0 means none yet, so the next load-more asks
     * for page 1, and a failure steps it back by one.
     */
    private int page = 0;
    private String time = "";
    private int order_type = 0;
    /**
     * The one list that both this fragment and OrderAdapter use; it is filled and cleared here and
     * only read by the adapter.
     */
    private ArrayList<HashMap> list = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * The handle from the latest load-more call, kept so a failed answer can flag the footer; null
     * until load-more has fired once.
     */
    private LoadMoreAdapter.Enabled loadMoreEnabled;
    /**
     * Created in onCreateView; initData takes null here to mean that no view exists yet.
     */
    private Handler handler;

    public OrderListFragment() {
        super();
    }

    /**
     * When the framework re-creates the fragment it uses the no-argument constructor, so type and
     * status come back as 1 and "all".
     */
    @SuppressLint("ValidFragment")
    public OrderListFragment(int type, String status) {
        super();
        this.type = type;
        this.status = status;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.orderlistfragment_layout, null);
        listView = mView.findViewById(R.id.listView);
        nomessage_layout = mView.findViewById(R.id.nomessage_layout);
        nomessage_txt = mView.findViewById(R.id.nomessage_txt);
        nomessage_logo = mView.findViewById(R.id.nomessage_logo);
        nomessage_logo.setImageDrawable(ImageUtils.getNodata_img(getContext(), R.mipmap.no_msg_bg));
        if (!TextUtils.isEmpty(AppApplication.NODATA_TEXT) && !"null".equals(AppApplication.NODATA_TEXT))
            nomessage_txt.setText(AppApplication.NODATA_TEXT);
        // A new view starts over from page 1 with the filters last set.
        page = 0;
        list.clear();
        initHandler();
        initListView();
        return mView;
    }

    /**
     * A day-filter search reloads from page 1 and keeps the current shop type.
     */
    public void searchFromTime(String time) {
        initData(1, time, order_type, true);
    }

    /** refresh: the answer replaces the rows shown. */
    public void initData(int page, String time, int order_type, final boolean refresh) {
        this.time = time;
        this.order_type = order_type;
        // Without a view yet, its first page loads with these filters once it is shown.
        if (handler == null) {
            return;
        }
        // Set before the request goes out, so any answer still in flight for an older page fails
        // the check in the handler.
        this.page = page;
        // Copied into a final local because the callback may run after page has moved on; the
        // handler compares this value with page.
        final int asked = page;
        MySelfService.getInstance(getContext()).getOrderList(type, page, status, order_type, time, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap object) {
                // arg1 carries the page asked for, arg2 is 1 for a refresh, and obj is the row
                // list under data.
                handler.sendMessage(handler.obtainMessage(0, asked, refresh ? 1 : 0, object.get("data")));
            }

            @Override
            public void fail(HashMap object) {
                // Tagged the same way as success; String.valueOf turns a missing msg into the text
                // "null".
                handler.sendMessage(handler.obtainMessage(1, asked, refresh ? 1 : 0, String.valueOf(object.get("msg"))));
            }
        }, this));
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // An answer overtaken by a newer request is dropped.
                if (msg.arg1 != page) {
                    // Example: page 3 is pending when searchFromTime sets page to 1; the page 3
                    // answer arrives with arg1 3, which differs from 1, so it is ignored.
                    return false;
                }
                // what 1 is a failure. page goes back one so the next load-more asks for the same
                // page again; for example, a failed page 3 leaves page at 2 and the retry asks for
                // 3.
                if (msg.what == 1) {
                    page = msg.arg1 - 1;
                    // A failed reload leaves no rows of the old filter behind.
                    if (msg.arg2 == 1) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (loadMoreEnabled != null) {
                        loadMoreEnabled.setLoadFailed(true);
                    }
                    ToastUtils.showCenter(getContext(), (String) msg.obj);
                    return false;
                }
                ArrayList<HashMap> pageList = (ArrayList<HashMap>) msg.obj;
                if (msg.arg2 == 1) {
                    list.clear();
                }
                // With nothing shown and nothing new, the empty view replaces the list. A
                // refreshed empty answer always ends here, because the list was just cleared.
                if (list.size() == 0 && pageList.size() == 0) {
                    nomessage_layout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    return false;
                }
                nomessage_layout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                // Only a load-more reaches this point, since a refresh with no rows took the
                // branch above. An empty page marks the end and stops further load-more calls.
                if (pageList.size() == 0) {
                    loadMoreAdapter.setLoadMoreEnabled(false);
                    return false;
                }
                list.addAll(pageList);
                // A refresh turns load-more back on, because an earlier filter may have reached
                // its end and disabled it.
                if (msg.arg2 == 1) {
                    loadMoreAdapter.setLoadMoreEnabled(true);
                }
                adapter.notifyDataSetChanged();
                return false;
            }
        });
    }

    private void initListView() {
        // OrderAdapter holds the same list object, so changes made in the handler show after
        // notifyDataSetChanged.
        adapter = new OrderAdapter(list);
        listView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        listView.setAdapter(adapter);
        // Wraps the adapter with footer, end and failure rows and attaches the wrapper to
        // listView; its listener drives the paging.
        loadMoreAdapter = LoadMoreWrapper.with(adapter)
                .setFooterView(R.layout.more_items_layout)
                .setNoMoreView(R.layout.item_load_complete)
                .setLoadFailedView(R.layout.item_load_failed)
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        // The footer's loading image uses server-provided bytes from ImageUtils
                        // when present, and otherwise the bundled loading_dialog drawable.
                        GifImageView img = loadMoreAdapter.mFooterView.findViewById(R.id.more_img);
                        byte[] result = ImageUtils.getLoading_img(getContext());
                        if (result != null) {
                            Glide.with(OrderListFragment.this).load(result).into(img);
                        } else {
                            Glide.with(OrderListFragment.this).load(R.drawable.loading_dialog).into(img);
                        }
                        if (img != null)
                            img.startAnimation();
                        loadMoreEnabled = enabled;
                        // Asks for the next page with the filters last set; the rows are appended
                        // rather than replacing the list.
                        initData(page + 1, time, order_type, false);
                    }
                })
                .into(listView);
    }

    /**
     * Static, so it holds no reference to the fragment. It reads the map keys title, shop_name,
     * price, commission, status and time.
     */
    private static class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<HashMap> list;

        OrderAdapter(ArrayList<HashMap> list) {
            this.list = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract; the views
            // are looked up again on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.orderlistfragment_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HashMap map = list.get(position);
            View v = holder.itemView;
            // Status "1" reads as settled and "0" as paid. Any other value reads as invalid,
            // including a missing key, which String.valueOf turns into "null".
            String status = String.valueOf(map.get("status"));
            ((TextView) v.findViewById(R.id.order_title)).setText(String.valueOf(map.get("title")));
            ((TextView) v.findViewById(R.id.order_shop)).setText(String.valueOf(map.get("shop_name")));
            ((TextView) v.findViewById(R.id.order_price)).setText("付款金额 ¥" + map.get("price"));
            ((TextView) v.findViewById(R.id.order_commission)).setText("预估佣金 ¥" + map.get("commission"));
            ((TextView) v.findViewById(R.id.order_status)).setText("1".equals(status) ? "已结算" : "0".equals(status) ? "已付款" : "已失效");
            ((TextView) v.findViewById(R.id.order_time)).setText("下单时间 " + map.get("time"));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
