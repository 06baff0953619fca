package com.dranolix.ui.adapter.RecyclerViewAbout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranolix.base.BaseViewHolder;

/**
 * Row holder shared by CommonRecyclerViewAdapter and CommonListviewAdapter. Child views are
 * cached on the row view through BaseViewHolder.get, so the row view's tag belongs to that cache.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final Context mContext;
    /**
     * Position the row was last bound to by CommonListviewAdapter (ListView rows have no adapter
     * position of their own).
     */
    private int mPosition;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    /**
     * ListView entry point: inflates a new row when convertView is null, otherwise wraps the
     * recycled row (its child views stay cached on it).
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        // A recycled row gets a fresh holder, but its cached child views are found again through
        // the row view's tag.
        ViewHolder holder = new ViewHolder(context, view);
        holder.mPosition = position;
        return holder;
    }

    /**
     * RecyclerView entry point: always inflates a new row.
     */
    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // convertView is never reused here because RecyclerView does its own recycling of holders.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, view);
    }

    public Context getContext() {
        return mContext;
    }

    public View getConvertView() {
        return itemView;
    }

    public int getItemPosition() {
        return mPosition;
    }

    /**
     * The caller's declared type must match the view in the layout, or the assignment at the call
     * site throws ClassCastException.
     */
    public <V extends View> V getView(int id) {
        return BaseViewHolder.get(itemView, id);
    }

    /**
     * The setters return this so calls can be chained.
     */
    public ViewHolder setText(int id, String text) {
        TextView tv = getView(id);
        tv.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int id, int color) {
        TextView tv = getView(id);
        tv.setTextColor(color);
        return this;
    }

    public ViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }

    public ViewHolder setGone(int id) {
        getView(id).setVisibility(View.GONE);
        return this;
    }

    public ViewHolder setVisiblity(int id) {
        getView(id).setVisibility(View.VISIBLE);
        return this;
    }
}
