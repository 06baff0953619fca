/*
 * Binds EditLabelActivity's label input field and sends clicks on the save button to onViewClicked
 * through a debouncing listener. unbind clears only et_label, since the button has no field.
 */
package com.dranolix.ui.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;

public class EditLabelActivity$$ViewBinder<T extends EditLabelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_label, "field 'et_label'");
    target.et_label = finder.castView(view, R.id.et_label, "field 'et_label'");
    view = finder.findRequiredView(source, R.id.bt_save, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_label = null;
  }
}
