/*
 * Binds the title bar and the fragment container of a ShopAllGoodsActivity and nulls them on
 * unbind; it attaches no click listeners.
 */
package com.dranolix.ui.activity.shop;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;

public class ShopAllGoodsActivity$$ViewBinder<T extends ShopAllGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the source lacks either id or if the view has a different type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'mFragmentContainer'");
    target.mFragmentContainer = finder.castView(view, R.id.fragment_container, "field 'mFragmentContainer'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mFragmentContainer = null;
  }
}
