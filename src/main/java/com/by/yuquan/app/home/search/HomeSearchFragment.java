/*
 * Search results screen: finds goods for a keyword, sorts them by the sort bar and loads them page
 * by page into a list or a two-column grid. Only the load-more listener requests goods: it raises
 * page and calls initData, and the service callbacks post to a handler on the main thread as what
 * 0 (a page), 1 (a failure) or 2 (sort options). Changing the keyword, sort or pull-to-refresh
 * calls reload, which clears the list, page counter and load-more state so the next load asks for
 * page 1 again. Service callbacks are wrapped with this fragment as owner, so they are dropped
 * once it is gone.
 */
package com.by.yuquan.app.home.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.shopinfo.ShopBaseActivity;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * 商品搜索: the goods found for the keyword (argument "keyword"), sorted by the sort bar, paged,
 * shown as a list or a grid.
 */
public class HomeSearchFragment extends BaseFragment {
    /**
     * Views below are bound by ButterKnife in onCreateView and released through BaseFragment's
     * unbinder in onDestroyView.
     */
    @BindView(R.id.titleBar_back)
    public LinearLayout titleBar_back;
    @BindView(R.id.title_left)
    public TextView title_left;
    @BindView(R.id.search_edit)
    public EditText search_edit;
    @BindView(R.id.search_quxiao_btn)
    public LinearLayout search_quxiao_btn;
    @BindView(R.id.search_submit_text)
    public TextView search_submit_text;
    @BindView(R.id.title_center)
    public TextView title_center;
    @BindView(R.id.search_layout)
    public RelativeLayout search_layout;
    @BindView(R.id.search_result_zh_text)
    public TextView search_result_zh_text;
    @BindView(R.id.search_result_yjbl_txt)
    public TextView search_result_yjbl_txt;
    @BindView(R.id.search_result_qhj_txt)
    public TextView search_result_qhj_txt;
    @BindView(R.id.search_result_xl_txt)
    public TextView search_result_xl_txt;
    @BindView(R.id.search_result_zh_img)
    public ImageView search_result_zh_img;
    @BindView(R.id.search_result_chenged_img)
    public ImageView search_result_chenged_img;
    @BindView(R.id.yongjin_1)
    public ImageView yongjin_1;
    @BindView(R.id.yongjin_2)
    public ImageView yongjin_2;
    @BindView(R.id.youhuiquan_1)
    public ImageView youhuiquan_1;
    @BindView(R.id.youhuiquan_2)
    public ImageView youhuiquan_2;
    @BindView(R.id.xiaoliang_1)
    public ImageView xiaoliang_1;
    @BindView(R.id.xiaoliang_2)
    public ImageView xiaoliang_2;
    @BindView(R.id.search_result_chenged_layout)
    public LinearLayout search_result_chenged_layout;
    @BindView(R.id.paixu_layout_2)
    public LinearLayout paixu_layout_2;
    @BindView(R.id.search_result_zh_layout)
    public LinearLayout search_result_zh_layout;
    @BindView(R.id.search_result_yjbl_layout)
    public LinearLayout search_result_yjbl_layout;
    @BindView(R.id.search_result_qhj_layout)
    public LinearLayout search_result_qhj_layout;
    @BindView(R.id.search_result_xl_layout)
    public LinearLayout search_result_xl_layout;
    @BindView(R.id.swiperefreshlayout)
    public SwipeRefreshLayoutHorizontal swiperefreshlayout;
    @BindView(R.id.nomessage_layout)
    public LinearLayout nomessage_layout;
    @BindView(R.id.nomessage_txt)
    public TextView nomessage_txt;
    @BindView(R.id.nomessage_logo)
    public ImageView nomessage_logo;
    @BindView(R.id.coordinatorlayout)
    public CoordinatorLayout coordinatorLayout;
    @BindView(R.id.search_content)
    public LinearLayout search_content;
    @BindView(R.id.top_bg_layout)
    public View top_bg_layout;
    @BindView(R.id.iv_title_back)
    public ImageView iv_title_back;
    @BindView(R.id.right_search_img)
    public ImageView right_search_img;
    @BindView(R.id.search_result_listview)
    public RecyclerView search_result_listview;

