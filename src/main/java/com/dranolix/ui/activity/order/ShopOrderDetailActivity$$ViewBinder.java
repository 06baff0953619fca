/*
 * Connects ShopOrderDetailActivity's view fields to the views of its layout, and detaches them
 * again. bind looks up each required view by resource id in source through the Finder, casts it to
 * the field's declared type and stores it on target. It then attaches click listeners to three
 * more views, and all three forward to target.onViewClicked. unbind nulls the same fields, so the
 * two methods must stay in step: a field added to bind needs a matching line in unbind. bind needs
 * the layout to be in place first, because every lookup is required.
 */
package com.dranolix.ui.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;

/**
 * The type bound T lets this binder serve ShopOrderDetailActivity or any subclass, and writes
 * straight into the activity's package-visible fields.
 */
public class ShopOrderDetailActivity$$ViewBinder<T extends ShopOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run in the order written, and findRequiredView fails on the first id missing from
   * source. The string argument names the field or method in that failure message, so it should
   * match the member being filled.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable serves every lookup; each pair of lines overwrites it before reading
    // it.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    // castView converts the found view to the field's declared type, so a layout whose R.id.title
    // is not a CommonTitleBar fails here at bind time rather than at first use.
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.status_text, "field 'mStatusText'");
    target.mStatusText = finder.castView(view, R.id.status_text, "field 'mStatusText'");
    view = finder.findRequiredView(source, R.id.status_img, "field 'mStatusImg'");
    target.mStatusImg = finder.castView(view, R.id.status_img, "field 'mStatusImg'");
    view = finder.findRequiredView(source, R.id.store_label_img, "field 'mStoreLabelImg'");
    target.mStoreLabelImg = finder.castView(view, R.id.store_label_img, "field 'mStoreLabelImg'");
    view = finder.findRequiredView(source, R.id.store_name_text, "field 'mStoreNameText'");
    target.mStoreNameText = finder.castView(view, R.id.store_name_text, "field 'mStoreNameText'");
    view = finder.findRequiredView(source, R.id.order_num, "field 'mOrderNum'");
    target.mOrderNum = finder.castView(view, R.id.order_num, "field 'mOrderNum'");
    view = finder.findRequiredView(source, R.id.order_status_text, "field 'mOrderStatusText'");
    target.mOrderStatusText = finder.castView(view, R.id.order_status_text, "field 'mOrderStatusText'");
    view = finder.findRequiredView(source, R.id.contact_name, "field 'mContactName'");
    target.mContactName = finder.castView(view, R.id.contact_name, "field 'mContactName'");
    view = finder.findRequiredView(source, R.id.phone_num_text, "field 'mPhoneNumText'");
    target.mPhoneNumText = finder.castView(view, R.id.phone_num_text, "field 'mPhoneNumText'");
    view = finder.findRequiredView(source, R.id.order_address_text, "field 'mOrderAddressText'");
    target.mOrderAddressText = finder.castView(view, R.id.order_address_text, "field 'mOrderAddressText'");
    view = finder.findRequiredView(source, R.id.goods_container, "field 'mGoodsContainer'");
    target.mGoodsContainer = finder.castView(view, R.id.goods_container, "field 'mGoodsContainer'");
    view = finder.findRequiredView(source, R.id.order_pay_method_text, "field 'mOrderPayMethodText'");
    target.mOrderPayMethodText = finder.castView(view, R.id.order_pay_method_text, "field 'mOrderPayMethodText'");
    view = finder.findRequiredView(source, R.id.express_text, "field 'mExpressText'");
    target.mExpressText = finder.castView(view, R.id.express_text, "field 'mExpressText'");
    view = finder.findRequiredView(source, R.id.coupon_money, "field 'mCouponMoney'");
    target.mCouponMoney = finder.castView(view, R.id.coupon_money, "field 'mCouponMoney'");
    view = finder.findRequiredView(source, R.id.vouchers_money, "field 'mVouchersMoney'");
    target.mVouchersMoney = finder.castView(view, R.id.vouchers_money, "field 'mVouchersMoney'");
    view = finder.findRequiredView(source, R.id.full_reduce_text, "field 'mFullReduce'");
    // The text view mFullReduce and the row rl_full_reduce are bound as separate fields, so the
    // activity can reach either one on its own.
    target.mFullReduce = finder.castView(view, R.id.full_reduce_text, "field 'mFullReduce'");
    view = finder.findRequiredView(source, R.id.rl_full_reduce, "field 'rl_full_reduce'");
    target.rl_full_reduce = finder.castView(view, R.id.rl_full_reduce, "field 'rl_full_reduce'");
    view = finder.findRequiredView(source, R.id.integral_reduce, "field 'mIntegralReduce'");
    target.mIntegralReduce = finder.castView(view, R.id.integral_reduce, "field 'mIntegralReduce'");
    view = finder.findRequiredView(source, R.id.goods_amount, "field 'mGoodsAmount'");
    target.mGoodsAmount = finder.castView(view, R.id.goods_amount, "field 'mGoodsAmount'");
    view = finder.findRequiredView(source, R.id.freight_price_text, "field 'mFreightPriceText'");
    target.mFreightPriceText = finder.castView(view, R.id.freight_price_text, "field 'mFreightPriceText'");
    view = finder.findRequiredView(source, R.id.price_decimal_text, "field 'mPriceDecimalText'");
    target.mPriceDecimalText = finder.castView(view, R.id.price_decimal_text, "field 'mPriceDecimalText'");
    view = finder.findRequiredView(source, R.id.remark_text, "field 'mRemarkText'");
    target.mRemarkText = finder.castView(view, R.id.remark_text, "field 'mRemarkText'");
    view = finder.findRequiredView(source, R.id.phone_tip_text, "field 'mPhoneTipText'");
    target.mPhoneTipText = finder.castView(view, R.id.phone_tip_text, "field 'mPhoneTipText'");
    view = finder.findRequiredView(source, R.id.chat_tip_text, "field 'mChatTipText'");
    target.mChatTipText = finder.castView(view, R.id.chat_tip_text, "field 'mChatTipText'");
    view = finder.findRequiredView(source, R.id.action_container, "field 'mActionContainer'");
    target.mActionContainer = finder.castView(view, R.id.action_container, "field 'mActionContainer'");
    // rl_psfs, rl_yf, ll_bz, ll_address and ll_lxr are bound so that initUI can set their
    // visibility.
    view = finder.findRequiredView(source, R.id.rl_psfs, "field 'rl_psfs'");
    target.rl_psfs = finder.castView(view, R.id.rl_psfs, "field 'rl_psfs'");
    view = finder.findRequiredView(source, R.id.rl_yf, "field 'rl_yf'");
    target.rl_yf = finder.castView(view, R.id.rl_yf, "field 'rl_yf'");
    view = finder.findRequiredView(source, R.id.ll_bz, "field 'll_bz'");
    target.ll_bz = finder.castView(view, R.id.ll_bz, "field 'll_bz'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'll_address'");
    target.ll_address = finder.castView(view, R.id.ll_address, "field 'll_address'");
    view = finder.findRequiredView(source, R.id.ll_lxr, "field 'll_lxr'");
    target.ll_lxr = finder.castView(view, R.id.ll_lxr, "field 'll_lxr'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    // The remaining three ids have no field. Their lookup string names the handler method instead,
    // and each view gets a listener rather than an assignment.
    view = finder.findRequiredView(source, R.id.store_name_layout, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has finished
    // handling a previous one, so a quick double tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so that onViewClicked can switch on its id; all three
        // listeners share that one handler.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.customer_service_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chat_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field that bind set, so the activity no longer holds the views. The listeners set
   * in bind stay on their views; only the fields are reset.
   */
  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mStatusText = null;
    target.mStatusImg = null;
    target.mStoreLabelImg = null;
    target.mStoreNameText = null;
    target.mOrderNum = null;
    target.mOrderStatusText = null;
    target.mContactName = null;
    target.mPhoneNumText = null;
    target.mOrderAddressText = null;
    target.mGoodsContainer = null;
    target.mOrderPayMethodText = null;
    target.mExpressText = null;
    target.mCouponMoney = null;
    target.mVouchersMoney = null;
    target.mFullReduce = null;
    target.rl_full_reduce = null;
    target.mIntegralReduce = null;
    target.mGoodsAmount = null;
    target.mFreightPriceText = null;
    target.mPriceDecimalText = null;
    target.mRemarkText = null;
    target.mPhoneTipText = null;
    target.mChatTipText = null;
    target.mActionContainer = null;
    target.rl_psfs = null;
    target.rl_yf = null;
    target.ll_bz = null;
    target.ll_address = null;
    target.ll_lxr = null;
    target.tv_name = null;
    target.tv_phone = null;
  }
}
