/*
 * Connects the six view fields of GoodsListActivity to views in its layout by resource id when
 * bind runs, and sets all six back to null in unbind. Each lookup goes through the finder's
 * required-view path and then a cast to the field's declared type. The quoted field name is what
 * ButterKnife reports if the id is absent or the view has another type.
 */
package com.dranolix.ui.activity.goods;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.customctrls.view.FaunaEditText;

public class GoodsListActivity$$ViewBinder<T extends GoodsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each field is looked up on its own, with no dependency between lines. Adding a bound view
    // means adding a matching line here and one in unbind.
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh, "field 'mSwipeRefreshLayout'"), R.id.refresh, "field 'mSwipeRefreshLayout'");
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.comprehensive_sort_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.comprehensive_sort_text, "field 'comprehensive_sort_text'"), R.id.comprehensive_sort_text, "field 'comprehensive_sort_text'");
    target.search_text = (FaunaEditText) finder.castView((View) finder.findRequiredView(source, R.id.search_text, "field 'search_text'"), R.id.search_text, "field 'search_text'");
    target.mSaleSortText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sale_amount_text, "field 'mSaleSortText'"), R.id.sale_amount_text, "field 'mSaleSortText'");
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    // After this the activity holds no references to these views, so the fields must not be used
    // once unbinding has run.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.comprehensive_sort_text = null;
    target.search_text = null;
    target.mSaleSortText = null;
    target.toolbar = null;
  }
}
