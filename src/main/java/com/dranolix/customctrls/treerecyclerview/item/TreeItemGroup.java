package com.dranolix.customctrls.treerecyclerview.item;

import java.util.ArrayList;
import java.util.List;

/**
 * A TreeItem with children, which can be expanded or collapsed.
 * <p>
 * setData(data) builds the children with initChildList(data) (ItemHelperFactory.createTreeItemList
 * with {@code this} as parent is the usual way) and links them to this group.
 * <p>
 * Check rules: a group is checked when all its children are checked; checking or unchecking a
 * group does the same to all its children (and their children).
 */
public abstract class TreeItemGroup<D> extends TreeItem<D> {

    protected List<TreeItem> childs = new ArrayList<>();
    protected boolean expand;

    @Override
    public void setData(D data) {
        super.setData(data);
        setChilds(initChildList(data));
    }

    /** Creates the child items for this group's data; null means no children. */
    protected abstract List<TreeItem> initChildList(D data);

    public List<TreeItem> getChilds() {
        return childs;
    }

    /** Replaces the children, makes this group their parent and updates this group's check. */
    public void setChilds(List<TreeItem> childs) {
        this.childs = childs != null ? childs : new ArrayList<TreeItem>();
        for (TreeItem child : this.childs) {
            child.setParentItem(this);
        }
        updateCheckFromChilds();
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /** Checking a group checks (or unchecks) all its children too. */
    @Override
    public void setChecked(boolean checked) {
        setAllChildsCheckState(checked);
    }

    /** Sets this group and every item below it to {@code checked}, then updates the groups above. */
    public void setAllChildsCheckState(boolean checked) {
        setCheckedDown(this, checked);
        if (parentItem != null) {
            parentItem.updateCheckFromChilds();
        }
    }

    /** True when every child is checked; a group without children answers its own check. */
    public boolean isAllChildsChecked() {
        return childs.isEmpty() ? checked : allChecked(childs);
    }

    /** The children that are checked, in order. */
    public List<TreeItem> getCheckedChilds() {
        List<TreeItem> result = new ArrayList<>();
        for (TreeItem child : childs) {
            if (child.isChecked()) {
                result.add(child);
            }
        }
        return result;
    }

    /** Recomputes this group's check from its children, then the groups above. */
    void updateCheckFromChilds() {
        if (!childs.isEmpty()) {
            checked = allChecked(childs);
        }
        if (parentItem != null) {
            parentItem.updateCheckFromChilds();
        }
    }

    /** The group rule: true when every item is checked (true for an empty list). */
    public static boolean allChecked(List<? extends TreeItem> items) {
        for (TreeItem item : items) {
            if (!item.isChecked()) {
                return false;
            }
        }
        return true;
    }

    private static void setCheckedDown(TreeItem item, boolean checked) {
        item.checked = checked;
        if (item instanceof TreeItemGroup) {
            for (Object child : ((TreeItemGroup<?>) item).childs) {
                setCheckedDown((TreeItem) child, checked);
            }
        }
    }
}
