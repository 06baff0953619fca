/*
 * Drives the load-more footer of lists whose adapter is a HeaderAndFooterRecyclerViewAdapter
 * wrapping an inner adapter. The full setter adds a LoadingFooter on first use, sets its state,
 * attaches a retry listener for network errors and scrolls to the last position; the short setter
 * only updates a footer already present. getFooterViewState reads the state back, reporting Normal
 * when there is no footer. All three methods leave other adapter types untouched.
 */
package com.dranolix.util;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dranolix.customctrls.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.dranolix.customctrls.view.LoadingFooter;

public class RecyclerViewStateUtils {

    /**
     * 设置footview状态
     *
     * @param recyclerView
     * @param state
     */
    public static void setFooterViewState(Activity activity, RecyclerView recyclerView, int limit, LoadingFooter.State state, View.OnClickListener errorListener) {
        // Returns early for a missing or finishing activity, so no footer view is built with its
        // context.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        // 满一页才需要下拉加载更多
        if (outerAdapter != null && outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;

            // Counts only the inner adapter's items, not headers or footers; with limit 10 and 7
            // items the method returns and the footer is neither added nor changed.
            if (headerAndFooterRecyclerViewAdapter.getInnerAdapter().getItemCount() < limit) {
                // 如果当前回显数据少于设定值，不需要设置footerview状态
                return;
            }
            if (headerAndFooterRecyclerViewAdapter.getFooterViewsCount() > 0) {
                // The cast expects the adapter's footer to be a LoadingFooter.
                LoadingFooter footerView = (LoadingFooter) headerAndFooterRecyclerViewAdapter.getFooterView();
                footerView.setState(state);
                if (state == LoadingFooter.State.NetWorkError) {
                    // The retry listener is set only for NetWorkError; for other states any
                    // listener set earlier stays on the view.
                    footerView.setOnClickListener(errorListener);
                }
                // The wrapper's count includes headers, inner items and footers, so getItemCount()
                // - 1 is its last position.
                recyclerView.scrollToPosition(headerAndFooterRecyclerViewAdapter.getItemCount() - 1);
            } else {
                // First call on a full page: builds the footer from the activity, sets its state
                // and adds it to the wrapper.
                LoadingFooter footerView = new LoadingFooter(activity);
                footerView.setState(state);
                if (state == LoadingFooter.State.NetWorkError) {
                    footerView.setOnClickListener(errorListener);
                }
                headerAndFooterRecyclerViewAdapter.addFooterView(footerView);
                recyclerView.scrollToPosition(headerAndFooterRecyclerViewAdapter.getItemCount() - 1);
            }
        }
    }

    /**
     * Returns the existing footer's state, or Normal when the adapter is not the wrapper or has no
     * footer, so a list without a footer reads as ready to load.
     */
    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter != null && outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;
            if (headerAndFooterRecyclerViewAdapter.getFooterViewsCount() > 0) {
                LoadingFooter footerView = (LoadingFooter) headerAndFooterRecyclerViewAdapter.getFooterView();
                return footerView.getState();
            }
        }
        //footerview 不可见时认为是可用状态
        return LoadingFooter.State.Normal;
    }


    /**
     * 设置footview状态
     *
     * @param recyclerView
     * @param state
     */
    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter != null && outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;
            if (headerAndFooterRecyclerViewAdapter.getFooterViewsCount() > 0) {
                LoadingFooter footerView = (LoadingFooter) headerAndFooterRecyclerViewAdapter.getFooterView();
                footerView.setState(state);
            }
        }
    }
}
