/*
 * Binds five fields of the fill-in-logistics screen and routes clicks on four views to
 * onViewClicked. The two confirm buttons are both stored in fields and given a click listener from
 * a single lookup. The carrier row and the scan area get a listener only and are kept in no field.
 * Every listener is a DebouncingOnClickListener, which drops a click that follows another too
 * quickly. The activity then receives one call per tap even when buttons are pressed rapidly.
 * unbind clears just the five fields.
 */
package com.dranolix.ui.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;

public class OrderFillExpressActivity$$ViewBinder<T extends OrderFillExpressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.express_name_tv, "field 'mExpressNameTv'");
    target.mExpressNameTv = finder.castView(view, R.id.express_name_tv, "field 'mExpressNameTv'");
    view = finder.findRequiredView(source, R.id.express_num_et, "field 'mExpressNumEt'");
    target.mExpressNumEt = finder.castView(view, R.id.express_num_et, "field 'mExpressNumEt'");
    // The description names both the field and the method, so a missing view reports both uses.
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onViewClicked'");
    target.mConfirmBtn = finder.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'");
    // Each view gets its own listener instance, but all of them call the same method.
    // onViewClicked tells the views apart by the id of the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_btn_02, "field 'confirm_btn_02' and method 'onViewClicked'");
    target.confirm_btn_02 = finder.castView(view, R.id.confirm_btn_02, "field 'confirm_btn_02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only binding: the carrier row has no field, so nothing for it is cleared in unbind.
    view = finder.findRequiredView(source, R.id.express_name_rl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scan_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The click listeners set in bind stay on the views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mExpressNameTv = null;
    target.mExpressNumEt = null;
    target.mConfirmBtn = null;
    target.confirm_btn_02 = null;
  }
}
