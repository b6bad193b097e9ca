/*
 * Shows a menu of order kinds and routes a tap to the matching screen. The menu list is passed to
 * the constructor and mirrored into the arguments, then read back in initView after the view
 * exists. Each HashMap whose "type" is "amoy", "bbc" or "oto" reveals one row, sets the row's
 * label to "text" and stores "url" as the row's tag. onItemClickLister later reads those tags to
 * build the intent, so initView must run before a row carries its link.
 */
package com.by.yuquan.app.myselft.myorder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.ClickUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MyOrderMenuFragment extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView through the matching _ViewBinding class, and null
     * again after unbind.
     */
    @BindView(R.id.taoke_layout)
    public RelativeLayout taoke_layout;
    @BindView(R.id.shangcheng_layout)
    public RelativeLayout shangcheng_layout;
    @BindView(R.id.oto_layout)
    public RelativeLayout oto_layout;
    @BindView(R.id.xingyongka_layout)
    public RelativeLayout xingyongka_layout;
    @BindView(R.id.otoName)
    public TextView otoName;
    @BindView(R.id.shangchengName)
    public TextView shangchengName;
    @BindView(R.id.taokeName)
    public TextView taokeName;

    /**
     * Holds HashMaps with "type", "url" and "text" keys. It is empty by default, so the no-arg
     * constructor shows no typed rows unless the arguments hold the list.
     */
    private ArrayList menuList = new ArrayList();

    public MyOrderMenuFragment() {
        super();
    }

    @SuppressLint("ValidFragment")
    public MyOrderMenuFragment(ArrayList menuList) {
        super();
        this.menuList = menuList;
        // Also kept in the arguments, which a fragment recreated by the system gets back.
        Bundle arguments = new Bundle();
        arguments.putSerializable("menuList", menuList);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not resolved against a
        // container.
        mView = inflater.inflate(R.layout.myordermenufragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        setTitleName("订单类型");
        // The arguments take precedence over the field, which lets a fragment rebuilt through the
        // no-arg constructor recover the list.
        if (getArguments() != null) {
            menuList = (ArrayList) getArguments().getSerializable("menuList");
        }
        for (int i = 0; i < menuList.size(); i++) {
            // String.valueOf turns a missing key into the text "null", so an entry without "type"
            // matches no branch and is skipped.
            String type = String.valueOf(((HashMap) menuList.get(i)).get("type"));
            String link = String.valueOf(((HashMap) menuList.get(i)).get("url"));
            String name = String.valueOf(((HashMap) menuList.get(i)).get("text"));
            // For example, {type=bbc, url=u, text=Mall} shows shangcheng_layout, tags it "u" and
            // labels it "Mall". A later entry with the same type overwrites the earlier tag and
            // label.
            if ("amoy".equals(type)) {
                taoke_layout.setVisibility(View.VISIBLE);
                taoke_layout.setTag(link);
                taokeName.setText(name);
            } else if ("bbc".equals(type)) {
                shangcheng_layout.setVisibility(View.VISIBLE);
                shangcheng_layout.setTag(link);
                shangchengName.setText(name);
            } else if ("oto".equals(type)) {
                oto_layout.setVisibility(View.VISIBLE);
                oto_layout.setTag(link);
                otoName.setText(name);
            }
        }

    }

    /**
     * A single handler serves all four rows and picks its action by view id.
     */
    @OnClick({R.id.oto_layout, R.id.taoke_layout, R.id.xingyongka_layout, R.id.shangcheng_layout})
    public void onItemClickLister(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // This row ignores its tag and opens MyOrderMainActivity with the "notmenu" flag
            // instead of a web page.
            case R.id.taoke_layout:
                // The intent gets a target class only when ClickUtils.isFastClick() returns true.
                if (ClickUtils.isFastClick()) {
                    intent.setClass(getActivity(), MyOrderMainActivity.class);
                    intent.putExtra("notmenu", true);
                }
                break;
            case R.id.oto_layout:
                if (ClickUtils.isFastClick()) {
                    // The url extra is the tag that initView stored from the entry's "url".
                    intent.setClass(getActivity(), AutoWebViewActivity1.class);
                    intent.putExtra("url", String.valueOf(oto_layout.getTag()));
                }
                break;
            case R.id.shangcheng_layout:
                if (ClickUtils.isFastClick()) {
                    intent.setClass(getActivity(), AutoWebViewActivity1.class);
                    intent.putExtra("url", String.valueOf(shangcheng_layout.getTag()));
                }
                break;
            case R.id.xingyongka_layout:
                if (ClickUtils.isFastClick()) {
                    intent.setClass(getActivity(), AutoWebViewActivity1.class);
                    intent.putExtra("url", String.valueOf(xingyongka_layout.getTag()));
                }
                break;
        }
        // An intent left without a target, or any failed launch, ends in this catch, and the tap
        // then does nothing.
        try {
            getContext().startActivity(intent);
        } catch (Exception e) {
        }
    }

}
