/*
 * Shows goods categories as a two-level list, with category groups and their subcategories listed
 * beneath. Both levels use one row layout and switch which text and icons are visible. setData
 * stores the category trees and passes them to notifyNewData in the base adapter. For each group,
 * the base class's groupItemStatus flag selects the up or down arrow. Clicks on either level send
 * the clicked category to an optional listener.
 */
package com.dranolix.ui.activity.mine.newgoods.secondarylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranolix.R;
import com.dranolix.bean.goods.GoodsCategory;
import com.dranolix.listenter.OnItemClickListener;
import com.dranolix.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter extends SecondaryListAdapter<RecyclerAdapter.GroupItemViewHolder, RecyclerAdapter.SubItemViewHolder> {

    private Context context;

    /**
     * Replaces the held trees and lets the base class rebuild its rows from them; the unchecked
     * List is read as DataTree entries of GoodsCategory.
     */
    public void setData(List dts) {
        this.dts = dts;
        notifyNewData(this.dts);
    }
    public RecyclerAdapter(Context context){
        this.context = context;
    }

    /**
     * Starts empty, so no groups are bound until setData supplies trees.
     */
    private List<SecondaryListAdapter.DataTree<GoodsCategory, GoodsCategory>> dts = new ArrayList<>();

    private RotateAnimation animation;

    /**
     * May be null, in which case clicks do nothing.
     */
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener onItemClickListener){this.listener = onItemClickListener;}


    @Override
    public RecyclerView.ViewHolder groupItemViewHolder(ViewGroup parent) {
        // Group and sub rows share one layout; the bind methods tell them apart by which views
        // they show.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_dropdown_item_icons_2line, parent, false);
        return new GroupItemViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder subItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_dropdown_item_icons_2line, parent, false);
        return new SubItemViewHolder(view);
    }

    @Override
    public void onGroupItemBindViewHolder(RecyclerView.ViewHolder viewHolder, int groupPosition) {
        GroupItemViewHolder holder = (GroupItemViewHolder) viewHolder;
        holder.text1.setText(dts.get(groupPosition).getGroupItem().getName());
        holder.text1.setVisibility(View.VISIBLE);
        // A group row shows its name in text1 and hides text2 with INVISIBLE, which keeps its
        // space, so the layout lines up with sub rows.
        holder.text2.setVisibility(View.INVISIBLE);
        holder.icon1.setVisibility(View.VISIBLE);
        holder.icon2.setVisibility(View.VISIBLE);
        holder.icon1.setImageResource(R.drawable.ico_unconfirmed);
        if (groupItemStatus.get(groupPosition)) {
            holder.icon2.setImageResource(R.drawable.arrow_up);
        } else {
            holder.icon2.setImageResource(R.drawable.arrow_down);
        }
    }

    @Override
    public void onSubItemBindViewHolder(RecyclerView.ViewHolder viewHolder, int groupPosition, int childPosition) {
        SubItemViewHolder holder = (SubItemViewHolder) viewHolder;
        holder.text2.setText(((GoodsCategory) dts.get(groupPosition).getSubItems().get(childPosition)).getName());
        // A sub row shows its name in text2 with the icon drawn to its left, and removes icon1
        // from the layout with GONE.
        holder.text1.setVisibility(View.INVISIBLE);
        holder.text2.setVisibility(View.VISIBLE);
        holder.icon1.setVisibility(View.GONE);
        holder.icon2.setVisibility(View.VISIBLE);
        CommonUtil.setDrawableLeft(context,holder.text2,R.drawable.ico_unconfirmed);
        holder.icon2.setImageResource(R.drawable.icon_arrow_right_small);
    }

    @Override
    public void onGroupItemClick(Boolean status, GroupItemViewHolder holder, int groupPosition) {
        // Sends the group's category to the listener when one is set.
        if (null != listener)
            listener.onGroupItemClickListener(dts.get(groupPosition).getGroupItem());
    }

    @Override
    public void onSubItemClick(SubItemViewHolder holder, int groupPosition, int childPosition) {
        if (null != listener)
            listener.onSubItemClickListener((GoodsCategory) dts.get(groupPosition).getSubItems().get(childPosition));
    }




    /**
     * Looks up the four views of the shared row layout once, so binding needs no further lookups.
     */
    static public class GroupItemViewHolder extends RecyclerView.ViewHolder {

        TextView text1;
        TextView text2;

        ImageView icon1;
        ImageView icon2;

        public GroupItemViewHolder(View itemView) {
            super(itemView);
            text1 = (TextView) itemView.findViewById(R.id.text1);
            text2 = (TextView) itemView.findViewById(R.id.text2);
            icon1 = (ImageView) itemView.findViewById(R.id.icon1);
            icon2 = (ImageView) itemView.findViewById(R.id.icon2);
        }
    }

    /**
     * Holds the same four views as the group holder, so both levels can share one layout.
     */
    static public class SubItemViewHolder extends RecyclerView.ViewHolder {

        TextView text1;
        TextView text2;

        ImageView icon1;
        ImageView icon2;

        public SubItemViewHolder(View itemView) {
            super(itemView);
            text1 = (TextView) itemView.findViewById(R.id.text1);
            text2 = (TextView) itemView.findViewById(R.id.text2);
            icon1 = (ImageView) itemView.findViewById(R.id.icon1);
            icon2 = (ImageView) itemView.findViewById(R.id.icon2);
        }
    }



}
