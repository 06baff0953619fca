/*
 * Connects SetDiscountSpecPriceActivity's annotated fields to its layout for ButterKnife. bind
 * looks up each view by id in source, casts it to the field's type and stores it on target, and
 * routes clicks on next_step_btn to onViewClicked; unbind nulls the fields again.
 */
package com.dranolix.ui.activity.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;

public class SetDiscountSpecPriceActivity$$ViewBinder<T extends com.dranolix.ui.activity.shop.SetDiscountSpecPriceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, naming the field from the
    // description string, so the layout must hold all six ids and the button.
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.product_img, "field 'mGoodsImg'");
    target.mGoodsImg = finder.castView(view, R.id.product_img, "field 'mGoodsImg'");
    view = finder.findRequiredView(source, R.id.product_name, "field 'mGoodsNameText'");
    target.mGoodsNameText = finder.castView(view, R.id.product_name, "field 'mGoodsNameText'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'mGoodsPriceText'");
    target.mGoodsPriceText = finder.castView(view, R.id.goods_price, "field 'mGoodsPriceText'");
    view = finder.findRequiredView(source, R.id.next_step_btn, "method 'onViewClicked'");
    // The debouncing listener drops repeat clicks that come before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the click listener set in bind stays on the button.
    target.mToolBar = null;
    target.mListView = null;
    target.mRootView = null;
    target.mGoodsImg = null;
    target.mGoodsNameText = null;
    target.mGoodsPriceText = null;
  }
}
