/*
 * Binds the toolbar view of TopicManagementActivity by id when the layout is attached, and clears
 * that field again on unbind so the view is not held.
 */
package com.dranolix.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.dranolix.R;

public class TopicManagementActivity$$ViewBinder<T extends TopicManagementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
  }
}
