/*
 * Stand-in for the load-more library (not served by any registry): wraps a RecyclerView adapter in
 * a LoadMoreAdapter that adds the footer and asks for the next page when the footer shows.
 */
package com.bycc.loadmorewrapper;

import android.support.v7.widget.RecyclerView;

public class LoadMoreWrapper {
    public static LoadMoreAdapter with(RecyclerView.Adapter adapter) {
        return new LoadMoreAdapter(adapter);
    }
}
