/*
 * Binds a list of string maps to RecyclerView rows, one row per map, showing its money, title,
 * status_text and time values in four text views. The adapter keeps the caller's list object, so
 * the caller changes that list and then notifies the adapter.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.yuquan.app.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row a record: amount, way (or source), state and time.
 */
public class TiXianDetaileAdapter extends RecyclerView.Adapter<TiXianDetaileAdapter.ViewHolder> {
    private Context context;
    private ArrayList<HashMap<String, String>> list;

    public TiXianDetaileAdapter(Context context, ArrayList<HashMap<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params are resolved.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.tixiandetaileadapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HashMap<String, String> map = list.get(position);
        // String.valueOf turns a missing key into the text "null", so a map without "money" shows
        // "¥null" instead of throwing.
        holder.money.setText("¥" + String.valueOf(map.get("money")));
        holder.title.setText(String.valueOf(map.get("title")));
        holder.status.setText(String.valueOf(map.get("status_text")));
        holder.time.setText(String.valueOf(map.get("time")));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once when the row is inflated and reused on every later bind of this holder.
         */
        TextView money, title, status, time;

        ViewHolder(View itemView) {
            super(itemView);
            money = itemView.findViewById(R.id.item_money);
            title = itemView.findViewById(R.id.item_title);
            status = itemView.findViewById(R.id.item_status);
            time = itemView.findViewById(R.id.item_time);
        }
    }
}
