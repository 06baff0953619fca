/*
 * Binds ShopBillListActivity's refresh layout and recycler view from the source view, and nulls
 * both fields again in unbind.
 */
package com.dranolix.ui.activity.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.dranolix.R;

public class ShopBillListActivity$$ViewBinder<T extends com.dranolix.ui.activity.shop.ShopBillListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    // This id comes from com.luck.picture.lib.R, matching the R class the activity imports for its
    // @Bind(R.id.recyclerView).
    view = finder.findRequiredView(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.refresh = null;
    target.recyclerView = null;
  }
}
