package com.dranolix.util;

import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页状态：一个列表（getAll() 交给适配器，始终是同一个实例）和已加载的页数。
 * <p>
 * Before a request the caller sets the mode: setPullRefresh(true) asks for page 1, false for the
 * next page. On the answer it calls clear() (which only empties the list after a pull refresh) and
 * add(page data). A bound adapter is notified of every change.
 */
public class PageIndicator<T> {

    /**
     * Final and never replaced, so an adapter built on getAll() keeps seeing every change.
     */
    private final List<T> mAll = new ArrayList<>();
    private int mLoadedPages;
    private boolean mPullRefresh;
    private BaseAdapter mAdapter;

    public List<T> getAll() {
        return mAll;
    }

    public T get(int position) {
        return mAll.get(position);
    }

    public boolean isPullRefresh() {
        return mPullRefresh;
    }

    public void setPullRefresh(boolean pullRefresh) {
        mPullRefresh = pullRefresh;
    }

    /**
     * The page to request: 1 for a pull refresh, otherwise the one after the last page loaded.
     */
    public int getPageNum() {
        // Load-more asks for mLoadedPages + 1, e.g. after two pages it asks for page 3.
        return mPullRefresh ? 1 : mLoadedPages + 1;
    }

    /**
     * Empties the list, but only in pull-refresh mode (a load-more keeps the loaded rows).
     */
    public void clear() {
        if (mPullRefresh) {
            mAll.clear();
            // The page count starts over, matching the emptied list.
            mLoadedPages = 0;
            notifyAdapter();
        }
    }

    /**
     * Appends one page; a non-empty page counts as loaded.
     */
    public void add(List<T> data) {
        // A null or empty page is not counted, so the next load-more asks for the same page again.
        if (data != null && !data.isEmpty()) {
            mAll.addAll(data);
            mLoadedPages++;
        }
        // The adapter is notified even for an empty page.
        notifyAdapter();
    }

    public void updateItem(T item, int position) {
        // The position must already exist in the list.
        mAll.set(position, item);
        notifyAdapter();
    }

    public void remove(int position) {
        mAll.remove(position);
        notifyAdapter();
    }

    /**
     * Sets the adapter (built on getAll()) on the list view and keeps it for change notices.
     */
    public void bindAdapter(ListView listView, BaseAdapter adapter) {
        // Changes made before binding notify nothing.
        mAdapter = adapter;
        listView.setAdapter(adapter);
    }

    private void notifyAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
