/*
 * Connects ReturnOrderReasonActivity to its layout: bind finds five views by id, casts each to the
 * type of the field it fills, and hooks the confirm button and the reason row to onViewClicked;
 * unbind releases the view fields afterwards.
 */
package com.dranolix.ui.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;

public class ReturnOrderReasonActivity$$ViewBinder<T extends ReturnOrderReasonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // each of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.return_amount_text, "field 'mReturnAmont'");
    target.mReturnAmont = finder.castView(view, R.id.return_amount_text, "field 'mReturnAmont'");
    view = finder.findRequiredView(source, R.id.reason_text, "field 'mReasonText'");
    target.mReasonText = finder.castView(view, R.id.reason_text, "field 'mReasonText'");
    view = finder.findRequiredView(source, R.id.brief_text, "field 'mBriefText'");
    target.mBriefText = finder.castView(view, R.id.brief_text, "field 'mBriefText'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.grid_view, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "method 'onViewClicked'");
    // Both listeners pass the clicked view to the same onViewClicked, which tells them apart by
    // id; the debouncing wrapper drops a click that comes too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reason_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.mTitle = null;
    target.mReturnAmont = null;
    target.mReasonText = null;
    target.mBriefText = null;
    target.mGridView = null;
  }
}
