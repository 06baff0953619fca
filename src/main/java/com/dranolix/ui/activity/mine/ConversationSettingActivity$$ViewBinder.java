/*
 * Finds the title bar by id in the given source, stores it in
 * ConversationSettingActivity.title_bar, and clears that field again in unbind.
 */
package com.dranolix.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;

public class ConversationSettingActivity$$ViewBinder<T extends ConversationSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
    target.title_bar = finder.castView(view, R.id.title_bar, "field 'title_bar'");
  }

  @Override
  public void unbind(T target) {
    target.title_bar = null;
  }
}
