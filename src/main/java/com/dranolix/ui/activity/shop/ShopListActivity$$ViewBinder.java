/*
 * Binds ShopListActivity's title bar, swipe-refresh layout and recycler view by id. unbind clears
 * the same three fields.
 */
package com.dranolix.ui.activity.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;

public class ShopListActivity$$ViewBinder<T extends ShopListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The title bar view with id title is stored in the field named mToolbar.
    target.mToolbar = finder.castView((View)finder.findRequiredView(source, R.id.title, "field 'mToolbar'"), R.id.title, "field 'mToolbar'");
    target.refresh = finder.castView((View)finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
    target.recyclerView = finder.castView((View)finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.refresh = null;
    target.recyclerView = null;
  }
}
