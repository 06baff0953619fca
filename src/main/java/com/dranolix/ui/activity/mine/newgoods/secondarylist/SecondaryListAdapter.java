package com.dranolix.ui.activity.mine.newgoods.secondarylist;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-level RecyclerView adapter: a list of groups, each with its own sub items. Tapping a group
 * expands or collapses its sub items right below it. groupItemStatus holds one expanded flag per
 * group (all collapsed after notifyNewData).
 * <p>
 * Rows are located from the current data on every call, so a subclass may swap a group's
 * DataTree in the list it passed to notifyNewData and just call notifyDataSetChanged, as long as
 * the number of groups stays the same.
 */
public abstract class SecondaryListAdapter<GVH extends RecyclerView.ViewHolder, SVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types for getItemViewType. A row is a group row exactly when locate gives a sub index
     * of -1.
     */
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_SUB = 1;

    /**
     * Expanded flag per group, index = group position.
     */
    protected List<Boolean> groupItemStatus = new ArrayList<>();

    /**
     * The caller's own list, not a copy. getItemCount and locate walk it on every call, so row
     * positions always follow its current contents.
     */
    private List<? extends DataTree<?, ?>> dataTrees = new ArrayList<>();

    /**
     * Takes the groups to show (the list itself, not a copy) and collapses every group.
     */
    public void notifyNewData(List<? extends DataTree<?, ?>> data) {
        // A null list counts as no groups, so getItemCount is 0 and locate is never reached.
        dataTrees = data == null ? new ArrayList<DataTree<?, ?>>() : data;
        // A fresh list sized to the new groups, all collapsed. Flags from the previous data never
        // carry over.
        groupItemStatus = new ArrayList<>();
        for (int i = 0; i < dataTrees.size(); i++) {
            groupItemStatus.add(false);
        }
        notifyDataSetChanged();
    }

    public abstract RecyclerView.ViewHolder groupItemViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder subItemViewHolder(ViewGroup parent);

    public abstract void onGroupItemBindViewHolder(RecyclerView.ViewHolder holder, int groupItemIndex);

    public abstract void onSubItemBindViewHolder(RecyclerView.ViewHolder holder, int groupItemIndex, int subItemIndex);

    /**
     * Called after the group was toggled; isExpand is its new state.
     */
    public abstract void onGroupItemClick(Boolean isExpand, GVH holder, int groupItemIndex);

    public abstract void onSubItemClick(SVH holder, int groupItemIndex, int subItemIndex);

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_SUB;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? groupItemViewHolder(parent) : subItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        int[] loc = locate(position);
        if (loc[1] < 0) {
            onGroupItemBindViewHolder(holder, loc[0]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void onClick(View v) {
                    // Read the position at click time, not the one from bind. Groups above may
                    // have expanded or collapsed since then. NO_POSITION means the row is being
                    // removed or a layout is pending.
                    int pos = holder.getBindingAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    int group = locate(pos)[0];
                    boolean expand = toggleGroup(group, pos);
                    onGroupItemClick(expand, (GVH) holder, group);
                }
            });
        } else {
            onSubItemBindViewHolder(holder, loc[0], loc[1]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void onClick(View v) {
                    int pos = holder.getBindingAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    int[] l = locate(pos);
                    onSubItemClick((SVH) holder, l[0], l[1]);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < dataTrees.size(); i++) {
            // Each group gives one row plus its sub rows while expanded. For example, groups with
            // 3 and 2 subs, only the first expanded, give 1+3+1 = 5.
            count += 1 + (isExpanded(i) ? subCount(i) : 0);
        }
        return count;
    }

    /**
     * Flips the group's expanded flag, inserts or removes its sub rows below the group row at
     * adapterPosition and redraws the group row. Returns the new state.
     */
    private boolean toggleGroup(int group, int adapterPosition) {
        boolean expand = !isExpanded(group);
        groupItemStatus.set(group, expand);
        int subs = subCount(group);
        // Rebinds the group row so it can show its new expanded state.
        notifyItemChanged(adapterPosition);
        // A group with no subs only flips its flag. Notifying an empty range is skipped.
        if (subs > 0) {
            if (expand) {
                // Sub rows sit directly below their group row, starting at adapterPosition + 1.
                notifyItemRangeInserted(adapterPosition + 1, subs);
            } else {
                notifyItemRangeRemoved(adapterPosition + 1, subs);
            }
        }
        return expand;
    }

    /**
     * Maps an adapter position to {group index, sub index}; sub index is -1 for a group row.
     */
    int[] locate(int position) {
        // Walks the groups and subtracts each one's rows. For example, with groups of 2 subs
        // (expanded) and 3 subs (collapsed): 0 → {0,-1}, 2 → {0,1}, 3 → {1,-1}.
        int pos = position;
        for (int i = 0; i < dataTrees.size(); i++) {
            if (pos == 0) {
                return new int[]{i, -1};
            }
            pos--;
            int subs = isExpanded(i) ? subCount(i) : 0;
            if (pos < subs) {
                return new int[]{i, pos};
            }
            pos -= subs;
        }
        // Reached only for a position at or past getItemCount.
        throw new IndexOutOfBoundsException("position " + position + ", count " + getItemCount());
    }

    private boolean isExpanded(int group) {
        // A group beyond the flag list, or a null flag, counts as collapsed.
        return group < groupItemStatus.size() && Boolean.TRUE.equals(groupItemStatus.get(group));
    }

    private int subCount(int group) {
        List<?> subs = dataTrees.get(group).getSubItems();
        // A null sub list counts as zero sub rows.
        return subs == null ? 0 : subs.size();
    }

    /**
     * One group and its sub items.
     */
    public static class DataTree<K, V> {

        private final K groupItem;
        private final List<V> subItems;

        public DataTree(K groupItem, List<V> subItems) {
            this.groupItem = groupItem;
            this.subItems = subItems;
        }

        public K getGroupItem() {
            return groupItem;
        }

        public List<V> getSubItems() {
            return subItems;
        }
    }
}
