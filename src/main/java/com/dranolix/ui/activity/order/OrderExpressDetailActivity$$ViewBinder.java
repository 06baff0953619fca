/*
 * Wires six views of the logistics detail screen into fields of the activity, and clears those
 * fields again. bind finds each view by its resource id in source through the Finder, casts it to
 * the field's type and stores it on target. The quoted text names the field in the error raised
 * when a required view is missing. unbind sets the same six fields back to null.
 */
package com.dranolix.ui.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;

/**
 * 物流信息
 */

public class OrderExpressDetailActivity$$ViewBinder<T extends OrderExpressDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines reuses the local view. The lookup happens first so that castView can report
   * the same id and field name if the view's type does not match.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.express_img, "field 'mExpressImg'");
    target.mExpressImg = finder.castView(view, R.id.express_img, "field 'mExpressImg'");
    view = finder.findRequiredView(source, R.id.express_status, "field 'mExpressStatus'");
    target.mExpressStatus = finder.castView(view, R.id.express_status, "field 'mExpressStatus'");
    view = finder.findRequiredView(source, R.id.tv_express, "field 'mTvExpress'");
    target.mTvExpress = finder.castView(view, R.id.tv_express, "field 'mTvExpress'");
    view = finder.findRequiredView(source, R.id.express_id, "field 'mExpressId'");
    target.mExpressId = finder.castView(view, R.id.express_id, "field 'mExpressId'");
    view = finder.findRequiredView(source, R.id.express_status_list, "field 'mExpressList'");
    target.mExpressList = finder.castView(view, R.id.express_status_list, "field 'mExpressList'");
  }

  /**
   * Only fields are cleared here, and none of the views is touched. After this, the activity must
   * not use the six fields until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mExpressImg = null;
    target.mExpressStatus = null;
    target.mTvExpress = null;
    target.mExpressId = null;
    target.mExpressList = null;
  }
}
