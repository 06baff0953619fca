/*
 * Connects ShopZpxxActivity's title bar, list view and pull-to-refresh frame to its layout: bind
 * finds each required view by id, casts it to the field's type and assigns it, and unbind clears
 * all three.
 */
package com.dranolix.ui.activity.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.homepulltorefresh.HomeLoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ShopZpxxActivity$$ViewBinder<T extends ShopZpxxActivity> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id stops binding here with an error naming the quoted field.
        view = finder.findRequiredView(source, R.id.title, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.title, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
        target.mPtrFrameLayout = finder.castView(view, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
    }

    @Override 
    public void unbind(T target) {
        // Cleared so the activity no longer references its views once unbound.
        target.mToolbar = null;
        target.mListView = null;
        target.mPtrFrameLayout = null;
    }
}