    /**
     * Created in onViewCreated without a looper argument, so it uses the main looper and every
     * message is handled on the main thread.
     */
    private Handler handler;
    /**
     * The goods shown; SearchAdapter reads it by position and the grid span lookup compares
     * against its size.
     */
    private final ArrayList<HashMap> list = new ArrayList<>();
    /**
     * Sort options from the server, in the same order as the popup rows, so a popup index picks
     * the matching entry.
     */
    private final ArrayList<HashMap> sorts = new ArrayList<>();
    /**
     * Null until the sort options arrive; taps on the default sort column do nothing until then.
     */
    private AutoPopupCheckboxView zonghe_MiddlePopup;
    private String keyword = "";
    /** The server's sort: "" for the default, else field_asc / field_desc. */
    private String sort = "";
    /**
     * Last page requested; it starts at 0 so the first onLoadMore asks for page 1.
     */
    private int page = 0;
    /**
     * True for the two-column grid; onBindViewHolder reads it on every bind.
     */
    private boolean grid;
    private SearchAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * Handed over by the wrapper in onLoadMore; it is set before initData ever runs, so handler
     * cases 0 and 1 always find it.
     */
    private LoadMoreAdapter.Enabled loadMoreEnabled;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.homesearchfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handler must exist before any service call below can post a result to it.
        initHandler();
        if (getArguments() != null && getArguments().getString("keyword") != null) {
            keyword = getArguments().getString("keyword");
        }
        search_edit.setText(keyword);
        nomessage_logo.setImageDrawable(ImageUtils.getNodata_img(getContext(), R.mipmap.no_msg_bg));
        // The shared no-data text replaces the layout's own only when it is non-empty and not the
        // text "null".
        if (!TextUtils.isEmpty(AppApplication.NODATA_TEXT) && !"null".equals(AppApplication.NODATA_TEXT))
            nomessage_txt.setText(AppApplication.NODATA_TEXT);
        View.OnClickListener sortClick = this::onSortClick;
        search_result_zh_layout.setOnClickListener(sortClick);
        search_result_yjbl_layout.setOnClickListener(sortClick);
        search_result_qhj_layout.setOnClickListener(sortClick);
        search_result_xl_layout.setOnClickListener(sortClick);
        search_result_chenged_layout.setOnClickListener(sortClick);
        swiperefreshlayout.setOnRefreshListener(this::reload);
        // With an empty keyword the results area stays hidden until a search is made.
        swiperefreshlayout.setVisibility(keyword.isEmpty() ? View.GONE : View.VISIBLE);
        initListView();
        // Sort options are requested once per view; case 2 of the handler builds the popup from
        // them.
        MySelfService.getInstance(getContext()).search_sorts(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                // data is cast to a list of maps in case 2, which reads each entry's name and sort
                // values.
                handler.obtainMessage(2, map.get("data")).sendToTarget();
            }

