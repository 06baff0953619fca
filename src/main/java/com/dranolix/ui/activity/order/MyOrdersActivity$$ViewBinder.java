/*
 * Wires the order-list screen's title bar, list view and pull-to-refresh frame into
 * MyOrdersActivity's fields by id, and clears them again on unbind. Each lookup is required, so a
 * layout lacking one of these ids fails during bind rather than leaving a null field.
 */
package com.dranolix.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.dranolix.R;

public class MyOrdersActivity$$ViewBinder<T extends com.dranolix.ui.activity.order.MyOrdersActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
        target.mPtrFrameLayout = finder.castView(view, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
    }

    /**
     * Nulling the three fields drops the activity's references to the views after the layout is
     * gone; any later use of them would then hit null.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mListView = null;
        target.mPtrFrameLayout = null;
    }
}
