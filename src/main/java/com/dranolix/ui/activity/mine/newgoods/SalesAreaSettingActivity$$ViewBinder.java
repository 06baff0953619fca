/*
 * ButterKnife binder for the sales area screen: it looks up the toolbar and the nested list in the
 * given source, casts each onto the activity's matching field, and sets both fields to null again
 * on unbind.
 */
package com.dranolix.ui.activity.mine.newgoods;

import android.view.View;

import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.nestlistview.NestFullListView;

public class SalesAreaSettingActivity$$ViewBinder<T extends SalesAreaSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar, "field 'title'");
    view = finder.findRequiredView(source, R.id.nest_full_list_view, "field 'nest_full_list_view'");
    target.nest_full_list_view = finder.castView(view, R.id.nest_full_list_view, "field 'nest_full_list_view'");
  }

  /**
   * Clears exactly the two fields that bind set, so the activity no longer holds these views once
   * unbound.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.nest_full_list_view = null;
  }
}
