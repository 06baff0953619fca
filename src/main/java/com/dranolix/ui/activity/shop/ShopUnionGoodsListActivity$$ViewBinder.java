/*
 * Binds ShopUnionGoodsListActivity's title bar, load-more list and pull-to-refresh frame by id. A
 * click on the next button calls onViewClick.
 */
package com.dranolix.ui.activity.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.homepulltorefresh.HomeLoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ShopUnionGoodsListActivity$$ViewBinder<T extends ShopUnionGoodsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mToolbar = finder.castView((View)finder.findRequiredView(source, R.id.title, "field 'mToolbar'"), R.id.title, "field 'mToolbar'");
    target.mListView = finder.castView((View)finder.findRequiredView(source, R.id.list_view, "field 'mListView'"), R.id.list_view, "field 'mListView'");
    target.mPtrFrameLayout = finder.castView((View)finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'"), R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
    View view;
    // The listener is debounced, so a second tap while the first is still being handled is dropped
    // and the add screen is not opened twice.
    view = (View)finder.findRequiredView(source, R.id.btn_next, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the next button keeps its listener.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mListView = null;
    target.mPtrFrameLayout = null;
  }
}
