package com.dranolix.customctrls.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Helpers for a RecyclerView whose adapter is a HeaderAndFooterRecyclerViewAdapter.
 */
public class RecyclerViewUtils {

    /** Adds {@code view} as the list's header, if the adapter wraps headers and has none yet. */
    public static void setHeaderView(RecyclerView recyclerView, View view) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter wrapper = (HeaderAndFooterRecyclerViewAdapter) adapter;
            // At most one header is added this way. Later calls do nothing while a header is
            // present.
            if (wrapper.getHeaderViewsCount() == 0) {
                wrapper.addHeaderView(view);
            }
        }
    }

    /**
     * Position of {@code holder}'s row in the inner adapter (its position in the list minus the
     * headers); it also works while the row is being bound.
     */
    public static int getAdapterPosition(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // With one header, layout position 3 gives inner position 2. A header row itself gives a
        // negative value, e.g. -1 for position 0.
        int position = holder.getLayoutPosition();
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            // Without the wrapper, the layout position is returned unchanged.
            position -= ((HeaderAndFooterRecyclerViewAdapter) adapter).getHeaderViewsCount();
        }
        return position;
    }
}
