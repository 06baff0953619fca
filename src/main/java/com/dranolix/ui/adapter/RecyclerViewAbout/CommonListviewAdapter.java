package com.dranolix.ui.adapter.RecyclerViewAbout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView adapter over a typed list with one item layout; subclasses fill a row in
 * convert.
 */
public abstract class CommonListviewAdapter<T> extends BaseAdapter {

    private final Context mContext;
    /**
     * The caller's list itself, so its later changes show after notifyDataSetChanged.
     */
    private final List<T> mDatas;
    private final int mItemLayoutId;

    public CommonListviewAdapter(Context context, List<T> datas, int itemLayoutId) {
        mContext = context;
        mDatas = datas;
        mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        // With a null list getCount is 0, so the ListView never asks for an item here.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder wraps the row on every call. The child views stay cached on the row view,
        // not on the holder.
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder helper, T item, int position);
}
