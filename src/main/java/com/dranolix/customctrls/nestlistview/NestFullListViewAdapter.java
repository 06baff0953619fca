package com.dranolix.customctrls.nestlistview;

import java.util.List;

/**
 * Adapter of a NestFullListView: one row of {@code itemLayoutId} per data item, bound by onBind.
 * setDatas only replaces the list; the rows are rebuilt by the next NestFullListView.setAdapter.
 */
public abstract class NestFullListViewAdapter<T> {

    private final int mItemLayoutId;
    /**
     * The list is kept as given, not copied, so later edits to it show at the next setAdapter.
     * Null gives no rows.
     */
    private List<T> mDatas;

    public NestFullListViewAdapter(int itemLayoutId, List<T> datas) {
        mItemLayoutId = itemLayoutId;
        mDatas = datas;
    }

    /**
     * pos is the item's index in getDatas().
     */
    public abstract void onBind(int pos, T t, NestFullViewHolder holder);

    public int getItemLayoutId() {
        return mItemLayoutId;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void setDatas(List<T> datas) {
        mDatas = datas;
    }
}
