package com.dranolix.customctrls.treerecyclerview.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for one row of a TreeRecyclerAdapter; the TreeItem shown in the row binds it.
 * Child views are looked up by id once and cached.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        // An id missing from the row gives null; null is stored, and the row is searched again on
        // each call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The caller picks the type. A wrong type fails with ClassCastException where the result
        // is used.
        return (V) view;
    }

    public ViewHolder setText(int id, CharSequence text) {
        // The id must name a TextView in this row.
        TextView textView = getView(id);
        textView.setText(text);
        return this;
    }

    public ViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }
}
