/*
 * Shows team orders on four swipeable pages and lets the user filter them by shop type. Once the
 * activity exists, initViewPager builds one OrderListFragment per status tab, hooks the pages to
 * the tab strip and tracks the selected page. Tapping the filter row opens a popup listing order
 * types. Picking one stores the type on this fragment and in MyOrderMainActivity.ORDER_TYPE_INTO,
 * then reloads every page. searchFromTime passes a time query to whichever page is showing.
 */
package com.by.yuquan.app.myselft.myorder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.ViewPagerStateAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ScreenTools;

import java.util.ArrayList;
import java.util.HashMap;

public class MyTeamOrderFragment extends BaseFragment {

    @BindView(R.id.myteamorder_tablayout)
    public SlidingTabLayout myteamorder_tablayout;
    @BindView(R.id.myteamorder_viewpager)
    public ViewPager myteamorder_viewpager;
    @BindView(R.id.shaixuan_layout)
    public LinearLayout shaixuan_layout;
    /**
     * Index i here matches title i in list_Title and tab i in the strip; initViewPager rebuilds
     * both lists together.
     */
    private ArrayList<BaseFragment> fragmentList = new ArrayList<BaseFragment>();
    private ArrayList<String> list_Title = new ArrayList<>();
    private OrderTypeAdapter adapter;
    /**
     * Starts at 1 and is replaced by the id of the shop type picked in the popup.
     */
    public int order_type = 1;
    /**
     * A new window is created on each popup open, and the item listener dismisses whichever window
     * this field holds at that moment.
     */
    private PopupWindow popupWindow;
    /**
     * Inflated on the first open and reused afterwards, so the adapter, data and listener are set
     * up only once.
     */
    private View shopTypeView;
    /**
     * Updated by onPageSelected, and stays 0 until the user changes page.
     */
    private int currentPage = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.myteamorderfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        // super.onCreateView runs after mView and unbinder have been set.
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The pages are built here, after onCreateView has bound the view pager and tab strip.
        initViewPager();
    }

    private void initViewPager() {
        fragmentList = new ArrayList<BaseFragment>();
        list_Title = new ArrayList<>();
        // Insertion order fixes tab order, so positions 0 to 3 line up with the four titles added
        // below.
        fragmentList.add(0, new OrderListFragment(2, "all"));
        fragmentList.add(1, new OrderListFragment(2, "1"));
        fragmentList.add(2, new OrderListFragment(2, "0"));
        fragmentList.add(3, new OrderListFragment(2, "2"));
        list_Title.add(0, "全部");
        list_Title.add(1, "已结算");
        list_Title.add(2, "已付款");
        list_Title.add(3, "已失效");
        // The child fragment manager ties the pages to this fragment's lifecycle.
        myteamorder_viewpager.setAdapter(new ViewPagerStateAdapter(getChildFragmentManager(), getContext(), fragmentList, list_Title));
        myteamorder_tablayout.setViewPager(myteamorder_viewpager);
        myteamorder_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Applies the query to the page returned by getCurrentItem.
     */
    public void searchFromTime(String time) {
        // If this runs before initViewPager has filled the list, or the page is not an
        // OrderListFragment, the exception is swallowed and nothing is searched.
        try {
            OrderListFragment fragment = (OrderListFragment) fragmentList.get(myteamorder_viewpager.getCurrentItem());
            fragment.searchFromTime(time);
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.shaixuan_layout)
    public void shaixuanClickLister(View view) {
        // Returns without opening the popup unless ClickUtils.isFastClick() returns true.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        showShoppingType();
    }

    private ArrayList<HashMap> getOrderTypesData() {
        // Falls back to three fixed shop types with ids 1, 2 and 3 when the shared list is null or
        // empty. Otherwise it returns that shared list itself, not a copy.
        if (MyOrderMainActivity.ORDER_TYPES == null || MyOrderMainActivity.ORDER_TYPES.size() <= 0) {
            ArrayList<HashMap> orderTypes = new ArrayList<>();
            HashMap tmall = new HashMap();
            tmall.put("id", 1);
            tmall.put("name", "天猫");
            HashMap jingdong = new HashMap();
            jingdong.put("id", 2);
            jingdong.put("name", "京东");
            HashMap pinduoduo = new HashMap();
            pinduoduo.put("id", 3);
            pinduoduo.put("name", "拼多多");
            orderTypes.add(tmall);
            orderTypes.add(jingdong);
            orderTypes.add(pinduoduo);
            return orderTypes;
        } else {
            return MyOrderMainActivity.ORDER_TYPES;
        }
    }

    private void showShoppingType() {
        final OrderListFragment fragment = (OrderListFragment) fragmentList.get(currentPage);
        if (shopTypeView == null) {
            shopTypeView = View.inflate(getContext(), R.layout.popupwindow_shop_type_layout, null);
            LinearLayout layout = shopTypeView.findViewById(R.id.order_layout);
            RecyclerView recycleview_shoptype = shopTypeView.findViewById(R.id.oredtype_listview);
            recycleview_shoptype.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
            // Because data may be MyOrderMainActivity.ORDER_TYPES itself, the "ischecked" marks
            // written below land on that shared list.
            final ArrayList<HashMap> data = getOrderTypesData();
            adapter = new OrderTypeAdapter(getContext(), data);
            recycleview_shoptype.setAdapter(adapter);
            // Sizes the list box at 120 dp wide and 60 dp per type. With the three fallback types,
            // the height is 180 dp, which dip2px converts to pixels.
            layout.setLayoutParams(new LinearLayout.LayoutParams(ScreenTools.instance(getContext()).
                    dip2px(120), ScreenTools.instance(getContext()).
                    dip2px(data.size() * 60)));
            adapter.setOnorderTypeItemClickLister(new OrderTypeAdapter.OnorderTypeItemClickLister() {
                @Override
                public void onItemsClick(int position, int order_type, TextView textView) {
                    // Marks only the picked row with ischecked 1 and every other row with 0 before
                    // the adapter redraws.
                    for (int i = 0; i < data.size(); i++) {
                        if (i == position) {
                            data.get(i).put("ischecked", 1);
                        } else {
                            data.get(i).put("ischecked", 0);
                        }
                    }
                    textView.setTextColor(ColorUtil.formatColor("#FFFF5847"));
                    popupWindow.dismiss();
                    MyTeamOrderFragment.this.order_type = order_type;
                    MyOrderMainActivity.ORDER_TYPE_INTO = String.valueOf(order_type);
                    // Every page reloads with the new type, not only the visible one, so switching
                    // tabs afterwards shows filtered data.
                    for (int i = 0; i < fragmentList.size(); i++) {
                        ((OrderListFragment) fragmentList.get(i)).initData(1, "", MyTeamOrderFragment.this.order_type, true);
                    }
                    adapter.notifyDataSetChanged();
                }
            });

        }
        // Measuring with 0 for both specs (UNSPECIFIED) lets the view report its own size, which
        // then becomes the popup's width and height.
        shopTypeView.measure(0, 0);
        popupWindow = new PopupWindow(shopTypeView);
        popupWindow.setWidth(popupWindow.getContentView().getMeasuredWidth());
        popupWindow.setHeight(popupWindow.getContentView().getMeasuredHeight());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The popup is anchored just below the filter row.
        popupWindow.showAsDropDown(shaixuan_layout);
    }

}
