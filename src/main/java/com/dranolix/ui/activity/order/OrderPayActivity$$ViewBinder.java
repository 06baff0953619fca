/*
 * Connects an OrderPayActivity to its layout through ButterKnife. bind looks up each required view
 * by resource id in the source and casts it into the matching target field. The three payment rows
 * and the pay button also get a debouncing click listener that forwards to target.onViewClicked,
 * which tells them apart by view id. unbind sets the nine view fields back to null. bind has to
 * run before the activity reads any bound field, because those fields stay null until then.
 */
package com.dranolix.ui.activity.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;

public class OrderPayActivity$$ViewBinder<T extends OrderPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout instead of returning null; the
    // quoted string only names the field in that failure message.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.order_amount_total_decimal, "field 'mOrderAmountTotalDecimal'");
    target.mOrderAmountTotalDecimal = finder.castView(view, R.id.order_amount_total_decimal, "field 'mOrderAmountTotalDecimal'");
    view = finder.findRequiredView(source, R.id.cb_wallet, "field 'mCbWallet'");
    target.mCbWallet = finder.castView(view, R.id.cb_wallet, "field 'mCbWallet'");
    view = finder.findRequiredView(source, R.id.cb_zhifu, "field 'mCbZhifu'");
    target.mCbZhifu = finder.castView(view, R.id.cb_zhifu, "field 'mCbZhifu'");
    view = finder.findRequiredView(source, R.id.cb_weixin, "field 'mCbWeixin'");
    target.mCbWeixin = finder.castView(view, R.id.cb_weixin, "field 'mCbWeixin'");
    view = finder.findRequiredView(source, R.id.total_amount_text, "field 'mTotalAmountText'");
    target.mTotalAmountText = finder.castView(view, R.id.total_amount_text, "field 'mTotalAmountText'");
    view = finder.findRequiredView(source, R.id.rl_zhifubao, "field 'rl_zhifubao' and method 'onViewClicked'");
    target.rl_zhifubao = finder.castView(view, R.id.rl_zhifubao, "field 'rl_zhifubao'");
    // DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself after
    // the previous one, so a quick double tap on a row is forwarded once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wallet, "field 'rl_wallet' and method 'onViewClicked'");
    target.rl_wallet = finder.castView(view, R.id.rl_wallet, "field 'rl_wallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_weixin, "field 'rl_weixin' and method 'onViewClicked'");
    target.rl_weixin = finder.castView(view, R.id.rl_weixin, "field 'rl_weixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // pay_layout gets a listener but no field because the activity never reads this view; its
    // click reaches the same onViewClicked as the rows.
    view = finder.findRequiredView(source, R.id.pay_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here; the listeners stay attached to the views.
    target.mTitle = null;
    target.mOrderAmountTotalDecimal = null;
    target.mCbWallet = null;
    target.mCbZhifu = null;
    target.mCbWeixin = null;
    target.mTotalAmountText = null;
    target.rl_zhifubao = null;
    target.rl_wallet = null;
    target.rl_weixin = null;
  }
}
