/*
 * Shows the user's equity center: a header with avatar, level and growth progress, and a pager
 * with one tab per equity section. A request through MySelfService posts its result to a
 * main-thread Handler. The Handler fills the header, rebuilds the pages and maps each new page
 * fragment to its section data. Child-fragment lifecycle callbacks then apply that data whenever a
 * page's view is created, so pages rebuilt by the state adapter are filled again. Pull-to-refresh
 * repeats the same request and is enabled only while the app bar is fully expanded.
 */
package com.by.yuquan.app.myselft.equity.v2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.ViewPagerStateAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 权益中心
 */
public class EquityCenterFragment extends BaseFragment {
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayoutHorizontal swiperefreshlayout;
    @BindView(R.id.titleBarLayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.user_logo)
    RoundImageView user_logo;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.iv_leve_img)
    ImageView iv_leve_img;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.uplevel_des)
    TextView uplevel_des;
    @BindView(R.id.level_btn)
    TextView level_btn;
    @BindView(R.id.level_btn_layout)
    LinearLayout level_btn_layout;
    @BindView(R.id.equity_goodlist_tablayout)
    SlidingTabLayout smartTabLayoutRecyclerView;
    @BindView(R.id.goodlist_title_layout)
    LinearLayout goodlist_title_layout;
    @BindView(R.id.growup_layout)
    LinearLayout growup_layout;
    @BindView(R.id.user_growup_progressbar)
    ProgressBar user_growup_progressbar;
    @BindView(R.id.user_growup_value)
    TextView user_growup_value;
    @BindView(R.id.gotoTop_btn)
    FloatingActionButton floatingactionbutton;
    @BindView(R.id.equitycentertop_layout)
    RelativeLayout equitycentertop_layout;
    @BindView(R.id.equity_coordinatorlayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.equity_pager)
    ViewPager equity_pager;

    /**
     * Created in initHandler before any request is sent, because the load callbacks post to it.
     */
    private Handler handler;
    /**
     * Pages in pager order, so the pager's current item index picks its fragment; replaced on each
     * successful load.
     */
    private ArrayList<EquityContentFragment> fragments = new ArrayList<>();
    /** Each page's section, applied whenever the page's view is made. */
    private final HashMap<Fragment, HashMap> sections = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.equitycenterfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handler must exist before initData runs, since the request's callbacks post to it.
        initHandler();
        initView();
        initData();
    }

    private void initView() {
        setTitleName("权益中心");
        // A refresh reruns the full load, which rebuilds the header and every page.
        swiperefreshlayout.setOnRefreshListener(this::initData);
        appbarlayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (bar, offset) -> {
            // Offset 0 means the app bar is fully expanded; refreshing is disabled at any other
            // offset, so a pull only refreshes from the top.
            if (swiperefreshlayout != null) swiperefreshlayout.setEnabled(offset == 0);
        });
        // Not recursive (false), so only this fragment's direct child fragments are seen; a
        // fragment without an entry in sections is left alone.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                HashMap section = sections.get(f);
                if (section != null) {
                    showSection((EquityContentFragment) f, section);
                }
            }
        }, false);
    }

    /**
     * Called from onFragmentViewCreated, so the page's view exists when these setters run.
     */
    private void showSection(EquityContentFragment fragment, HashMap section) {
        fragment.setEquityTitle(String.valueOf(section.get("title")));
        fragment.updateView((ArrayList) section.get("items"));
        String more = String.valueOf(section.get("more_url"));
        // String.valueOf turns a missing or null more_url into "null", so that text counts as no
        // link. For example, more_url "equity/more" gives BASE_HTML_URL + "equity/more" and a
        // visible more button; a missing key gives an empty URL and GONE.
        boolean hasMore = !TextUtils.isEmpty(more) && !"null".equals(more);
        fragment.setDiyMorePageUrl(hasMore ? Url.getInstance().BASE_HTML_URL + more : "");
        fragment.setMoreEquityVisibility(hasMore ? View.VISIBLE : View.GONE);
    }

    private void initData() {
        MySelfService.getInstance(getContext()).equityCenter(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                // Success posts the response's data map as what 0; failure posts the message text
                // as what 1.
                handler.sendMessage(handler.obtainMessage(0, map.get("data")));
            }

            @Override
            public void fail(HashMap map) {
                handler.sendMessage(handler.obtainMessage(1, String.valueOf(map.get("msg"))));
            }
        }, this));
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // A null bound view means the view is gone, because ButterKnife unbinding clears
                // bound fields; a late reply is then dropped without touching views.
                if (swiperefreshlayout == null) {
                    return false;
                }
                // Stops the spinner on both success and failure.
                swiperefreshlayout.setRefreshing(false);
                switch (msg.what) {
                    case 0:
                        HashMap data = (HashMap) msg.obj;
                        Glide.with(EquityCenterFragment.this).load(String.valueOf(data.get("avatar")))
                                .apply(new RequestOptions().error(R.mipmap.fans_default_avatar)).into(user_logo);
                        Glide.with(EquityCenterFragment.this).load(String.valueOf(data.get("level_icon")))
                                .apply(new RequestOptions().error(R.mipmap.equity_level_icon)).into(iv_leve_img);
                        userName.setText(String.valueOf(data.get("nickname")));
                        tv_level.setText(String.valueOf(data.get("level_name")));
                        uplevel_des.setText(String.valueOf(data.get("uplevel_des")));
                        level_btn.setText(String.valueOf(data.get("level_btn")));
                        // growth and growth_max must be integer text; a missing key ("null") or a
                        // decimal such as "12.0" makes parseInt throw. For growth 30 and
                        // growth_max 100, the bar fills 30 of 100 and the label reads 成长值 30/100.
                        int growth = Integer.parseInt(String.valueOf(data.get("growth")));
                        int max = Integer.parseInt(String.valueOf(data.get("growth_max")));
                        user_growup_progressbar.setMax(max);
                        user_growup_progressbar.setProgress(growth);
                        user_growup_value.setText("成长值 " + growth + "/" + max);
                        // Each load creates new page fragments, and sections is keyed by fragment
                        // instance, so old entries could never match again and are dropped.
                        sections.clear();
                        fragments = new ArrayList<>();
                        ArrayList<String> titles = new ArrayList<>();
                        // Each element is a section map read for title, items and more_url. Its
                        // title becomes the tab text, and the whole map is applied later by
                        // showSection.
                        for (Object o : (ArrayList) data.get("sections")) {
                            EquityContentFragment fragment = new EquityContentFragment();
                            sections.put(fragment, (HashMap) o);
                            fragments.add(fragment);
                            titles.add(String.valueOf(((HashMap) o).get("title")));
                        }
                        // A new adapter over the new lists replaces the old pages, and the tab
                        // strip is rebound so its tabs match them.
                        equity_pager.setAdapter(new ViewPagerStateAdapter(getChildFragmentManager(), getContext(), fragments, titles));
                        smartTabLayoutRecyclerView.setViewPager(equity_pager);
                        break;
                    case 1:
                        ToastUtils.showCenter(getContext(), String.valueOf(msg.obj));
                        break;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.level_btn_layout)
    public void onViewClick(View v) {
        // Proceeds only when ClickUtils.isFastClick returns true; otherwise the tap is ignored.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(getContext(), AutoWebViewActivity1.class);
        intent.putExtra("url", Url.getInstance().BASE_HTML_URL + Url.getInstance().H5_EQUITY_UPGRADE);
        startActivity(intent);
    }

    @OnClick(R.id.gotoTop_btn)
    public void gotoViewTop(View v) {
        appbarlayout.setExpanded(true);
        // Skips the scroll when there are no pages yet or the current page has not created its
        // view. Otherwise its root view scrolls back to 0,0 while the bar expands.
        if (!fragments.isEmpty() && fragments.get(equity_pager.getCurrentItem()).mView != null) {
            fragments.get(equity_pager.getCurrentItem()).mView.scrollTo(0, 0);
        }
    }
}
