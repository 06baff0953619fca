/*
 * Binds WebPageActivity's web_content and h_progress fields to their layout views by id.
 * findRequiredView fails when a view is missing, and castView checks each view's type; unbind
 * nulls both fields.
 */
package com.dranolix.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.customctrls.widget.BridgeWebView;

public class WebPageActivity$$ViewBinder<T extends WebPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.web_content, "field 'web_content'");
    target.web_content = (BridgeWebView) finder.castView(view, R.id.web_content, "field 'web_content'");
    view = (View) finder.findRequiredView(source, R.id.h_progress, "field 'h_progress'");
    target.h_progress = (ProgressBar) finder.castView(view, R.id.h_progress, "field 'h_progress'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views after unbinding.
    target.web_content = null;
    target.h_progress = null;
  }
}
