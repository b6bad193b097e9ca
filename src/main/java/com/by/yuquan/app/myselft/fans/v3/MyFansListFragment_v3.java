/*
 * Shows the user's fans with counts for all, direct and indirect fans. The list is filtered by
 * type, keyword, sort, index and level, paged by a load-more footer, and refreshed by swipe. Every
 * filter change goes through reload, which raises generation, clears the list and re-enables the
 * footer so it requests page 1 again. Each service call gets a listener that posts to one handler:
 * what 0 is a list page, 1 the sort options, 2 the referrer, 3 a failure toast, 4 a failed list
 * page. List answers carry in arg1 the generation they were requested under, and the handler drops
 * any that no longer match, so a slow answer for an old filter does not mix into the new list.
 */
package com.by.yuquan.app.myselft.fans.v3;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.home.search.SortModel;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * 我的粉丝
 */
public class MyFansListFragment_v3 extends BaseFragment {
    @BindView(R.id.fans_listview)
    RecyclerView fans_listview;
    @BindView(R.id.titlebar_layout)
    LinearLayout titlebarLayout;
    @BindView(R.id.titlebar_back_icon)
    ImageView titlebar_back_icon;
    @BindView(R.id.titleBar_title)
    TextView titleBar_title;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayoutHorizontal swiperefreshlayout;
    @BindView(R.id.titleBarLayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.search_fans_tishi_layout)
    LinearLayout search_fans_tishi_layout;
    @BindView(R.id.fans_user_info_layout)
    LinearLayout fans_user_info_layout;
    @BindView(R.id.user_logo_layout)
    RelativeLayout user_logo_layout;
    @BindView(R.id.myfans_all)
    TextView myfans_all;
    @BindView(R.id.myfans_zhitui)
    TextView myfans_zhitui;
    @BindView(R.id.myfans_jiantui)
    TextView myfans_jiantui;
    @BindView(R.id.search_value_edt)
    EditText search_value_edt;
    @BindView(R.id.iv_nodata_logo)
    ImageView ivNodataLogo;
    @BindView(R.id.tv_nodata_txt)
    TextView tvNodataTxt;
    @BindView(R.id.nodata_layout)
    LinearLayout nodataLayout;
    @BindView(R.id.riv_img)
    RoundImageView userLogo;
    @BindView(R.id.fanstop_layout)
    RelativeLayout fanstop_layout;
    @BindView(R.id.root_layout)
    RelativeLayout root_layout;
    @BindView(R.id.recentcontactsfragment_layout)
    FrameLayout recentcontactsfragment_layout;

