/*
 * Binds the certification success screen's title bar and two text views from the inflated layout
 * onto the activity, and clears those fields again on unbind.
 */
package com.dranolix.ui.activity.mine.store;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;

public class StoreCertifySuccessActivity$$ViewBinder<T extends StoreCertifySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and castView throws when the
    // view's type does not match the field, so a layout change that drops or retypes one of these
    // ids fails here at bind time.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.back_to_main, "field 'back_to_main'");
    target.back_to_main = finder.castView(view, R.id.back_to_main, "field 'back_to_main'");
    view = finder.findRequiredView(source, R.id.phone_num_text, "field 'phone_num_text'");
    target.phone_num_text = finder.castView(view, R.id.phone_num_text, "field 'phone_num_text'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; click listeners set on these views by the activity
    // stay attached to them.
    target.title = null;
    target.back_to_main = null;
    target.phone_num_text = null;
  }
}
