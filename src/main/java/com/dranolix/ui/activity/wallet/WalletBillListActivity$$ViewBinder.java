/*
 * Binds the bill list screen to its layout: each view is looked up as a required view in source,
 * cast to its field type and stored on the target activity. Both date text views also get a
 * debouncing click listener that passes the clicked view to onViewClicked. bind must run before
 * the activity uses these fields, and unbind sets all four back to null.
 */
package com.dranolix.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;

public class WalletBillListActivity$$ViewBinder<T extends WalletBillListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.refresh = finder.castView((View) finder.findRequiredView(source,
        R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
    // The list id is taken from com.luck.picture.lib.R, the same R class the activity's @Bind for
    // recyclerView uses.
    target.recyclerView = finder.castView((View) finder.findRequiredView(source,
        com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'"), com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'");
    View view;
    // One local variable is reused for each view that needs both a field and a click listener.
    view = (View) finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onViewClicked'");
    target.tv_start_time = finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onViewClicked'");
    target.tv_end_time = finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.refresh = null;
    target.recyclerView = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
  }
}
