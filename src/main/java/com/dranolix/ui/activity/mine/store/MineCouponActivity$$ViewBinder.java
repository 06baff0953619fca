/*
 * Binds the three views that MineCouponActivity declares: the title bar, the load-more list, and
 * the pull-to-refresh frame. bind finds each view by id in the source and casts it to its field
 * type. unbind nulls all three, so the activity no longer holds them.
 */
package com.dranolix.ui.activity.mine.store;

import android.view.View;

import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.homepulltorefresh.HomeLoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MineCouponActivity$$ViewBinder<T extends com.dranolix.ui.activity.mine.store.MineCouponActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each view is looked up with findRequiredView, so the layout must contain all three ids
        // or binding fails, with the field named in the message.
        target.mToolbar = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mToolbar'"), R.id.title, "field 'mToolbar'");
        target.mListView = (HomeLoadMoreListView) finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'mListView'"), R.id.list_view, "field 'mListView'");
        target.mPtrFrameLayout = (PtrClassicFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'"), R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mListView = null;
        target.mPtrFrameLayout = null;
    }
}
