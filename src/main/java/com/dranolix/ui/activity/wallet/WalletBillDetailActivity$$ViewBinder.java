/*
 * Binds the title bar of WalletBillDetailActivity by id and clears it on unbind. There are no
 * click bindings here, because the activity wires its back action itself.
 */
package com.dranolix.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.dranolix.R;

public class WalletBillDetailActivity$$ViewBinder<T extends WalletBillDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
  }
}
