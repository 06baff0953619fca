/*
 * Connects an OrderPayResultActivity to its layout. bind resolves seven required views by id into
 * the target's fields. The two clickable layouts, check_order_layout and back_mainPage_layout, get
 * debouncing listeners that call target.onViewClicked. The clicked view is passed through, so one
 * handler serves both layouts by switching on its id. unbind sets the seven fields back to null.
 */
package com.dranolix.ui.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;

public class OrderPayResultActivity$$ViewBinder<T extends OrderPayResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The toolbar is bound so initUI can attach its own title back listener.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.order_complete_image, "field 'mOrderCompleteImage'");
    target.mOrderCompleteImage = finder.castView(view, R.id.order_complete_image, "field 'mOrderCompleteImage'");
    view = finder.findRequiredView(source, R.id.order_complete_msg, "field 'mOrderCompleteMsg'");
    target.mOrderCompleteMsg = finder.castView(view, R.id.order_complete_msg, "field 'mOrderCompleteMsg'");
    view = finder.findRequiredView(source, R.id.back_main_page_btn, "field 'mLeftBtn'");
    target.mLeftBtn = finder.castView(view, R.id.back_main_page_btn, "field 'mLeftBtn'");
    view = finder.findRequiredView(source, R.id.see_return_single, "field 'mRightBtn'");
    target.mRightBtn = finder.castView(view, R.id.see_return_single, "field 'mRightBtn'");
    // This layout is both stored and given a listener, because initUI hides it for SHOP items.
    view = finder.findRequiredView(source, R.id.check_order_layout, "field 'mRightLayout' and method 'onViewClicked'");
    target.mRightLayout = finder.castView(view, R.id.check_order_layout, "field 'mRightLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_mainPage_layout, "field 'mLeftLayout' and method 'onViewClicked'");
    target.mLeftLayout = finder.castView(view, R.id.back_mainPage_layout, "field 'mLeftLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners remain on the views.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mOrderCompleteImage = null;
    target.mOrderCompleteMsg = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mRightLayout = null;
    target.mLeftLayout = null;
  }
}
