/*
 * Connects the full-reduction screen's three views to the activity: bind finds each required view
 * by id in the source and casts it into the matching field, and unbind sets those same fields back
 * to null.
 */
package com.dranolix.ui.activity.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.dranolix.R;

public class ShopAddFullReductionActivity$$ViewBinder<T extends com.dranolix.ui.activity.shop.ShopAddFullReductionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error reported when this id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.amount_text, "field 'mAmountText'");
    target.mAmountText = finder.castView(view, R.id.amount_text, "field 'mAmountText'");
    view = finder.findRequiredView(source, R.id.et_yhje, "field 'et_yhje'");
    target.et_yhje = finder.castView(view, R.id.et_yhje, "field 'et_yhje'");
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mAmountText = null;
    target.et_yhje = null;
  }
}
