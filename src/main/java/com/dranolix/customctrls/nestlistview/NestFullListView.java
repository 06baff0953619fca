/*
 * Lays out one inflated row per data item in a vertical LinearLayout, so the whole list takes its
 * full height inside a scrolling parent and no views are recycled. setAdapter clears every row and
 * rebuilds from the adapter's current list, so it must be called again after that list changes.
 */
package com.dranolix.customctrls.nestlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 可嵌套的“列表”：竖向LinearLayout，为每条数据生成一行（不复用），
 * 可以放在ScrollView或另一个NestFullListView里并完整显示。
 */
public class NestFullListView extends LinearLayout {

    public NestFullListView(Context context) {
        this(context, null);
    }

    public NestFullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public NestFullListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /** Rebuilds all rows from the adapter's current data. */
    @SuppressWarnings("unchecked")
    public void setAdapter(NestFullListViewAdapter adapter) {
        // Old rows are removed first, so a null adapter or a null list leaves the view empty.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        List<Object> datas = adapter.getDatas();
        if (datas == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < datas.size(); i++) {
            // The row is inflated against this parent but not attached, so its XML layout params
            // apply; addView attaches it after onBind fills it.
            View row = inflater.inflate(adapter.getItemLayoutId(), this, false);
            adapter.onBind(i, datas.get(i), new NestFullViewHolder(row));
            addView(row);
        }
    }
}
