/*
 * Connects ReturnStepOneActivity to its layout: the title bar and two option containers are looked
 * up by id and cast to their field types, both containers send clicks to onViewClicked, and unbind
 * clears the three fields.
 */
package com.dranolix.ui.activity.order;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;

public class ReturnStepOneActivity$$ViewBinder<T extends ReturnStepOneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // Each container is both a field and a click target, so the same found view gets the cast and
    // the debounced listener; the description names both uses for the error raised if the id is
    // missing.
    view = finder.findRequiredView(source, R.id.type_2_container, "field 'type_2_container' and method 'onViewClicked'");
    target.type_2_container = finder.castView(view, R.id.type_2_container, "field 'type_2_container'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_1_container, "field 'type_1_container' and method 'onViewClicked'");
    target.type_1_container = finder.castView(view, R.id.type_1_container, "field 'type_1_container'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.type_2_container = null;
    target.type_1_container = null;
  }
}
