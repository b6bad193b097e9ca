/*
 * Chooses which order screen fills myorder_container, and loads the shop types into the static
 * ORDER_TYPES. The type request is sent first in every case. A true notmenu extra then shows
 * MyOrderMainFragment at once. Otherwise the order menu is fetched, and the handler shows
 * MyOrderMenuFragment for a non-empty menu, or MyOrderMainFragment for an empty menu or a failed
 * request. Answers reach the handler as what 0 (the menu), 1 (a menu failure) and 2 (the types).
 */
package com.by.yuquan.app.myselft.myorder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Orders: the order menu when the server has one and the screen was not opened from it, else the
 * order lists. Also loads the shop types that the team orders' filter lists.
 */
public class MyOrderMainActivity extends BaseActivity {
    /**
     * Static, so other screens read the list directly. Each types answer replaces it whole, and a
     * failed request leaves the previous value.
     */
    public static ArrayList<HashMap> ORDER_TYPES = new ArrayList<>();
    /** The shop type last chosen in the team orders' filter. */
    public static String ORDER_TYPE_INTO = "";
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myordermainactivity_layout);
        // The handler is created before either request is sent, so the callbacks find it set.
        initHandler();
        MySelfService.getInstance(this).getOrderTypes(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap object) {
                handler.sendMessage(handler.obtainMessage(2, object.get("data")));
            }

            @Override
            public void fail(HashMap object) {
            }
        }, this));
        // With notmenu set, the menu request is skipped entirely.
        if (getIntent().getBooleanExtra("notmenu", false)) {
            showFragment(new MyOrderMainFragment());
            return;
        }
        MySelfService.getInstance(this).getOrderMenu(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap object) {
                handler.sendMessage(handler.obtainMessage(0, object.get("data")));
            }

            @Override
            public void fail(HashMap object) {
                handler.sendEmptyMessage(1);
            }
        }, this));
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        ArrayList menu = (ArrayList) msg.obj;
                        // A null or empty menu falls back to the order lists.
                        showFragment(menu != null && menu.size() > 0 ? new MyOrderMenuFragment(menu) : new MyOrderMainFragment());
                        break;
                    case 1:
                        showFragment(new MyOrderMainFragment());
                        break;
                    case 2:
                        ORDER_TYPES = (ArrayList<HashMap>) msg.obj;
                        break;
                }
                return false;
            }
        });
    }

    private void showFragment(Fragment fragment) {
        // commitAllowingStateLoss lets the swap happen even when an answer arrives after the
        // activity saved its state, where commit would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.myorder_container, fragment).commitAllowingStateLoss();
    }
}
