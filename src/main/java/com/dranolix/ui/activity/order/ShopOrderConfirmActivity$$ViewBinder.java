/*
 * Binds the confirm-order screen's views to ShopOrderConfirmActivity and wires its clicks, as a
 * ButterKnife ViewBinder. bind looks up each view by id and casts it to the field's widget type.
 * Six of those views also get a debouncing click listener that forwards to the activity's single
 * onViewClicked method, which tells them apart by view id. unbind clears the fields afterwards but
 * does not remove the listeners.
 */
package com.dranolix.ui.activity.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;

/**
 * The type bound lets one binder serve the activity and any subclass of it. Every field it writes
 * has to be non-private so that this class can assign it directly.
 */
public class ShopOrderConfirmActivity$$ViewBinder<T extends com.dranolix.ui.activity.order.ShopOrderConfirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through finder.findRequiredView, so a layout that lacks any of these ids
   * fails here with the quoted description in the error. It does not leave a null field behind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and it always holds the view most recently found.
    View view;
    // castView checks the found view against the field's widget type, so an id bound to the wrong
    // kind of widget is reported at bind time rather than as a later ClassCastException.
    view = finder.findRequiredView(source, R.id.total_amount_text, "field 'total_amount_text'");
    target.total_amount_text = (TextView) finder.castView(view, R.id.total_amount_text, "field 'total_amount_text'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = (EditText) finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = (EditText) finder.castView(view, R.id.et_phone, "field 'et_phone'");
    // The description names both the field and the method because this one view is stored and also
    // made clickable.
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name' and method 'onViewClicked'");
    target.tv_shop_name = (TextView) finder.castView(view, R.id.tv_shop_name, "field 'tv_shop_name'");
    // DebouncingOnClickListener filters out rapid repeat taps before doClick runs. The call goes
    // to the same onViewClicked used by every clickable view here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_image, "field 'goods_image'");
    target.goods_image = (ImageView) finder.castView(view, R.id.goods_image, "field 'goods_image'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goods_name'");
    target.goods_name = (TextView) finder.castView(view, R.id.goods_name, "field 'goods_name'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'tv_goods_price'");
    target.tv_goods_price = (TextView) finder.castView(view, R.id.tv_goods_price, "field 'tv_goods_price'");
    view = finder.findRequiredView(source, R.id.cb_wallet, "field 'mCbWallet'");
    target.mCbWallet = (CheckBox) finder.castView(view, R.id.cb_wallet, "field 'mCbWallet'");
    view = finder.findRequiredView(source, R.id.cb_zhifu, "field 'mCbZhifu'");
    target.mCbZhifu = (CheckBox) finder.castView(view, R.id.cb_zhifu, "field 'mCbZhifu'");
    view = finder.findRequiredView(source, R.id.cb_weixin, "field 'mCbWeixin'");
    target.mCbWeixin = (CheckBox) finder.castView(view, R.id.cb_weixin, "field 'mCbWeixin'");
    view = finder.findRequiredView(source, R.id.cb_agreement, "field 'cb_agreement'");
    target.cb_agreement = (CheckBox) finder.castView(view, R.id.cb_agreement, "field 'cb_agreement'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'onViewClicked'");
    target.tv_agreement = (TextView) finder.castView(view, R.id.tv_agreement, "field 'tv_agreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The three payment rows are each stored and also made clickable. Their listeners are attached
    // even if the activity later hides a row.
    view = finder.findRequiredView(source, R.id.rl_zhifubao, "field 'rl_zhifubao' and method 'onViewClicked'");
    target.rl_zhifubao = (RelativeLayout) finder.castView(view, R.id.rl_zhifubao, "field 'rl_zhifubao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wallet, "field 'rl_wallet' and method 'onViewClicked'");
    target.rl_wallet = (RelativeLayout) finder.castView(view, R.id.rl_wallet, "field 'rl_wallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_weixin, "field 'rl_weixin' and method 'onViewClicked'");
    target.rl_weixin = (RelativeLayout) finder.castView(view, R.id.rl_weixin, "field 'rl_weixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // create_order_btn is bound only for its click and is never stored in a field, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.create_order_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned, fifteen of them, and nothing else.
   */
  @Override
  public void unbind(T target) {
    target.total_amount_text = null;
    target.et_name = null;
    target.et_phone = null;
    target.tv_shop_name = null;
    target.goods_image = null;
    target.goods_name = null;
    target.tv_goods_price = null;
    target.mCbWallet = null;
    target.mCbZhifu = null;
    target.mCbWeixin = null;
    target.cb_agreement = null;
    target.tv_agreement = null;
    target.rl_zhifubao = null;
    target.rl_wallet = null;
    target.rl_weixin = null;
  }
}
