/*
 * Connects a GetShopCouponActivity to its title bar, load-more list and pull-to-refresh frame.
 * bind looks up each id in source as a required view and casts it through the ButterKnife finder,
 * and unbind nulls the same fields. The mToolbar field is found under R.id.title, matching the
 * activity's @Bind.
 */
package com.dranolix.ui.activity.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.homepulltorefresh.HomeLoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class GetShopCouponActivity$$ViewBinder<T extends GetShopCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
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
