/*
 * Connects MessageDetailActivity's title bar and web view fields to views found by id during bind,
 * and sets both back to null in unbind. A missing view or a view of the wrong type makes bind fail
 * with the quoted field name.
 */
package com.dranolix.ui.activity.message;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.<CommonTitleBar>castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.<WebView>castView(view, R.id.webView, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mWebView = null;
  }
}
