/*
 * Binds the group-buy goods form to its activity: bind looks up twelve required views by id and
 * casts each into its field. Three of them, the expiry time text, the product row and the
 * select-goods prompt, also get a click listener that forwards to the activity's onViewClicked.
 * unbind nulls the same twelve fields once the screen is done with them.
 */
package com.dranolix.ui.activity.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;

public class ShopAddUnionGoodsActivity$$ViewBinder<T extends ShopAddUnionGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.amount_text, "field 'mAmountText'");
    target.mAmountText = finder.castView(view, R.id.amount_text, "field 'mAmountText'");
    view = finder.findRequiredView(source, R.id.pre_amount, "field 'mPreAmount'");
    target.mPreAmount = finder.castView(view, R.id.pre_amount, "field 'mPreAmount'");
    view = finder.findRequiredView(source, R.id.union_num, "field 'mUnionNum'");
    target.mUnionNum = finder.castView(view, R.id.union_num, "field 'mUnionNum'");
    view = finder.findRequiredView(source, R.id.goods_intro, "field 'mGoodsIntro'");
    target.mGoodsIntro = finder.castView(view, R.id.goods_intro, "field 'mGoodsIntro'");
    view = finder.findRequiredView(source, R.id.min_sell_num, "field 'mMineSellNum'");
    target.mMineSellNum = finder.castView(view, R.id.min_sell_num, "field 'mMineSellNum'");
    // The start_time view backs the mExpireTime field, so the expiry picker opens from a view
    // whose id says start time.
    view = finder.findRequiredView(source, R.id.start_time, "field 'mExpireTime' and method 'onViewClicked'");
    target.mExpireTime = finder.castView(view, R.id.start_time, "field 'mExpireTime'");
    // DebouncingOnClickListener drops a click that comes right after another one, so a quick
    // double tap opens the picker or chooser only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The product row and the select-goods text share one handler; onViewClicked tells them apart
    // by view id, and both lead to choosing goods.
    view = finder.findRequiredView(source, R.id.product_list_item_layout, "field 'mGoodsLayout' and method 'onViewClicked'");
    target.mGoodsLayout = finder.castView(view, R.id.product_list_item_layout, "field 'mGoodsLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The image, name and price views take no clicks; the activity fills them from the selected
    // goods.
    view = finder.findRequiredView(source, R.id.product_img, "field 'mGoodsImg'");
    target.mGoodsImg = finder.castView(view, R.id.product_img, "field 'mGoodsImg'");
    view = finder.findRequiredView(source, R.id.product_name, "field 'mGoodsName'");
    target.mGoodsName = finder.castView(view, R.id.product_name, "field 'mGoodsName'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'mGoodsPrice'");
    target.mGoodsPrice = finder.castView(view, R.id.goods_price, "field 'mGoodsPrice'");
    view = finder.findRequiredView(source, R.id.select_goods_text, "field 'mSelectGoodsText' and method 'onViewClicked'");
    target.mSelectGoodsText = finder.castView(view, R.id.select_goods_text, "field 'mSelectGoodsText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind clears only the fields; the click listeners set in bind stay on the views and still
    // point to target.
    target.mToolBar = null;
    target.mAmountText = null;
    target.mPreAmount = null;
    target.mUnionNum = null;
    target.mGoodsIntro = null;
    target.mMineSellNum = null;
    target.mExpireTime = null;
    target.mGoodsLayout = null;
    target.mGoodsImg = null;
    target.mGoodsName = null;
    target.mGoodsPrice = null;
    target.mSelectGoodsText = null;
  }
}