    /**
     * Child fragment whose sort clicks set sort, index and level; it receives its options from
     * message 1.
     */
    SearchFansViewFragment searchFansViewFragment;
    private MyFansAdapter adapter;
    /**
     * The same instance is held by the adapter; rows are appended here and the adapter is
     * notified.
     */
    private ArrayList<HashMap> list = new ArrayList<>();
    private Handler handler;
    /**
     * Null until the footer's first onLoadMore, which is why reload checks it.
     */
    private LoadMoreAdapter.Enabled loadMoreEnabled;
    /** 0 all, 1 direct, 2 indirect. */
    private int type = 0;
    /**
     * Trimmed search text, set only by the search button and sent as is.
     */
    private String keyword = "";
    /**
     * sort, index and level are set only by the sort view's clicks and take effect on the next
     * reload.
     */
    private int sort = 1;
    private int index = 0;
    private int level = 0;
    /**
     * Last list page requested; reload resets it to 0, so the footer's pre-increment asks for page
     * 1.
     */
    private int page = 0;
    /** Raised by each reload; answers of an earlier one are dropped. */
    private int generation = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.myfanslistfragment_v3_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handler is built before initView wires the footer and before initSorts sends a
        // request, so every answer finds it set.
        initHandler();
        initView();
        initSorts();
    }

    private void initView() {
        setTitleName("我的粉丝");
        titlebar_back_icon.setOnClickListener(v -> getActivity().finish());
        ivNodataLogo.setImageDrawable(ImageUtils.getNodata_img(getContext(), R.mipmap.no_msg_bg));
        if (!TextUtils.isEmpty(AppApplication.NODATA_TEXT) && !"null".equals(AppApplication.NODATA_TEXT))
            tvNodataTxt.setText(AppApplication.NODATA_TEXT);
        searchFansViewFragment = new SearchFansViewFragment();
        getChildFragmentManager().beginTransaction().add(R.id.recentcontactsfragment_layout, searchFansViewFragment).commit();
        searchFansViewFragment.setOnsortClickLister(new SearchFansViewFragment.OnsortClickLister() {
            @Override
            public void onclick(int sortType, int i) {
                // sortType 4 marks a level choice. onclick(4, 2) sets level 2 and keeps sort and
                // index, while onclick(3, 1) sets sort 3 and index 1; both reload.
                if (sortType == 4) {
                    level = i;
                } else {
                    sort = sortType;
                    index = i;
                }
                reload();
            }
        });
        swiperefreshlayout.setOnRefreshListener(this::reload);
        // Swipe refresh is enabled only while the app bar is fully expanded (offset 0). The null
        // check covers offset events that arrive after the views are unbound.
        appbarlayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (bar, offset) -> {
            if (swiperefreshlayout != null) swiperefreshlayout.setEnabled(offset == 0);
        });
        showType();
        adapter = new MyFansAdapter(getContext(), list);
        fans_listview.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        LoadMoreWrapper.with(adapter)
                .setFooterView(R.layout.more_items_layout)
                .setNoMoreView(R.layout.item_load_complete)
                .setLoadFailedView(R.layout.item_load_failed)
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        // The handle is kept so the handler can stop or fail the footer for this
                        // request.
                        loadMoreEnabled = enabled;
                        initData(++page);
                    }
                })
                .into(fans_listview);
    }

    private void showType() {
        // The order of this array matches the type values 0, 1 and 2, so the count at index type
        // is highlighted.
        TextView[] counts = {myfans_all, myfans_zhitui, myfans_jiantui};
        for (int i = 0; i < counts.length; i++) {
            counts[i].setTextColor(ColorUtil.formatColor(i == type ? "#D92121" : "#FF333333"));
        }
    }

    /** Empties the list; its footer then asks for page 1 again. */
    private void reload() {
        // Raising generation makes the handler drop answers to requests sent before this point.
        generation++;
        page = 0;
        list.clear();
        nodataLayout.setVisibility(View.GONE);
        fans_listview.setVisibility(View.VISIBLE);
        // Clears the failed state and turns load-more back on, undoing what messages 0 and 4 may
        // have set.
        if (loadMoreEnabled != null) {
            loadMoreEnabled.setLoadFailed(false);
            loadMoreEnabled.setLoadMoreEnabled(true);
        }
        // Shows the emptied list at once; the next page arrives through the footer.
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.all_fan, R.id.zhishu_fans_layout, R.id.jiantui_fans_layout, R.id.look_myreferrer_layout, R.id.seach_fans_btn})
    public void onViewClickLister(View v) {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.all_fan:
            case R.id.zhishu_fans_layout:
            case R.id.jiantui_fans_layout:
                // all_fan gives type 0, zhishu_fans_layout 1, and jiantui_fans_layout 2.
                type = v.getId() == R.id.all_fan ? 0 : v.getId() == R.id.zhishu_fans_layout ? 1 : 2;
                showType();
                reload();
                break;
            case R.id.seach_fans_btn:
                keyword = search_value_edt.getText().toString().trim();
                reload();
                break;
            case R.id.look_myreferrer_layout:
                // The referrer answer arrives as message 2; a failure arrives as 3 and is shown as
                // a toast.
                MySelfService.getInstance(getContext()).fansReferrer(listener(2, 0));
                break;
        }
    }

    /**
     * Success posts the data map under what. Failure posts the msg text under 4 for list requests
     * (what 0) and under 3 for the others. arg rides in arg1 either way, but only the list path
     * reads it.
     */
    private OnLoadLifefulListener<HashMap> listener(final int what, final int arg) {
        return new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                handler.sendMessage(handler.obtainMessage(what, arg, 0, map.get("data")));
            }

            @Override
            public void fail(HashMap map) {
                handler.sendMessage(handler.obtainMessage(what == 0 ? 4 : 3, arg, 0, String.valueOf(map.get("msg"))));
            }
        }, this);
    }

    private void initSorts() {
        MySelfService.getInstance(getContext()).fansSorts(listener(1, 0));
    }

    private void initData(int page) {
        this.page = page;
        // The generation current when the request is sent travels with it and is compared when the
        // answer arrives.
        MySelfService.getInstance(getContext()).fansList(type, keyword, sort, index, level, page, listener(0, generation));
    }

    /**
     * Builds SortModels from a list of names with true for the first and false for the rest,
     * because models.isEmpty() holds only before the first add. For example, ["a","b","c"] gives
     * (a,true), (b,false), (c,false).
     */
    private LinkedList<SortModel> sortModels(Object names) {
        LinkedList<SortModel> models = new LinkedList<>();
        for (Object name : (ArrayList) names) {
            models.add(new SortModel(String.valueOf(name), models.isEmpty()));
        }
        return models;
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // swiperefreshlayout is null once the views are no longer bound, and any message
                // arriving then is ignored.
                if (swiperefreshlayout == null) {
                    return false;
                }
                switch (msg.what) {
                    case 0:
                        // An answer to a request made before the last reload is dropped, along
                        // with its counts and avatar.
                        if (msg.arg1 != generation) break;
                        swiperefreshlayout.setRefreshing(false);
                        HashMap data = (HashMap) msg.obj;
                        // The counts and avatar are refreshed from every page answer, not only
                        // from the first.
                        myfans_all.setText(String.valueOf(data.get("all")));
                        myfans_zhitui.setText(String.valueOf(data.get("direct")));
                        myfans_jiantui.setText(String.valueOf(data.get("indirect")));
                        Glide.with(MyFansListFragment_v3.this).load(String.valueOf(data.get("avatar")))
                                .apply(new RequestOptions().error(R.mipmap.fans_default_avatar)).into(userLogo);
                        ArrayList<HashMap> pageList = (ArrayList<HashMap>) data.get("list");
                        // An empty first page swaps in the no-data panel; the check below then
                        // also turns off the footer.
                        if (page == 1 && pageList.size() == 0) {
                            nodataLayout.setVisibility(View.VISIBLE);
                            fans_listview.setVisibility(View.GONE);
                        }
                        // An empty page ends the paging; a non-empty page is appended and the
                        // whole list is redrawn.
                        if (pageList.size() == 0) {
                            loadMoreEnabled.setLoadMoreEnabled(false);
                        } else {
                            list.addAll(pageList);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case 1:
                        HashMap sorts = (HashMap) msg.obj;
                        // The sort and level names become the two option lists of the child sort
                        // view.
                        searchFansViewFragment.setSortAll(sortModels(sorts.get("sort")));
                        searchFansViewFragment.setSortLevels(sortModels(sorts.get("levels")));
                        break;
                    case 2:
                        HashMap referrer = (HashMap) msg.obj;
                        CommomDialog dialog = new CommomDialog(getContext(), R.style.dialog, "昵称：" + referrer.get("nickname")
                                + "\n手机号：" + referrer.get("mobile") + "\n微信号：" + referrer.get("wx_number"), null).setTitle("我的推荐人");
                        dialog.isShowCancel(View.GONE);
                        dialog.show();
                        break;
                    case 3:
                        ToastUtils.showCenter(getContext(), String.valueOf(msg.obj));
                        break;
                    case 4:
                        // Stale failures are ignored. A current failure steps page back, so the
                        // footer's retry asks for the same page.
                        if (msg.arg1 != generation) break;
                        page--;
                        swiperefreshlayout.setRefreshing(false);
                        loadMoreEnabled.setLoadFailed(true);
                        break;
                }
                return false;
            }
        });
    }
}
