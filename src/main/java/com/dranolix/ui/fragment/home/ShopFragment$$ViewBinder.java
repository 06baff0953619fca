/*
 * Binds the four views a ShopFragment uses into its fields and clears them on unbind. Each id is
 * looked up as a required view and cast to the field's declared type. The recycler's id comes from
 * the com.luck.picture.lib R class, while the other ids come from the app's own R class. The
 * quoted field name labels the lookup in case the view cannot be provided.
 */
package com.dranolix.ui.fragment.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.dranolix.R;

public class ShopFragment$$ViewBinder<T extends com.dranolix.ui.fragment.home.ShopFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.search_layout, "field 'search_layout'");
    target.search_layout = finder.castView(view, R.id.search_layout, "field 'search_layout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling all four fields releases the views after the fragment's view is destroyed.
    target.refresh = null;
    target.header = null;
    target.recyclerView = null;
    target.search_layout = null;
  }
}
