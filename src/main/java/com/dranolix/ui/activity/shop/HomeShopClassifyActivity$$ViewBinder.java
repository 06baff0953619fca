/*
 * Connects a HomeShopClassifyActivity to its SwipeRefreshLayout and RecyclerView, and nulls both
 * in unbind. The refresh view comes from the app's R.id.refresh, while the list uses
 * R.id.recyclerView from com.luck.picture.lib.R, the same id the activity's @Bind names. Both are
 * required views cast through the ButterKnife finder.
 */
package com.dranolix.ui.activity.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.dranolix.R;

public class HomeShopClassifyActivity$$ViewBinder<T extends HomeShopClassifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.refresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'"), com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.refresh = null;
    target.recyclerView = null;
  }
}
