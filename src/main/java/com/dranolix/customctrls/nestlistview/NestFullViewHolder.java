/*
 * Wraps one row view and looks up its child views by id, caching each result in a SparseArray so
 * later lookups skip findViewById; setText returns the holder for chaining.
 */
package com.dranolix.customctrls.nestlistview;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Holder of one row of a NestFullListView; finds the row's views by id and caches them.
 */
public class NestFullViewHolder {

    private final View mConvertView;
    private final SparseArray<View> mViews = new SparseArray<>();

    public NestFullViewHolder(View convertView) {
        mConvertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        // A lookup that finds nothing stores null, so that id is searched again next time.
        View view = mViews.get(id);
        if (view == null) {
            view = mConvertView.findViewById(id);
            mViews.put(id, view);
        }
        return (V) view;
    }

    public NestFullViewHolder setText(int id, String text) {
        TextView tv = getView(id);
        tv.setText(text);
        return this;
    }
}
