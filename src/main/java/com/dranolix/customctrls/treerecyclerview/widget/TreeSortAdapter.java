package com.dranolix.customctrls.treerecyclerview.widget;

import com.dranolix.customctrls.treerecyclerview.adpater.TreeRecyclerAdapter;

/**
 * Tree adapter for lists already sorted into groups (e.g. brands by initial letter); it shows
 * them like TreeRecyclerAdapter.
 */
public class TreeSortAdapter extends TreeRecyclerAdapter {
}
