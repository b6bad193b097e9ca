/*
 * Stand-in for the load-more library (not served by any registry): the inner adapter's rows, then
 * one footer row. While loading more is enabled the footer shows the footer view and calls
 * onLoadMore once until the inner data changes; otherwise it shows the no-more view (when enabled)
 * or, after Enabled.setLoadFailed(true), the load-failed view, whose tap tries again.
 */
package com.bycc.loadmorewrapper;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private final RecyclerView.Adapter inner;
    private int footerRes;
    private int noMoreRes;
    private int loadFailedRes;
    private boolean showNoMore;
    private boolean loadMoreEnabled = true;
    private boolean loadFailed;
    private boolean loading;
    private OnLoadMoreListener listener;
    public View mFooterView;
    public View mNoMoreView;
    public View mLoadFailedView;

    public interface OnLoadMoreListener {
        void onLoadMore(Enabled enabled);
    }

    public class Enabled {
        public void setLoadMoreEnabled(boolean enabled) {
            loadMoreEnabled = enabled;
            loading = false;
            notifyDataSetChanged();
        }

        public void setLoadFailed(boolean failed) {
            loadFailed = failed;
            loading = false;
            notifyDataSetChanged();
        }
    }

    private final Enabled enabled = new Enabled();

    LoadMoreAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                innerChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                innerChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                innerChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                innerChanged();
            }
        });
    }

    private void innerChanged() {
        loading = false;
        notifyDataSetChanged();
    }

    public LoadMoreAdapter setFooterView(int res) {
        footerRes = res;
        return this;
    }

    public LoadMoreAdapter setNoMoreView(int res) {
        noMoreRes = res;
        return this;
    }

    public LoadMoreAdapter setLoadFailedView(int res) {
        loadFailedRes = res;
        return this;
    }

    public LoadMoreAdapter setShowNoMoreEnabled(boolean show) {
        showNoMore = show;
        notifyDataSetChanged();
        return this;
    }

    public LoadMoreAdapter setLoadMoreEnabled(boolean enable) {
        enabled.setLoadMoreEnabled(enable);
        return this;
    }

    public LoadMoreAdapter setListener(OnLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    public LoadMoreAdapter into(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
        return this;
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == inner.getItemCount() ? TYPE_FOOTER : inner.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return inner.onCreateViewHolder(parent, viewType);
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        FrameLayout footer = new FrameLayout(parent.getContext());
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mFooterView = inflater.inflate(footerRes, footer, false);
        mNoMoreView = inflater.inflate(noMoreRes, footer, false);
        mLoadFailedView = inflater.inflate(loadFailedRes, footer, false);
        mLoadFailedView.setOnClickListener(v -> enabled.setLoadFailed(false));
        footer.addView(mFooterView);
        footer.addView(mNoMoreView);
        footer.addView(mLoadFailedView);
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            inner.onBindViewHolder(holder, position);
            return;
        }
        boolean more = loadMoreEnabled && !loadFailed;
        mFooterView.setVisibility(more ? View.VISIBLE : View.GONE);
        mNoMoreView.setVisibility(!loadMoreEnabled && showNoMore ? View.VISIBLE : View.GONE);
        mLoadFailedView.setVisibility(loadMoreEnabled && loadFailed ? View.VISIBLE : View.GONE);
        if (more && !loading && listener != null) {
            loading = true;
            holder.itemView.post(() -> listener.onLoadMore(enabled));
        }
    }
}
