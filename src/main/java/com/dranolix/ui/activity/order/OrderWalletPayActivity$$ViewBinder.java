/*
 * Binds the wallet payment screen's title bar and three amount text views from its layout, and
 * routes confirm-button clicks to onViewClicked through a debouncing listener. unbind clears the
 * four view fields but leaves the click listener on the button.
 */
package com.dranolix.ui.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;

public class OrderWalletPayActivity$$ViewBinder<T extends OrderWalletPayActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the id is missing from the layout. The cast
    // must match the field's declared type.
    target.mTitle = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mWalletTotalMoney = finder.castView((View) finder.findRequiredView(source, R.id.wallet_total_money, "field 'mWalletTotalMoney'"), R.id.wallet_total_money, "field 'mWalletTotalMoney'");
    target.mBillMoney = finder.castView((View) finder.findRequiredView(source, R.id.bill_money, "field 'mBillMoney'"), R.id.bill_money, "field 'mBillMoney'");
    target.mWalletLeftMoney = finder.castView((View) finder.findRequiredView(source, R.id.wallet_left_money, "field 'mWalletLeftMoney'"), R.id.wallet_left_money, "field 'mWalletLeftMoney'");
    view = (View) finder.findRequiredView(source, R.id.confirm_pay_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mWalletTotalMoney = null;
    target.mBillMoney = null;
    target.mWalletLeftMoney = null;

  }
}
