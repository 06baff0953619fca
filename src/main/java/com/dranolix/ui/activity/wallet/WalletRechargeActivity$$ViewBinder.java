/*
 * Binds the recharge screen to its layout. The title bar, amount text and three payment checkboxes
 * are looked up as required views, cast and stored on the activity. The three payment rows and the
 * confirm button get debouncing listeners that pass the clicked view to onViewClicked, which tells
 * them apart by id. The rows and the button are not kept in fields, so unbind clears only the five
 * stored references.
 */
package com.dranolix.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;

public class WalletRechargeActivity$$ViewBinder<T extends WalletRechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTitle = finder.castView((View) finder.findRequiredView(source,
        R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.money_text = finder.castView((View) finder.findRequiredView(source,
        R.id.money_text, "field 'money_text'"), R.id.money_text, "field 'money_text'");
    target.mCbZhifu = finder.castView((View) finder.findRequiredView(source,
        R.id.cb_zhifu, "field 'mCbZhifu'"), R.id.cb_zhifu, "field 'mCbZhifu'");
    target.mCbWeixin = finder.castView((View) finder.findRequiredView(source,
        R.id.cb_weixin, "field 'mCbWeixin'"), R.id.cb_weixin, "field 'mCbWeixin'");
    target.mCbYinlian = finder.castView((View) finder.findRequiredView(source,
        R.id.cb_yinlian, "field 'mCbYinlian'"), R.id.cb_yinlian, "field 'mCbYinlian'");
    // One local variable is reused for each view that has a listener but no field.
    View view;
    // The click goes to the whole row, not the checkbox inside it. The description names only the
    // method because this view is not stored in a field.
    view = (View) finder.findRequiredView(source, R.id.rl_zhifubao, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_weixin, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_yinlian, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button goes to the same handler as the rows; its id selects the submit branch.
    view = (View) finder.findRequiredView(source, R.id.confirm_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The listeners stay on their views; only the field references are cleared.
   */
  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.money_text = null;
    target.mCbZhifu = null;
    target.mCbWeixin = null;
    target.mCbYinlian = null;
  }
}
