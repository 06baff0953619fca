/*
 * Connects ShopOrdersActivity's three @Bind fields to views in the inflated layout, and clears
 * them again on unbind.
 */
package com.dranolix.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.homepulltorefresh.HomeLoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ShopOrdersActivity$$ViewBinder<T extends ShopOrdersActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a layout without toolbar, list_view or
     * ptr_frame_layout fails at bind time with the field name in the message; castView then checks
     * the view type.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mToolbar = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mListView = (HomeLoadMoreListView) finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'mListView'"), R.id.list_view, "field 'mListView'");
        target.mPtrFrameLayout = (PtrClassicFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'"), R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
    }

    /**
     * Nulls the same three fields, so the target no longer holds view references after unbinding.
     */
    public void unbind(T target) {
        target.mToolbar = null;
        target.mListView = null;
        target.mPtrFrameLayout = null;
    }
}
