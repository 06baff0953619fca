/*
 * Wires ShopVouchersActivity's title bar, list view and pull-to-refresh frame to its layout: bind
 * finds each required view by id, casts it and assigns the field, and unbind nulls the same three
 * fields.
 */
package com.dranolix.ui.activity.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.homepulltorefresh.HomeLoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ShopVouchersActivity$$ViewBinder<T extends ShopVouchersActivity> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Required lookup: a layout without this id fails here, and the quoted text names the
        // field in the error.
        view = finder.findRequiredView(source, R.id.title, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.title, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
        target.mPtrFrameLayout = finder.castView(view, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
    }

    @Override 
    public void unbind(T target) {
        // Nulling drops the activity's hold on its views after unbinding.
        target.mToolbar = null;
        target.mListView = null;
        target.mPtrFrameLayout = null;
    }
}
