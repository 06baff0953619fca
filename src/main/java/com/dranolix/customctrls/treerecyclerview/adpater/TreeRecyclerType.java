package com.dranolix.customctrls.treerecyclerview.adpater;

/**
 * How a TreeRecyclerAdapter shows the children of its groups.
 */
public enum TreeRecyclerType {
    /** Groups start as they are (collapsed unless set expanded); clicking a group toggles it. */
    SHOW_DEFAULT,
    /** Every group starts expanded; clicking a group toggles it. */
    SHOW_EXPAND,
    /** Every child is always shown; clicking a group does not collapse it. */
    SHOW_ALL
}
