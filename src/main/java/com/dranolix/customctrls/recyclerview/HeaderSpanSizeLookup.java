package com.dranolix.customctrls.recyclerview;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * For a GridLayoutManager over a HeaderAndFooterRecyclerViewAdapter: headers and footers take a
 * whole row, other rows one span.
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final HeaderAndFooterRecyclerViewAdapter mAdapter;
    /**
     * Should equal the grid's span count, so a header or footer fills the whole row.
     */
    private final int mSpanSize;

    public HeaderSpanSizeLookup(HeaderAndFooterRecyclerViewAdapter adapter, int spanSize) {
        mAdapter = adapter;
        mSpanSize = spanSize;
    }

    @Override
    public int getSpanSize(int position) {
        // With a span count of 3, each header and footer takes 3 spans and each inner row takes 1.
        return mAdapter.isHeader(position) || mAdapter.isFooter(position) ? mSpanSize : 1;
    }
}
