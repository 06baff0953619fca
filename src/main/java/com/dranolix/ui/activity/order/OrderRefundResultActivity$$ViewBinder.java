/*
 * Connects an OrderRefundResultActivity to the same view ids used by the payment result layout.
 * bind stores four views in the target's fields. back_mainPage_layout and check_order_layout get
 * only debouncing listeners that forward to onViewClicked, because the activity needs their clicks
 * but never reads the views. unbind sets the four fields back to null.
 */
package com.dranolix.ui.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;

public class OrderRefundResultActivity$$ViewBinder<T extends OrderRefundResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.order_complete_image, "field 'mOrderCompleteImage'");
    target.mOrderCompleteImage = finder.castView(view, R.id.order_complete_image, "field 'mOrderCompleteImage'");
    view = finder.findRequiredView(source, R.id.order_complete_msg, "field 'mOrderCompleteMsg'");
    target.mOrderCompleteMsg = finder.castView(view, R.id.order_complete_msg, "field 'mOrderCompleteMsg'");
    // see_return_single is stored because initUI replaces its text with the refund-list label.
    view = finder.findRequiredView(source, R.id.see_return_single, "field 'mSeeReturn'");
    target.mSeeReturn = finder.castView(view, R.id.see_return_single, "field 'mSeeReturn'");
    view = finder.findRequiredView(source, R.id.back_mainPage_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_order_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mOrderCompleteImage = null;
    target.mOrderCompleteMsg = null;
    target.mSeeReturn = null;
  }
}
