/*
 * Binds the views of PaymentDetailActivity's layout to its annotated fields and wires up its click
 * targets, in ButterKnife's ViewBinder form. bind looks up each id in source through the Finder,
 * casts the result to the field's declared type and stores it on the target. If a view is missing,
 * findRequiredView fails and uses the description string to name the field. unbind sets the same
 * fields back to null so that the activity no longer holds the views.
 */
package com.dranolix.ui.activity.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;

/**
 * The bound type T can be PaymentDetailActivity or any subclass of it, so one binder serves all of
 * them.
 */
public class PaymentDetailActivity$$ViewBinder<T extends PaymentDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    @SuppressWarnings("all")
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The single view variable is reused for every lookup, so each field assignment has to
        // directly follow its own findRequiredView call.
        View view;
        // The third argument is only a label for the error message when the id is not found in
        // source; it has no effect on a successful lookup.
        view = finder.findRequiredView(source, R.id.vip_common_title_bar, "field 'mTitleBar'");
        // castView casts the found view to the field's declared type, here CommonTitleBar. If the
        // layout holds a widget of another class, the failure happens at bind time instead of at
        // first use.
        target.mTitleBar = finder.castView(view, R.id.vip_common_title_bar, "field 'mTitleBar'");

        view = finder.findRequiredView(source, R.id.order_amount_total, "field 'mOrderAmountTotal'");
        target.mOrderAmountTotal = finder.castView(view, R.id.order_amount_total, "field 'mOrderAmountTotal'");

        view = finder.findRequiredView(source, R.id.logisticsFee_text, "field 'mLogisticsFeeText'");
        target.mLogisticsFeeText = finder.castView(view, R.id.logisticsFee_text, "field 'mLogisticsFeeText'");

        view = finder.findRequiredView(source, R.id.techniquefee_text, "field 'mTechniquefeeText'");
        target.mTechniquefeeText = finder.castView(view, R.id.techniquefee_text, "field 'mTechniquefeeText'");

        view = finder.findRequiredView(source, R.id.bank_service_fee_text, "field 'mBankServiceFeeText'");
        target.mBankServiceFeeText = finder.castView(view, R.id.bank_service_fee_text, "field 'mBankServiceFeeText'");

        view = finder.findRequiredView(source, R.id.order_amount_decimal, "field 'mOrderAmountDecimal'");
        target.mOrderAmountDecimal = finder.castView(view, R.id.order_amount_decimal, "field 'mOrderAmountDecimal'");

        // This container is bound like the other views even though showOrderInfo hides it; it
        // still has to exist in the layout or bind fails.
        view = finder.findRequiredView(source, R.id.order_status_container, "field 'mOrderStatusContainer'");
        target.mOrderStatusContainer = finder.castView(view, R.id.order_status_container, "field 'mOrderStatusContainer'");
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

        view = finder.findRequiredView(source, R.id.goods_amount, "field 'mGoodsAmount'");
        target.mGoodsAmount = finder.castView(view, R.id.goods_amount, "field 'mGoodsAmount'");

        view = finder.findRequiredView(source, R.id.freight_price_text, "field 'mFreightPriceText'");
        target.mFreightPriceText = finder.castView(view, R.id.freight_price_text, "field 'mFreightPriceText'");

        view = finder.findRequiredView(source, R.id.coupon_money, "field 'mCouponMoney'");
        target.mCouponMoney = finder.castView(view, R.id.coupon_money, "field 'mCouponMoney'");

        view = finder.findRequiredView(source, R.id.integral_reduce, "field 'mIntegralReduce'");
        target.mIntegralReduce = finder.castView(view, R.id.integral_reduce, "field 'mIntegralReduce'");

        view = finder.findRequiredView(source, R.id.price_decimal_text, "field 'mPriceDecimalText'");
        target.mPriceDecimalText = finder.castView(view, R.id.price_decimal_text, "field 'mPriceDecimalText'");

        view = finder.findRequiredView(source, R.id.chat_tip_text, "field 'mChatTipText'");
        target.mChatTipText = finder.castView(view, R.id.chat_tip_text, "field 'mChatTipText'");

        view = finder.findRequiredView(source, R.id.phone_tip_text, "field 'mPhoneTipText'");
        target.mPhoneTipText = finder.castView(view, R.id.phone_tip_text, "field 'mPhoneTipText'");

        view = finder.findRequiredView(source, R.id.remark_text, "field 'mRemarkText'");
        target.mRemarkText = finder.castView(view, R.id.remark_text, "field 'mRemarkText'");

        // For these short-named fields, the description repeats the field name exactly, in the
        // same "field '…'" format as the other entries.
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
        // From here on, the lookups wire click handlers instead of fields. Each description names
        // the method, so a missing id reports which handler could not be attached.
        view = finder.findRequiredView(source, R.id.store_name_layout, "method 'onViewClicked'");
        // DebouncingOnClickListener drops further clicks until it re-enables itself, so a rapid
        // double tap calls onViewClicked only once. The view is passed through so that the target
        // can tell the sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        // The customer service layout is routed to the same onViewClicked as the store name
        // layout, and the switch there picks the action by view id.
        view = finder.findRequiredView(source, R.id.customer_service_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        // The chat container also reaches onViewClicked, so what a tap on it does depends entirely
        // on the cases in that method's switch.
        view = finder.findRequiredView(source, R.id.chat_container, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * unbind clears every field that bind assigned. The click listeners stay set on their views,
     * because unbind does not touch the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mOrderAmountTotal = null;
        target.mLogisticsFeeText = null;
        target.mTechniquefeeText = null;
        target.mBankServiceFeeText = null;
        target.mOrderAmountDecimal = null;
        target.mOrderStatusContainer = null;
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
        target.mGoodsAmount = null;
        target.mFreightPriceText = null;
        target.mCouponMoney = null;
        target.mIntegralReduce = null;
        target.mPriceDecimalText = null;
        target.mChatTipText = null;
        target.mPhoneTipText = null;
        target.mRemarkText = null;
        target.rl_psfs = null;
        target.rl_yf = null;
        target.ll_bz = null;
        target.ll_address = null;
        target.ll_lxr = null;
        target.tv_name = null;
        target.tv_phone = null;
    }
}
