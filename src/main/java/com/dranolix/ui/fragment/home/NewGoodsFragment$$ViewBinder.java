/*
 * Binds the two views a NewGoodsFragment needs from its inflated layout into its package-visible
 * fields, and clears them on unbind. bind looks each id up as a required view and casts it to the
 * field's type; the quoted field name is the description the finder uses if that view cannot be
 * provided.
 */
package com.dranolix.ui.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.dranolix.R;

public class NewGoodsFragment$$ViewBinder<T extends com.dranolix.ui.fragment.home.NewGoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.refresh, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Dropping both references lets the views be collected once the fragment's view hierarchy is
    // gone, while the fragment object itself may live on.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
