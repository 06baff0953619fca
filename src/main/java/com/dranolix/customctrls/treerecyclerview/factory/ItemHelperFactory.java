package com.dranolix.customctrls.treerecyclerview.factory;

import com.dranolix.customctrls.treerecyclerview.item.TreeItem;
import com.dranolix.customctrls.treerecyclerview.item.TreeItemGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds tree items from data lists.
 */
public class ItemHelperFactory {

    /**
     * Creates one item of {@code itemClass} per data element, in order: each item is made with its
     * public no-arg constructor, gets {@code parent} as its parent and then its data (a group
     * builds its children in setData). A null list gives an empty list.
     */
    public static List<TreeItem> createTreeItemList(List<?> data, Class<? extends TreeItem> itemClass, TreeItemGroup parent) {
        List<TreeItem> items = new ArrayList<>();
        if (data == null) {
            return items;
        }
        for (Object d : data) {
            // Order is kept, and null elements are passed on as data.
            items.add(createTreeItem(d, itemClass, parent));
        }
        return items;
    }

    @SuppressWarnings("unchecked")
    public static TreeItem createTreeItem(Object data, Class<? extends TreeItem> itemClass, TreeItemGroup parent) {
        TreeItem item;
        try {
            // Any reflection failure (no no-arg constructor, inaccessible, abstract, or the
            // constructor throws) becomes an IllegalArgumentException with the cause attached.
            item = itemClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(itemClass.getName() + " needs a public no-arg constructor", e);
        }
        // The parent is set before the data, so a group's setData already knows its parent while
        // it builds children.
        item.setParentItem(parent);
        item.setData(data);
        return item;
    }
}
