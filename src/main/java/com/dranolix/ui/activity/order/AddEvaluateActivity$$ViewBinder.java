/*
 * Binds seven view fields of AddEvaluateActivity and attaches a click handler to the next-step
 * button that calls the activity's onViewClicked. bind does the id lookup and the cast for each
 * field. unbind clears the fields, but the button's listener stays on the view.
 */
package com.dranolix.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;

public class AddEvaluateActivity$$ViewBinder<T extends AddEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.goods_container, "field 'mGoodsContainer'");
    target.mGoodsContainer = finder.castView(view, R.id.goods_container, "field 'mGoodsContainer'");
    view = finder.findRequiredView(source, R.id.shop_review_container, "field 'mShopReviewContainer'");
    target.mShopReviewContainer = finder.castView(view, R.id.shop_review_container, "field 'mShopReviewContainer'");
    view = finder.findRequiredView(source, R.id.describe_mark, "field 'mDescribeMark'");
    target.mDescribeMark = finder.castView(view, R.id.describe_mark, "field 'mDescribeMark'");
    view = finder.findRequiredView(source, R.id.send_speed, "field 'mSendSpeed'");
    target.mSendSpeed = finder.castView(view, R.id.send_speed, "field 'mSendSpeed'");
    view = finder.findRequiredView(source, R.id.service_attitude, "field 'mServiceAttitude'");
    target.mServiceAttitude = finder.castView(view, R.id.service_attitude, "field 'mServiceAttitude'");
    // The description names both the field and the click method, so a missing id reports that both
    // depend on it.
    view = finder.findRequiredView(source, R.id.next_step_btn, "field 'mNextStepBtn' and method 'onViewClicked'");
    target.mNextStepBtn = finder.castView(view, R.id.next_step_btn, "field 'mNextStepBtn'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, which limits
    // duplicate submissions from repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is declared final so this anonymous listener can capture it and forward the
        // click.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here. The listener set in bind is not removed from the button.
    target.mTitle = null;
    target.mGoodsContainer = null;
    target.mShopReviewContainer = null;
    target.mDescribeMark = null;
    target.mSendSpeed = null;
    target.mServiceAttitude = null;
    target.mNextStepBtn = null;
  }
}
