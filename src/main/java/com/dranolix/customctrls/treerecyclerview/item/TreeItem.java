package com.dranolix.customctrls.treerecyclerview.item;

import com.dranolix.customctrls.treerecyclerview.adpater.TreeRecyclerAdapter;
import com.dranolix.customctrls.treerecyclerview.base.ViewHolder;

/**
 * One row of a TreeRecyclerAdapter, holding its data item.
 * <p>
 * Subclasses need a public no-arg constructor (ItemHelperFactory creates them by reflection,
 * then calls setParentItem and setData). A row's layout is getLayoutId(); the adapter inflates it
 * and calls onBindViewHolder.
 * <p>
 * Check state: setChecked on a child updates its parent group (checked when all its children
 * are); setChecked on a group applies to all its children (see TreeItemGroup).
 */
public abstract class TreeItem<D> {

    protected D data;
    protected TreeItemGroup parentItem;
    protected boolean checked;
    /**
     * Set only on top-level items; the others find it through parentItem.
     */
    private TreeRecyclerAdapter adapter;

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    /** The group holding this item, or null for a top-level item. */
    public TreeItemGroup getParentItem() {
        return parentItem;
    }

    public void setParentItem(TreeItemGroup parentItem) {
        this.parentItem = parentItem;
    }

    /** Layout resource of this row; it is also the row's view type. */
    public abstract int getLayoutId();

    public abstract void onBindViewHolder(ViewHolder holder);

    /** Called when the row itself is clicked (after a group has been toggled). */
    public void onClick(ViewHolder holder) {
    }

    public boolean isChecked() {
        return checked;
    }

    /** Sets this item's check and brings the groups above it in step. */
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (parentItem != null) {
            // Only the parent is told. No row is redrawn here, so call refresh to show the change.
            parentItem.updateCheckFromChilds();
        }
    }

    /** The adapter showing this item (looked up through the parents), or null. */
    public TreeRecyclerAdapter getAdapter() {
        if (adapter != null) {
            return adapter;
        }
        // Walks up to the nearest item that has an adapter. Gives null for a tree not yet passed
        // to setDatas.
        return parentItem != null ? parentItem.getAdapter() : null;
    }

    /** Called by TreeRecyclerAdapter.setDatas for the top-level items. */
    public void setAdapter(TreeRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    /** Redraws the whole tree (e.g. after a check change that also changes the group row). */
    public void refresh() {
        TreeRecyclerAdapter a = getAdapter();
        if (a != null) {
            // Redraws the whole list. Does nothing while no adapter is found.
            a.refresh();
        }
    }
}
