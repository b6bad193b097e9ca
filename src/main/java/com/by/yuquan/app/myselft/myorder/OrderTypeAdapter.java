/*
 * Lists the shop types offered as an order filter, one text row per map from the caller's list,
 * and reports taps to a listener. Each row shows the name key and turns red when ischecked is "1".
 * A tap passes the row's current position, its id as an int and the tapped TextView.
 */
package com.by.yuquan.app.myselft.myorder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.base.ColorUtil;

import java.util.ArrayList;
import java.util.HashMap;

/** The shop types of the order filter, one row a type; the checked one in red. */
public class OrderTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The caller's list, not copied. The adapter never changes ischecked, so the red mark only
     * moves when the caller updates the maps and notifies the adapter.
     */
    private ArrayList<HashMap> data;
    private OnorderTypeItemClickLister listener;

    public interface OnorderTypeItemClickLister {
        void onItemsClick(int position, int order_type, TextView textView);
    }

    public OrderTypeAdapter(Context context, ArrayList<HashMap> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnorderTypeItemClickLister(OnorderTypeItemClickLister listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.ordertypeadapter_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final HashMap map = data.get(position);
        // The item layout's root must be a TextView, as the cast requires.
        TextView name = (TextView) holder.itemView;
        name.setText(String.valueOf(map.get("name")));
        name.setTextColor(ColorUtil.formatColor("1".equals(String.valueOf(map.get("ischecked"))) ? "#FFFF5847" : "#FF333333"));
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition gives the row's place at tap time rather than at bind
                    // time. id must be integer text, or parseInt throws NumberFormatException.
                    listener.onItemsClick(holder.getAdapterPosition(), Integer.parseInt(String.valueOf(map.get("id"))), (TextView) v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
