/*
 * Connects MyOrderDetailActivity to its inflated layout. bind looks up each view by resource id,
 * casts it to the type of the matching field on the target and stores it, then wires three layout
 * regions to the activity's onViewClicked through debouncing listeners. unbind undoes only the
 * field half by nulling every stored reference. bind must therefore run after the layout exists
 * and before any field is read, and the fields hold null after unbind.
 */
package com.dranolix.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;

/**
 * The bound T lets bind and unbind assign the package-visible fields of MyOrderDetailActivity, or
 * of any subclass, directly.
 */
public class MyOrderDetailActivity$$ViewBinder<T extends MyOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    public MyOrderDetailActivity$$ViewBinder() {
    }

    /**
     * Every lookup uses findRequiredView, so a layout without one of these ids makes bind fail
     * instead of leaving a null field; the quoted text, such as "field 'mTitle'", is what Butter
     * Knife puts in that error. castView then checks the view against the field's declared type
     * and reports with the same id and text.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
        target.mStatusText = finder.castView(finder.findRequiredView(source, R.id.status_text, "field 'mStatusText'"), R.id.status_text, "field 'mStatusText'");
        target.mStatusImg = finder.castView(finder.findRequiredView(source, R.id.status_img, "field 'mStatusImg'"), R.id.status_img, "field 'mStatusImg'");
        target.mStoreLabelImg = finder.castView(finder.findRequiredView(source, R.id.store_label_img, "field 'mStoreLabelImg'"), R.id.store_label_img, "field 'mStoreLabelImg'");
        target.mStoreNameText = finder.castView(finder.findRequiredView(source, R.id.store_name_text, "field 'mStoreNameText'"), R.id.store_name_text, "field 'mStoreNameText'");
        target.mOrderNum = finder.castView(finder.findRequiredView(source, R.id.order_num, "field 'mOrderNum'"), R.id.order_num, "field 'mOrderNum'");
        target.mOrderStatusText = finder.castView(finder.findRequiredView(source, R.id.order_status_text, "field 'mOrderStatusText'"), R.id.order_status_text, "field 'mOrderStatusText'");
        target.mContactName = finder.castView(finder.findRequiredView(source, R.id.contact_name, "field 'mContactName'"), R.id.contact_name, "field 'mContactName'");
        target.mPhoneNumText = finder.castView(finder.findRequiredView(source, R.id.phone_num_text, "field 'mPhoneNumText'"), R.id.phone_num_text, "field 'mPhoneNumText'");
        target.mOrderAddressText = finder.castView(finder.findRequiredView(source, R.id.order_address_text, "field 'mOrderAddressText'"), R.id.order_address_text, "field 'mOrderAddressText'");
        target.mGoodsContainer = finder.castView(finder.findRequiredView(source, R.id.goods_container, "field 'mGoodsContainer'"), R.id.goods_container, "field 'mGoodsContainer'");
        target.mOrderPayMethodText = finder.castView(finder.findRequiredView(source, R.id.order_pay_method_text, "field 'mOrderPayMethodText'"), R.id.order_pay_method_text, "field 'mOrderPayMethodText'");
        target.mExpressText = finder.castView(finder.findRequiredView(source, R.id.express_text, "field 'mExpressText'"), R.id.express_text, "field 'mExpressText'");
        target.mGoodsAmount = finder.castView(finder.findRequiredView(source, R.id.goods_amount, "field 'mGoodsAmount'"), R.id.goods_amount, "field 'mGoodsAmount'");
        target.mFreightPriceText = finder.castView(finder.findRequiredView(source, R.id.freight_price_text, "field 'mFreightPriceText'"), R.id.freight_price_text, "field 'mFreightPriceText'");
        target.mCouponMoney = finder.castView(finder.findRequiredView(source, R.id.coupon_money, "field 'mCouponMoney'"), R.id.coupon_money, "field 'mCouponMoney'");
        target.mVouchersMoney = finder.castView(finder.findRequiredView(source, R.id.vouchers_money, "field 'mVouchersMoney'"), R.id.vouchers_money, "field 'mVouchersMoney'");
        target.mFullReduce = finder.castView(finder.findRequiredView(source, R.id.full_reduce_text, "field 'mFullReduce'"), R.id.full_reduce_text, "field 'mFullReduce'");
        target.rl_full_reduce = finder.castView(finder.findRequiredView(source, R.id.rl_full_reduce, "field 'rl_full_reduce'"), R.id.rl_full_reduce, "field 'rl_full_reduce'");
        target.mIntegralReduce = finder.castView(finder.findRequiredView(source, R.id.integral_reduce, "field 'mIntegralReduce'"), R.id.integral_reduce, "field 'mIntegralReduce'");
        target.mPriceDecimalText = finder.castView(finder.findRequiredView(source, R.id.price_decimal_text, "field 'mPriceDecimalText'"), R.id.price_decimal_text, "field 'mPriceDecimalText'");
        target.mChatTipText = finder.castView(finder.findRequiredView(source, R.id.chat_tip_text, "field 'mChatTipText'"), R.id.chat_tip_text, "field 'mChatTipText'");
        target.mRemarkText = finder.castView(finder.findRequiredView(source, R.id.remark_text, "field 'mRemarkText'"), R.id.remark_text, "field 'mRemarkText'");
        target.mActionContainer = finder.castView(finder.findRequiredView(source, R.id.action_container, "field 'mActionContainer'"), R.id.action_container, "field 'mActionContainer'");
        // The click regions are looked up but not kept in fields; only their listeners hold on to
        // target. DebouncingOnClickListener shares one enabled flag across all such listeners and
        // re-enables it by posting to the main thread, so a fast double tap reaches onViewClicked
        // once.
        View view = finder.findRequiredView(source, R.id.store_name_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                // All three listeners call the same method and pass the clicked view through,
                // because onViewClicked tells the regions apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        // Reuses the local view variable; the third region, chat_container, is wired inline in the
        // same way.
        view = finder.findRequiredView(source, R.id.customer_service_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ((View)finder.findRequiredView(source, R.id.chat_container, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls the 24 fields set in bind, in the same order. The click listeners stay on their views
     * and still reference target.
     */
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
        target.mGoodsAmount = null;
        target.mFreightPriceText = null;
        target.mCouponMoney = null;
        target.mVouchersMoney = null;
        target.mFullReduce = null;
        target.rl_full_reduce = null;
        target.mIntegralReduce = null;
        target.mPriceDecimalText = null;
        target.mChatTipText = null;
        target.mRemarkText = null;
        target.mActionContainer = null;
    }
}
