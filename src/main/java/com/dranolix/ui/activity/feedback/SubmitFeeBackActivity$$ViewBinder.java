/*
 * Assigns SubmitFeeBackActivity's four bound views and routes next_step_btn clicks to its
 * no-argument onViewClicked; unbind clears the four fields.
 */
package com.dranolix.ui.activity.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.NoScrollGridView;

public class SubmitFeeBackActivity$$ViewBinder<T extends SubmitFeeBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mTitle = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mInputText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.input_text, "field 'mInputText'"), R.id.input_text, "field 'mInputText'");
    target.tv_kefu = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_kefu, "field 'tv_kefu'"), R.id.tv_kefu, "field 'tv_kefu'");
    target.mGridView = (NoScrollGridView) finder.castView((View) finder.findRequiredView(source, R.id.grid_view, "field 'mGridView'"), R.id.grid_view, "field 'mGridView'");
    // The button is looked up only for its click, so it is never cast or stored; the debouncing
    // listener keeps a quick double tap from calling onViewClicked twice.
    view = (View) finder.findRequiredView(source, R.id.next_step_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The button's listener is not removed here and keeps its reference to target.
    target.mTitle = null;
    target.mInputText = null;
    target.tv_kefu = null;
    target.mGridView = null;
  }
}
