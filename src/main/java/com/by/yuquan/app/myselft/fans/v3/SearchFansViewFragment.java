/*
 * Shows a bar of four sort options and reports the user's choice through OnsortClickLister as a
 * pair (sortType, index). Two options open list popups, which setSortAll and setSortLevels build.
 * The other two flip between two directions, and the current direction is kept in the layout's
 * view tag. onCreateView must run first so the views are bound. The setters must run while the
 * fragment is attached, and until they do, taps on the popup options do nothing. Each option keeps
 * its own arrow icons and text colour, and tapping one toggle resets the other toggle's icons.
 */
package com.by.yuquan.app.myselft.fans.v3;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.home.search.AutoPopupCheckboxView;
import com.by.yuquan.app.home.search.SortModel;
import com.by.yuquan.base.ColorUtil;

import java.util.LinkedList;

/**
 * 我的粉丝排序分类布局
 */
public class SearchFansViewFragment extends BaseFragment {

    /**
     * Both start empty and are replaced wholesale by the setters, and nothing else in this class
     * reads them afterwards.
     */
    LinkedList<SortModel> sortAll = new LinkedList<>();
    LinkedList<SortModel> sortLevels = new LinkedList<>();

    /**
     * Anchor view passed to show() for both popups.
     */
    @BindView(R.id.sort_layout)
    LinearLayout sort_layout;

    @BindView(R.id.search_result_zh_img)
    ImageView search_result_zh_img;



    @BindView(R.id.search_result_zh_text)
    TextView search_result_zh_text;


    @BindView(R.id.search_result_zh_layout)
    LinearLayout search_result_zh_layout;

    @BindView(R.id.search_result_zongzhuan_layout)
    LinearLayout search_result_zongzhuan_layout;

    @BindView(R.id.search_result_ddsl_layout)
    LinearLayout search_result_ddsl_layout;

    @BindView(R.id.search_result_yhdj_layout)
    LinearLayout search_result_yhdj_layout;


    @BindView(R.id.xiaoliang_1)
    ImageView xiaoliang_1;
    @BindView(R.id.xiaoliang_2)
    ImageView xiaoliang_2;
    @BindView(R.id.yongjin_1)
    ImageView yongjin_1;
    @BindView(R.id.yongjin_2)
    ImageView yongjin_2;
    @BindView(R.id.yhdj_1)
    ImageView yhdj_1;

    @BindView(R.id.search_result_yjbl_txt)
    TextView search_result_yjbl_txt;

    @BindView(R.id.search_result_ddsl_txt)
    TextView search_result_ddsl_txt;

    @BindView(R.id.search_result_yhdj_txt)
    TextView search_result_yhdj_txt;

    /**
     * Built by setSortAll and null until then; onSortClick ignores taps on search_result_zh_layout
     * while it is null.
     */
    private AutoPopupCheckboxView zonghe_MiddlePopup;

    /**
     * Built by setSortLevels; taps on search_result_yhdj_layout are ignored while it is null.
     */
    private AutoPopupCheckboxView dengji_MiddlePopup;

