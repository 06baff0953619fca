/*
 * Binds the top-up screen: the title bar and amount input are looked up, cast and stored, and the
 * next-step button gets a debouncing listener that passes the view to onViewClicked. unbind clears
 * the two fields, and the button's listener stays on it.
 */
package com.dranolix.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;

public class WalletTopupActivity$$ViewBinder<T extends WalletTopupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTitleBar = finder.castView((View) finder.findRequiredView(source,
        R.id.title, "field 'mTitleBar'"), R.id.title, "field 'mTitleBar'");
    target.mInputMoneyText = finder.castView((View) finder.findRequiredView(source,
        R.id.input_money_text, "field 'mInputMoneyText'"), R.id.input_money_text, "field 'mInputMoneyText'");
    View view;
    // The button has no field, so its description names only the method.
    view = (View) finder.findRequiredView(source, R.id.next_step_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mInputMoneyText = null;
  }
}
