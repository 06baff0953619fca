/*
 * Connects an EditActivity's views to its fields and sends clicks to its onViewClicked method.
 * bind looks up each view by id in the source, casts it into the matching field, and gives the
 * delete icon and the submit button a debouncing click listener. unbind clears the three view
 * fields. All lookups are required, so the layout must contain every id.
 */
package com.dranolix.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;

public class EditActivity$$ViewBinder<T extends EditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.edit_msg, "field 'mEditMsg'");
    target.mEditMsg = finder.castView(view, R.id.edit_msg, "field 'mEditMsg'");
    view = finder.findRequiredView(source, R.id.edit_delete_img, "field 'mEditDeleteImg' and method 'onViewClicked'");
    target.mEditDeleteImg = finder.castView(view, R.id.edit_delete_img, "field 'mEditDeleteImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button has no field and only gets a click listener, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.edit_submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitlebar = null;
    target.mEditMsg = null;
    target.mEditDeleteImg = null;
  }
}