    public SearchFansViewFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the root's layout params from container
        // are not applied; the root view and the unbinder are kept in mView and unbinder.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.searchfansviewfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * getActivity() is dereferenced, so this must be called while the fragment is attached. Each
     * call builds a new popup sized from the default display's widthPixels and heightPixels, and
     * that popup replaces the earlier one in zonghe_MiddlePopup.
     */
    public void setSortAll(LinkedList<SortModel> sortAll) {
        this.sortAll = sortAll;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        zonghe_MiddlePopup = new AutoPopupCheckboxView(getContext(), screenWidth, screenHeight, sortAll);
        // However the popup closes, this puts back the up arrow that onSortClick replaced with a
        // down arrow when opening it.
        zonghe_MiddlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                search_result_zh_img.setBackgroundResource(R.mipmap.searchresultctrl_uporange);
            }
        });
        // The tapped value i is reported as sortType 1 first, and only then is the popup
        // dismissed.
        zonghe_MiddlePopup.setClickListener(new AutoPopupCheckboxView.OnpopupWindowClick() {
            @Override
            public void click(int i) {
                if (onsortClickLister != null) {
                    onsortClickLister.onclick(1, i);
                }
                zonghe_MiddlePopup.dismiss();
            }
        });

    }

    public void setSortLevels(LinkedList<SortModel> sortLevels) {
        this.sortLevels = sortLevels;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        dengji_MiddlePopup = new
                AutoPopupCheckboxView(getContext(), screenWidth, screenHeight, sortLevels);
        // Only the yhdj_1 arrow is restored; the red colour set on search_result_yhdj_txt when the
        // popup opens stays.
        dengji_MiddlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                yhdj_1.setBackgroundResource(R.mipmap.searchresultctrl_uporange);
            }
        });
        // This popup is dismissed before sortType 4 is reported, the reverse of the order used for
        // the other popup.
        dengji_MiddlePopup.setClickListener(new AutoPopupCheckboxView.OnpopupWindowClick() {
            @Override
            public void click(int i) {
                dengji_MiddlePopup.dismiss();
                if (onsortClickLister != null) {
                    onsortClickLister.onclick(4, i);
                }
            }
        });
    }

    /**
     * 点击事件回调接口
     */
    public interface OnsortClickLister {
        /**
         * sortType 1 and 4 come from the two popups, with index being the value the popup passed
         * to click. sortType 2 comes from the zongzhuan toggle with index 1 or 2, and sortType 3
         * from the ddsl toggle with index 3 or 4, depending on direction.
         */
        void onclick(int sortType, int index);
    }

    /**
     * Optional: each call site checks for null, so choices are silently dropped until a listener
     * is set.
     */
    private OnsortClickLister onsortClickLister;

    public void setOnsortClickLister(OnsortClickLister onsortClickLister) {
        this.onsortClickLister = onsortClickLister;
    }



    @OnClick({R.id.search_result_zh_layout, R.id.search_result_zongzhuan_layout,
            R.id.search_result_ddsl_layout, R.id.search_result_yhdj_layout})
    public void onSortClick(View view) {
        switch (view.getId()) {
            //点击综合排序
            case R.id.search_result_zh_layout:
                // Opens only if the popup exists, is not already showing and isSwitch() returns
                // true; otherwise the tap has no effect.
                if (zonghe_MiddlePopup != null && !zonghe_MiddlePopup.isShowing() && zonghe_MiddlePopup.isSwitch()) {
                    search_result_zh_img.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
                    zonghe_MiddlePopup.show(sort_layout);
                }
                break;
            //点击佣金比例排序
            case R.id.search_result_zongzhuan_layout:
                // The tag holds the current direction. With no tag yet the else branch runs, so
                // the first tap stores "1", shows the down arrow and reports (2, 1). The next tap
                // stores "0", shows the up arrow and reports (2, 2).
                if ("1".equals(search_result_zongzhuan_layout.getTag())) {
                    search_result_zongzhuan_layout.setTag("0");
                    yongjin_1.setBackgroundResource(R.mipmap.searchresultctrl_uporange);
                    yongjin_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
                    if (onsortClickLister != null) {
                        onsortClickLister.onclick(2, 2);
                    }
                } else {
                    yongjin_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                    yongjin_2.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
                    search_result_zongzhuan_layout.setTag("1");
                    if (onsortClickLister != null) {
                        onsortClickLister.onclick(2, 1);
                    }
                }
                // In both directions this option's text turns red and the ddsl option goes back to
                // grey text and grey arrows. The ddsl tag is kept, so going back to it continues
                // from its last direction.
                search_result_yjbl_txt.setTextColor(ColorUtil.formatColor("#D92121"));
                search_result_ddsl_txt.setTextColor(ColorUtil.formatColor("#FF666666"));
                xiaoliang_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                xiaoliang_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
                break;

            case R.id.search_result_ddsl_layout:
                // Uses the same tag scheme: the first tap reports (3, 3) with the down arrow, and
                // the next reports (3, 4) with the up arrow.
                if ("1".equals(search_result_ddsl_layout.getTag())) {
                    search_result_ddsl_layout.setTag("0");
                    xiaoliang_1.setBackgroundResource(R.mipmap.searchresultctrl_uporange);
                    xiaoliang_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
                    if (onsortClickLister != null) {
                        onsortClickLister.onclick(3, 4);
                    }
                } else {
                    search_result_ddsl_layout.setTag("1");
                    xiaoliang_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                    xiaoliang_2.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
                    if (onsortClickLister != null) {
                        onsortClickLister.onclick(3, 3);
                    }
                }
                // Resets the zongzhuan arrows and text to grey but leaves its tag, just as the
                // zongzhuan branch does for ddsl.
                yongjin_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                yongjin_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
                search_result_yjbl_txt.setTextColor(ColorUtil.formatColor("#FF666666"));
                search_result_ddsl_txt.setTextColor(ColorUtil.formatColor("#D92121"));
                break;
            case R.id.search_result_yhdj_layout:
                // This tap only opens the popup and turns the text red; the choice itself is
                // reported by the popup's click listener built in setSortLevels.
                if (dengji_MiddlePopup != null && !dengji_MiddlePopup.isShowing() && dengji_MiddlePopup.isSwitch()) {
                    search_result_yhdj_txt.setTextColor(ColorUtil.formatColor("#D92121"));
                    yhdj_1.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
                    dengji_MiddlePopup.show(sort_layout);
                }
                break;

        }
    }
}
