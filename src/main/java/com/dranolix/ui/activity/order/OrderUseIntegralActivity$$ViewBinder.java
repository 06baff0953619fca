/*
 * Binds the integral-use screen's fields to its inflated layout and wires its next button.
 * ButterKnife calls bind once the layout exists and unbind when the screen lets go of its views.
 */
package com.dranolix.ui.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.view.FaunaEditText;

public class OrderUseIntegralActivity$$ViewBinder<T extends OrderUseIntegralActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted field description if the id is missing from the
    // layout. castView turns the found view into the field's declared type, so removing or
    // retyping one of these ids breaks binding.
    target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mIntegralText = finder.castView((View) finder.findRequiredView(source, R.id.integral_text, "field 'mIntegralText'"), R.id.integral_text, "field 'mIntegralText'");
    target.mRuleText = finder.castView((View) finder.findRequiredView(source, R.id.rule_text, "field 'mRuleText'"), R.id.rule_text, "field 'mRuleText'");
    target.mShopText = finder.castView((View) finder.findRequiredView(source, R.id.shop_text, "field 'mShopText'"), R.id.shop_text, "field 'mShopText'");
    target.mIntegralNum = finder.castView((View) finder.findRequiredView(source, R.id.integral_num, "field 'mIntegralNum'"), R.id.integral_num, "field 'mIntegralNum'");
    view = (View) finder.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    // The debouncing listener forwards a button click to the activity's onViewClicked and drops
    // repeat clicks that arrive before it is re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays on the button view.
    target.mToolbar = null;
    target.mIntegralText = null;
    target.mRuleText = null;
    target.mShopText = null;
    target.mIntegralNum = null;

  }
}
