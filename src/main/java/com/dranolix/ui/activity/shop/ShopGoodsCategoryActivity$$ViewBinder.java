/*
 * Connects ShopGoodsCategoryActivity's title bar, plain ListView and pull-to-refresh frame to the
 * views with those ids in source, casting each into the target field; unbind clears the same three
 * fields. Each lookup uses findRequiredView, so a layout missing any of these ids fails at bind
 * time.
 */
package com.dranolix.ui.activity.shop;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ShopGoodsCategoryActivity$$ViewBinder<T extends com.dranolix.ui.activity.shop.ShopGoodsCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mListView = null;
    target.mPtrFrameLayout = null;
  }
}
