/*
 * Binds the nine view fields of a ShopBillDetailActivity to views in the given source and later
 * clears them. bind looks up each id through the ButterKnife finder and casts it to the field's
 * declared type, and unbind nulls the same fields.
 */
package com.dranolix.ui.activity.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.dranolix.R;

public class ShopBillDetailActivity$$ViewBinder<T extends com.dranolix.ui.activity.shop.ShopBillDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted "field '…'" text only names the field in the error the finder raises when a
   * required view is missing or has the wrong type. Any missing id stops binding at that point.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored in its field right after
    // the cast.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.bill_num, "field 'mBillNum'");
    target.mBillNum = finder.castView(view, R.id.bill_num, "field 'mBillNum'");
    view = finder.findRequiredView(source, R.id.time_text, "field 'mTimeText'");
    target.mTimeText = finder.castView(view, R.id.time_text, "field 'mTimeText'");
    view = finder.findRequiredView(source, R.id.order_num_text, "field 'mOrderNumText'");
    target.mOrderNumText = finder.castView(view, R.id.order_num_text, "field 'mOrderNumText'");
    view = finder.findRequiredView(source, R.id.bill_total_amount, "field 'mBillTotalAmount'");
    target.mBillTotalAmount = finder.castView(view, R.id.bill_total_amount, "field 'mBillTotalAmount'");
    view = finder.findRequiredView(source, R.id.order_num, "field 'mOrderNum'");
    target.mOrderNum = finder.castView(view, R.id.order_num, "field 'mOrderNum'");
    view = finder.findRequiredView(source, R.id.order_time_text, "field 'mOrderTimeText'");
    target.mOrderTimeText = finder.castView(view, R.id.order_time_text, "field 'mOrderTimeText'");
    view = finder.findRequiredView(source, R.id.order_amount_text, "field 'mOrderAmountText'");
    target.mOrderAmountText = finder.castView(view, R.id.order_amount_text, "field 'mOrderAmountText'");
    // mOrderInfoContainer is cast to a LinearLayout. If the layout uses another view type for this
    // id, the cast fails here rather than later in the activity.
    view = finder.findRequiredView(source, R.id.order_info_container, "field 'mOrderInfoContainer'");
    target.mOrderInfoContainer = finder.castView(view, R.id.order_info_container, "field 'mOrderInfoContainer'");
  }

  /**
   * Nulls exactly the fields that bind set, so the activity keeps no references to views once
   * unbound.
   */
  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mBillNum = null;
    target.mTimeText = null;
    target.mOrderNumText = null;
    target.mBillTotalAmount = null;
    target.mOrderNum = null;
    target.mOrderTimeText = null;
    target.mOrderAmountText = null;
    target.mOrderInfoContainer = null;
  }
}
