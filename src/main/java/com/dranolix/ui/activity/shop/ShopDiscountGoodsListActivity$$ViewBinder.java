/*
 * Connects ShopDiscountGoodsListActivity's title bar, list and pull-to-refresh frame to its
 * fields, and routes clicks on btn_next through a debouncing listener to onViewClick. unbind nulls
 * the three fields but leaves that listener in place.
 */
package com.dranolix.ui.activity.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;

public class ShopDiscountGoodsListActivity$$ViewBinder<T extends ShopDiscountGoodsListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.title, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
        target.mPtrFrameLayout = finder.castView(view, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
        // btn_next is bound only for its click, so no field is kept and unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.btn_next, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.mToolbar = null;
        target.mListView = null;
        target.mPtrFrameLayout = null;
    }
}
