/*
 * Copies the fragment's three annotated view fields out of the inflated layout through
 * ButterKnife's Finder, and unbind sets them back to null. findRequiredView fails when an id is
 * absent. The list's id is taken from com.luck.picture.lib.R, not the app's R.
 */
package com.dranolix.ui.fragment.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dranolix.R;

public class HomeContentFragment$$ViewBinder<T extends HomeContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.progressView, "field 'progressView'");
    target.progressView = finder.castView(view, R.id.progressView, "field 'progressView'");
  }

  /**
   * Clearing the fields lets the fragment drop its view references; code that reads refresh,
   * recyclerView or progressView after this point gets null.
   */
  @Override
  public void unbind(T target) {
    target.refresh = null;
    target.recyclerView = null;
    target.progressView = null;
  }
}
