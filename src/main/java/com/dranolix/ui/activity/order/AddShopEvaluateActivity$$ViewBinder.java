/*
 * Copies each required layout view into the matching field of an evaluation activity and wires the
 * submit button's clicks to onViewClicked. unbind later sets those fields back to null. bind has
 * to run before the activity reads any of these fields.
 */
package com.dranolix.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;

public class AddShopEvaluateActivity$$ViewBinder<T extends AddShopEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if source lacks the id, and castView
    // fails if the view is not the field's type, so renaming or retyping a layout view breaks
    // binding here.
    target.product_img = finder.castView(finder.findRequiredView(source, R.id.product_img, "field 'product_img'"), R.id.product_img, "field 'product_img'");
    target.high_opinion = finder.castView(finder.findRequiredView(source, R.id.high_opinion, "field 'high_opinion'"), R.id.high_opinion, "field 'high_opinion'");
    target.middle_opinion = finder.castView(finder.findRequiredView(source, R.id.middle_opinion, "field 'middle_opinion'"), R.id.middle_opinion, "field 'middle_opinion'");
    target.low_opinion = finder.castView(finder.findRequiredView(source, R.id.low_opinion, "field 'low_opinion'"), R.id.low_opinion, "field 'low_opinion'");
    target.eva_desc = finder.castView(finder.findRequiredView(source, R.id.eva_desc, "field 'eva_desc'"), R.id.eva_desc, "field 'eva_desc'");
    target.grid_view = finder.castView(finder.findRequiredView(source, R.id.grid_view, "field 'grid_view'"), R.id.grid_view, "field 'grid_view'");
    target.is_anonymous = finder.castView(finder.findRequiredView(source, R.id.is_anonymous, "field 'is_anonymous'"), R.id.is_anonymous, "field 'is_anonymous'");
    // Kept in a local because the same view is both stored in the field and given the click
    // listener.
    view = finder.findRequiredView(source, R.id.next_step_btn, "field 'mNextStepBtn' and method 'onViewClicked'");
    target.mNextStepBtn = finder.castView(view, R.id.next_step_btn, "field 'mNextStepBtn'");
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.radio_group = finder.castView(finder.findRequiredView(source, R.id.radio_group, "field 'radio_group'"), R.id.radio_group, "field 'radio_group'");
  }

  /**
   * Only fields are cleared; the click listener stays on the button view.
   */
  @Override public void unbind(T target) {
    target.product_img = null;
    target.high_opinion = null;
    target.middle_opinion = null;
    target.low_opinion = null;
    target.eva_desc = null;
    target.grid_view = null;
    target.is_anonymous = null;
    target.mNextStepBtn = null;
    target.radio_group = null;
  }
}
