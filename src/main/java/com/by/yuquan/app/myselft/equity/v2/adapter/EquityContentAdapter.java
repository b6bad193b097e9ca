/*
 * Backs a grid of equity items. Each list element is a HashMap: its "name" fills the text, and its
 * "icon" URL is loaded by Glide, with a default icon on error.
 */
package com.by.yuquan.app.myselft.equity.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.R;

import java.util.ArrayList;
import java.util.HashMap;

/** One grid cell an equity: its icon and name. */
public class EquityContentAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Kept as the same list object passed in, so the grid shows whatever that list holds when it
     * next asks.
     */
    private final ArrayList list;

    public EquityContentAdapter(Context context, ArrayList list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, since the item maps carry no id used here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is given. A recycled view is fully rebound,
        // because both text and image are set on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.equitycontentadapter_item, parent, false);
        }
        HashMap map = (HashMap) list.get(position);
        ((TextView) convertView.findViewById(R.id.equity_item_name)).setText(String.valueOf(map.get("name")));
        Glide.with(context).load(String.valueOf(map.get("icon"))).apply(new RequestOptions().error(R.mipmap.equity_item_icon))
                .into((ImageView) convertView.findViewById(R.id.equity_item_icon));
        return convertView;
    }
}
