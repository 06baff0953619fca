package com.dranolix.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import com.dranolix.base.BaseViewHolder;

import java.util.List;

/**
 * Base for the ListView adapters: holds the context, an inflater and the (raw) data list, answers
 * getCount/getItem/getItemId from that list and remembers a selected position. Subclasses only
 * write getView.
 */
public abstract class CommonAdapter extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater layoutInflater;
    /**
     * The caller's list itself, not a copy, so changes made by the caller show after
     * notifyDataSetChanged.
     */
    protected List mList;
    /**
     * -1 means nothing is selected. The adapter only stores the value, and subclasses decide how
     * it shows.
     */
    protected int miSelectPosition = -1;

    public CommonAdapter(Context context, List<?> list) {
        mContext = context;
        // One inflater is made per adapter and reused for every row.
        layoutInflater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list answers null. An out-of-range position throws, as List.get does.
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids do not stay with an item when the list changes.
        return position;
    }

    public void setSelectPosition(int position) {
        miSelectPosition = position;
    }

    public int getSelectPosition() {
        return miSelectPosition;
    }

    /**
     * Child view lookup cached on the row view (see BaseViewHolder.get), so the row's tag must be
     * left to this cache.
     */
    public <T extends View> T findViewById(View convertView, int id) {
        return BaseViewHolder.get(convertView, id);
    }
}
