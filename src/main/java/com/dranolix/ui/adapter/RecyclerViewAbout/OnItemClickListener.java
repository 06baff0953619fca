package com.dranolix.ui.adapter.RecyclerViewAbout;

import android.view.View;
import android.view.ViewGroup;

/**
 * Row click and long-click callbacks of CommonRecyclerViewAdapter.
 */
public interface OnItemClickListener<T> {

    /**
     * position is the binding adapter position at click time, and item is the list entry at that
     * position.
     */
    void onItemClick(ViewGroup parent, View view, T item, int position);

    /**
     * @return true if the long click was consumed
     */
    boolean onItemLongClick(ViewGroup parent, View view, T item, int position);
}
