/*
 * Binds each fan map of the caller's list into a myfansadapter_item row. The adapter holds the
 * caller's own list instance; the caller adds rows to it and notifies this adapter, and nothing
 * here changes the list.
 */
package com.by.yuquan.app.myselft.fans.v3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.R;

import java.util.ArrayList;
import java.util.HashMap;

/** One row a fan: avatar, name, level, mobile, join time, orders and commission. */
public class MyFansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<HashMap> list;

    public MyFansAdapter(Context context, ArrayList<HashMap> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass is used; each view is looked up
        // again on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.myfansadapter_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Values go through String.valueOf or string concatenation, so a missing key shows as the
        // text "null" instead of failing.
        HashMap map = list.get(position);
        View v = holder.itemView;
        ((TextView) v.findViewById(R.id.fans_item_name)).setText(String.valueOf(map.get("nickname")));
        ((TextView) v.findViewById(R.id.fans_item_level)).setText(String.valueOf(map.get("level")));
        ((TextView) v.findViewById(R.id.fans_item_mobile)).setText(String.valueOf(map.get("mobile")));
        ((TextView) v.findViewById(R.id.fans_item_time)).setText("加入时间：" + map.get("join_time"));
        ((TextView) v.findViewById(R.id.fans_item_orders)).setText("订单数：" + map.get("orders"));
        ((TextView) v.findViewById(R.id.fans_item_commission)).setText("佣金：¥" + map.get("commission"));
        // A failed avatar load falls back to fans_default_avatar.
        Glide.with(context).load(String.valueOf(map.get("avatar"))).apply(new RequestOptions().error(R.mipmap.fans_default_avatar))
                .into((ImageView) v.findViewById(R.id.fans_item_avatar));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
