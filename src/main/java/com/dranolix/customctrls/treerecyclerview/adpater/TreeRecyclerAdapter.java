package com.dranolix.customctrls.treerecyclerview.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dranolix.customctrls.treerecyclerview.base.ViewHolder;
import com.dranolix.customctrls.treerecyclerview.item.TreeItem;
import com.dranolix.customctrls.treerecyclerview.item.TreeItemGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a tree of TreeItems. The rows shown are the top-level items with the
 * children of each group under it, following the TreeRecyclerType (see flatten). Each item's
 * layout id is its view type.
 */
public class TreeRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {

    private TreeRecyclerType type = TreeRecyclerType.SHOW_DEFAULT;
    private final List<TreeItem> datas = new ArrayList<>();
    /**
     * Derived from datas by flatten. It must be rebuilt with refresh after any change to the tree
     * or to a group's expansion, or positions point at the wrong items.
     */
    private final List<TreeItem> showItems = new ArrayList<>();

    public void setType(TreeRecyclerType type) {
        this.type = type;
        if (type == TreeRecyclerType.SHOW_EXPAND) {
            // Opens every group in the current tree. Switching back to SHOW_DEFAULT later does not
            // collapse them.
            expandAll(datas);
        }
        refresh();
    }

    public TreeRecyclerType getType() {
        return type;
    }

    /** Shows a new tree (the top-level items). */
    public void setDatas(List<TreeItem> items) {
        datas.clear();
        if (items != null) {
            datas.addAll(items);
        }
        for (TreeItem item : datas) {
            // Only top-level items get the adapter. Children reach it through their parents in
            // getAdapter.
            item.setAdapter(this);
        }
        if (type == TreeRecyclerType.SHOW_EXPAND) {
            // Also opens newly set trees, so SHOW_EXPAND holds for data set after setType.
            expandAll(datas);
        }
        refresh();
    }

    /** The top-level items. */
    public List<TreeItem> getDatas() {
        // The live list; changes made to it appear after refresh.
        return datas;
    }

    /** The item shown at an adapter position. */
    public TreeItem getItem(int position) {
        return showItems.get(position);
    }

    /** Recomputes the shown rows from the tree and redraws them. */
    public void refresh() {
        showItems.clear();
        showItems.addAll(flatten(datas, type));
        // Redraws every row, without item animations.
        notifyDataSetChanged();
    }

    /**
     * The rows for a tree: each item, followed by its children when it is a group that is
     * expanded (or always, with SHOW_ALL), depth first.
     */
    public static List<TreeItem> flatten(List<? extends TreeItem> items, TreeRecyclerType type) {
        List<TreeItem> rows = new ArrayList<>();
        for (TreeItem item : items) {
            rows.add(item);
            if (item instanceof TreeItemGroup) {
                TreeItemGroup<?> group = (TreeItemGroup<?>) item;
                // For a collapsed group A with children a1 and a2, followed by item B:
                // SHOW_DEFAULT gives A, B, while SHOW_ALL gives A, a1, a2, B.
                if (type == TreeRecyclerType.SHOW_ALL || group.isExpand()) {
                    rows.addAll(flatten(group.getChilds(), type));
                }
            }
        }
        return rows;
    }

    @Override
    public int getItemViewType(int position) {
        // Items with the same layout share recycled holders, so onBindViewHolder must set every
        // view it uses.
        return showItems.get(position).getLayoutId();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is a layout resource id and is inflated directly.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because rows may have shifted since binding.
                // A click during removal (NO_POSITION) is ignored.
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick(showItems.get(position), holder);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        showItems.get(position).onBindViewHolder(holder);
    }

    @Override
    public int getItemCount() {
        return showItems.size();
    }

    /** A group row toggles open/closed (not with SHOW_ALL); then the item's own onClick runs. */
    protected void onItemClick(TreeItem item, ViewHolder holder) {
        if (item instanceof TreeItemGroup && type != TreeRecyclerType.SHOW_ALL) {
            TreeItemGroup<?> group = (TreeItemGroup<?>) item;
            // The rows are rebuilt before the item's onClick runs, so it already sees the new
            // expansion.
            group.setExpand(!group.isExpand());
            refresh();
        }
        item.onClick(holder);
    }

    private static void expandAll(List<? extends TreeItem> items) {
        for (TreeItem item : items) {
            if (item instanceof TreeItemGroup) {
                TreeItemGroup<?> group = (TreeItemGroup<?>) item;
                // Recurses, so nested groups at every level open.
                group.setExpand(true);
                expandAll(group.getChilds());
            }
        }
    }
}
