/*
 * Binds ShopHotGoodsActivity's title bar and fragment container to the views found by id in the
 * given source. findRequiredView fails if either id is absent, and unbind nulls both fields so the
 * activity no longer holds the views.
 */
package com.dranolix.ui.activity.shop;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;

public class ShopHotGoodsActivity$$ViewBinder<T extends ShopHotGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mToolbar = finder.castView((View)finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mFragmentContainer = finder.castView((View)finder.findRequiredView(source, R.id.fragment_container, "field 'mFragmentContainer'"), R.id.fragment_container, "field 'mFragmentContainer'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mFragmentContainer = null;
  }
}