            @Override
            public void fail(HashMap map) {
            }
        }, this));
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        showPage(msg.arg1, (ArrayList<HashMap>) msg.obj);
                        break;
                    case 1:
                        // Rolls the counter back so the next load-more asks for the failed page
                        // again; for example, page 3 fails, page becomes 2, and the next ++page
                        // asks for 3.
                        page = msg.arg1 - 1;
                        swiperefreshlayout.setRefreshing(false);
                        loadMoreEnabled.setLoadFailed(true);
                        ToastUtils.showCenter(getContext(), (String) msg.obj);
                        break;
                    case 2:
                        initSorts((ArrayList<HashMap>) msg.obj);
                        break;
                }
                // Returning false lets the Handler also run its own handleMessage, which does
                // nothing for a plain Handler.
                return false;
            }
        });
    }

    private void showPage(int page, ArrayList<HashMap> pageList) {
        // Page 1 replaces the list and chooses between the list and the no-data view.
        if (page == 1) {
            swiperefreshlayout.setRefreshing(false);
            list.clear();
            boolean empty = pageList.size() == 0;
            nomessage_layout.setVisibility(empty ? View.VISIBLE : View.GONE);
            search_result_listview.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
        // An empty page ends paging by turning load-more off; only reload turns it back on. An
        // empty page 1 therefore shows the no-data view with nothing more to load.
        if (pageList.size() == 0) {
            loadMoreEnabled.setLoadMoreEnabled(false);
            return;
        }
        list.addAll(pageList);
        adapter.notifyDataSetChanged();
    }

    private void initSorts(ArrayList<HashMap> data) {
        sorts.clear();
        sorts.addAll(data);
        LinkedList<SortModel> models = new LinkedList<>();
        for (int i = 0; i < sorts.size(); i++) {
            // The first option starts checked.
            models.add(new SortModel(String.valueOf(sorts.get(i).get("name")), i == 0));
        }
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The popup is as wide as the screen; the screen height is passed in, but the popup wraps
        // its rows.
        zonghe_MiddlePopup = new AutoPopupCheckboxView(getContext(), dm.widthPixels, dm.heightPixels, models);
        // When the popup closes, the default column's arrow goes back to the up image.
        zonghe_MiddlePopup.setOnDismissListener(() -> search_result_zh_img.setBackgroundResource(R.mipmap.searchresultctrl_uporange));
        zonghe_MiddlePopup.setClickListener(i -> {
            zonghe_MiddlePopup.dismiss();
            // The column sorts lose their highlight, and the chosen option's name becomes the
            // label of the default sort column.
            resetSortBar();
            search_result_zh_text.setText(String.valueOf(sorts.get(i).get("name")));
            search_result_zh_text.setTextColor(ColorUtil.formatColor("#D92121"));
            // The chosen option's sort value is sent to the server exactly as it came.
            sort = String.valueOf(sorts.get(i).get("sort"));
            reload();
        });
    }

    private void initListView() {
        adapter = new SearchAdapter();
        // The list layout manager is the one that catches RecyclerView's index errors during
        // layout.
        search_result_listview.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        loadMoreAdapter = LoadMoreWrapper.with(adapter)
                .setFooterView(R.layout.more_items_layout)
                .setNoMoreView(R.layout.item_load_complete)
                .setLoadFailedView(R.layout.item_load_failed)
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        // Kept so the handler can later mark this load as failed or turn paging
                        // off.
                        loadMoreEnabled = enabled;
                        // Pre-increment: from 0 the first request is page 1, and each later
                        // request asks for the next page.
                        initData(++page);
                    }
                })
                .into(search_result_listview);
    }

    private void initData(final int page) {
        MySelfService.getInstance(getContext()).search_goods(keyword, sort, page, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                // arg1 carries the requested page, so the handler knows whether it is page 1 and,
                // on failure, which page to roll back to.
                handler.obtainMessage(0, page, 0, map.get("data")).sendToTarget();
            }

            @Override
            public void fail(HashMap map) {
                handler.obtainMessage(1, page, 0, String.valueOf(map.get("msg"))).sendToTarget();
            }
        }, this));
    }

    /** Asks again from page 1 with the keyword and sort now chosen. */
    private void reload() {
        // Reset to 0 so the next onLoadMore asks for page 1; no request is sent from here.
        page = 0;
        list.clear();
        swiperefreshlayout.setVisibility(keyword.isEmpty() ? View.GONE : View.VISIBLE);
        nomessage_layout.setVisibility(View.GONE);
        search_result_listview.setVisibility(View.VISIBLE);
        // Null until the wrapper has called onLoadMore for the first time.
        if (loadMoreEnabled != null) {
            loadMoreEnabled.setLoadFailed(false);
            loadMoreEnabled.setLoadMoreEnabled(true);
        }
        // Tells the adapter so the emptied list shows at once.
        adapter.notifyDataSetChanged();
    }

    /**
     * Tapping the edit text or the search button both run the search with the edit text's current
     * text.
     */
    @OnClick({R.id.search_edit, R.id.search_quxiao_btn})
    public void onSearchClick() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        String text = search_edit.getText().toString().trim();
        // An empty or blank entry leaves the keyword and results unchanged.
        if (text.isEmpty()) {
            ToastUtils.showCenter(getContext(), "请输入搜索关键词");
            return;
        }
        keyword = text;
        reload();
    }

    @OnClick(R.id.titleBar_back)
    public void back() {
        getActivity().finish();
    }

    /**
     * Greys all four labels and every column arrow; the default column's arrow is left alone
     * because the popup's dismiss listener sets it.
     */
    private void resetSortBar() {
        for (TextView txt : new TextView[]{search_result_zh_text, search_result_yjbl_txt, search_result_qhj_txt, search_result_xl_txt}) {
            txt.setTextColor(ColorUtil.formatColor("#FF666666"));
        }
        for (ImageView up : new ImageView[]{yongjin_1, youhuiquan_1, xiaoliang_1}) {
            up.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
        }
        for (ImageView down : new ImageView[]{yongjin_2, youhuiquan_2, xiaoliang_2}) {
            down.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
        }
    }

    /** A column's first tap sorts descending, the next ascending, and so on. */
    private void toggle(LinearLayout layout, ImageView up, ImageView down, TextView txt, String field) {
        // Read before the tags are cleared below, because layout is one of the three cleared
        // layouts.
        boolean desc = !"1".equals(layout.getTag());
        resetSortBar();
        // The other columns lose their tags, so the next tap on any of them starts again at
        // descending.
        search_result_yjbl_layout.setTag(null);
        search_result_qhj_layout.setTag(null);
        search_result_xl_layout.setTag(null);
        layout.setTag(desc ? "1" : "0");
        if (desc) {
            down.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
        } else {
            up.setBackgroundResource(R.mipmap.searchresultctrl_uporange);
        }
        txt.setTextColor(ColorUtil.formatColor("#D92121"));
        // For example "volume" gives "volume_desc" on the first tap and "volume_asc" on the
        // second.
        sort = field + (desc ? "_desc" : "_asc");
        reload();
    }

    public void onSortClick(View view) {
        switch (view.getId()) {
            case R.id.search_result_zh_layout:
                // Opens only when the options have loaded, the popup is not already showing and
                // there is at least one option.
                if (zonghe_MiddlePopup != null && !zonghe_MiddlePopup.isShowing() && zonghe_MiddlePopup.isSwitch()) {
                    search_result_zh_img.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
                    // Drops down below the sort bar so the options open under it.
                    zonghe_MiddlePopup.show(paixu_layout_2);
                }
                break;
            case R.id.search_result_yjbl_layout:
                toggle(search_result_yjbl_layout, yongjin_1, yongjin_2, search_result_yjbl_txt, "commission_rate");
                break;
            case R.id.search_result_qhj_layout:
                toggle(search_result_qhj_layout, youhuiquan_1, youhuiquan_2, search_result_qhj_txt, "final_price");
                break;
            case R.id.search_result_xl_layout:
                toggle(search_result_xl_layout, xiaoliang_1, xiaoliang_2, search_result_xl_txt, "volume");
                break;
            case R.id.search_result_chenged_layout:
                grid = !grid;
                search_result_chenged_img.setImageResource(grid ? R.mipmap.search_result_grid : R.mipmap.search_result_list);
                if (grid) {
                    GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
                    manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // Position list.size() is one past the last goods item and takes both
                            // columns; each goods item takes one. With 10 goods, positions 0 to 9
                            // fill five rows of two and position 10 gets a row to itself.
                            return position == list.size() ? 2 : 1;
                        }
                    });
                    search_result_listview.setLayoutManager(manager);
                } else {
                    search_result_listview.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
                }
                // Rebinding through the wrapper makes rows already on screen take the new
                // orientation and image size.
                loadMoreAdapter.notifyDataSetChanged();
                break;
        }
    }

    class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.homesearchadapter_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final HashMap map = list.get(position);
            View item = holder.itemView;
            ((LinearLayout) item).setOrientation(grid ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            ImageView img = item.findViewById(R.id.search_item_img);
            // 160dp high and full width in the grid, a 110dp square in the list; at density 3 that
            // is 480px or 330px.
            int size = (int) (getResources().getDisplayMetrics().density * (grid ? 160 : 110));
            img.setLayoutParams(new LinearLayout.LayoutParams(grid ? ViewGroup.LayoutParams.MATCH_PARENT : size, size));
            String pic = String.valueOf(map.get("pic"));
            // A picture path not starting with "http" is joined to BASEURL; for example
            // "/img/a.jpg" becomes BASEURL followed by "/img/a.jpg".
            Glide.with(HomeSearchFragment.this).load(pic.startsWith("http") ? pic : Url.getInstance().BASEURL + pic).into(img);
            ((TextView) item.findViewById(R.id.search_item_title)).setText(String.valueOf(map.get("title")));
            ((TextView) item.findViewById(R.id.search_item_price)).setText("券后 ¥" + map.get("final_price"));
            ((TextView) item.findViewById(R.id.search_item_coupon)).setText(((HashMap) map.get("coupon")).get("amount") + "元券");
            ((TextView) item.findViewById(R.id.search_item_commission)).setText("预估赚 ¥" + map.get("commission"));
            ((TextView) item.findViewById(R.id.search_item_volume)).setText("已售" + map.get("volume"));
            item.setOnClickListener(v -> {
                int type = Integer.parseInt(String.valueOf(map.get("type")));
                // Type 11 or 12 opens the Taobao detail screen, 21 the JingDong one, and any other
                // type ShopBaseActivity; the id and the int type go along as extras.
                Class<?> screen = type == 11 || type == 12 ? ShopTaobaoInfoactivity.class
                        : type == 21 ? ShopJingDongInfoactivity.class : ShopBaseActivity.class;
                startActivity(new Intent(getContext(), screen).putExtra("id", String.valueOf(map.get("id"))).putExtra("type", type));
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
