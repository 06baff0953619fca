/*
 * Connects a HotShopActivity to its SwipeRefreshLayout, under R.id.refresh, and its RecyclerView,
 * under com.luck.picture.lib.R.id.recyclerView, as the activity's @Bind annotations name them.
 * bind fetches each as a required view through the ButterKnife finder and casts it; unbind sets
 * both fields back to null.
 */
package com.dranolix.ui.activity.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.dranolix.R;

public class HotShopActivity$$ViewBinder<T extends HotShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'"), R.id.refresh, "field 'mRefresh'");
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'"), com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRefresh = null;
    target.recyclerView = null;
  }
}
