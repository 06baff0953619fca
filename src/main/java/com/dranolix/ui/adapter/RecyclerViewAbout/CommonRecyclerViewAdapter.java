/*
 * onCreateViewHolder inflates the single layout and attaches the click and long-click listeners
 * once per holder, not on every bind. The listeners look up the holder's position when the tap
 * happens, so they still find the right item after rows move or are rebound. onBindViewHolder only
 * hands the item at that position to convert. The listener field is read on each tap, so it may be
 * set after rows already exist.
 */
package com.dranolix.ui.adapter.RecyclerViewAbout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a typed list with one item layout; subclasses fill a row in convert.
 * Row clicks go to the OnItemClickListener with the item and its adapter position.
 */
public abstract class CommonRecyclerViewAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private final Context mContext;
    private final int mLayoutId;
    private final List<T> mDatas;
    private OnItemClickListener<T> mOnItemClickListener;

    public CommonRecyclerViewAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        final ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, mLayoutId);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because this holder is reused for other rows.
                // NO_POSITION (-1) is returned when the row is being removed or the data changed
                // before the next layout, and the guard keeps mDatas.get(-1) from being called.
                int position = holder.getBindingAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(parent, v, mDatas.get(position), position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getBindingAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    return mOnItemClickListener.onItemLongClick(parent, v, mDatas.get(position), position);
                }
                // When there is no listener or no position, returning false leaves the long click
                // unconsumed.
                return false;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked for an item from it.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Passing null turns both callbacks off, and a new listener takes effect on the next tap.
     */
    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public abstract void convert(ViewHolder holder, T item);
}
