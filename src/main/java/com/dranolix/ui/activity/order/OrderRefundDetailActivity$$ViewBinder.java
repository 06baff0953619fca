/*
 * Connects the refund-detail screen's layout to the fields and click handler of
 * OrderRefundDetailActivity. bind looks up each of nineteen view ids in source, casts the view to
 * the field's type and stores it on target. It then gives three layout ids click listeners that
 * all forward to target.onViewClicked. unbind nulls the same nineteen fields. Every lookup is
 * required, so bind can only run once the layout holding all these ids is in place.
 */
package com.dranolix.ui.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.NoScrollGridView;

/**
 * T is bounded by the activity type so the binder can write straight to the activity's
 * package-private view fields.
 */
public class OrderRefundDetailActivity$$ViewBinder<T extends com.dranolix.ui.activity.order.OrderRefundDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is only needed until the next
    // findRequiredView call.
    View view;
    // findRequiredView fails with an error when the id is not in source. The quoted text names the
    // field only for that error message.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    // castView casts to the declared field type, here CommonTitleBar, so a layout view of another
    // class fails at bind time rather than later.
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.store_label_img, "field 'mStoreLabelImg'");
    target.mStoreLabelImg = finder.castView(view, R.id.store_label_img, "field 'mStoreLabelImg'");
    view = finder.findRequiredView(source, R.id.store_name_text, "field 'mStoreNameText'");
    target.mStoreNameText = finder.castView(view, R.id.store_name_text, "field 'mStoreNameText'");
    view = finder.findRequiredView(source, R.id.return_type_text, "field 'mRefundTypeText'");
    target.mRefundTypeText = finder.castView(view, R.id.return_type_text, "field 'mRefundTypeText'");
    view = finder.findRequiredView(source, R.id.order_num, "field 'mOrderNum'");
    target.mOrderNum = finder.castView(view, R.id.order_num, "field 'mOrderNum'");
    view = finder.findRequiredView(source, R.id.order_status_text, "field 'mOrderStstusText'");
    target.mOrderStstusText = finder.castView(view, R.id.order_status_text, "field 'mOrderStstusText'");
    view = finder.findRequiredView(source, R.id.fill_express_text, "field 'mFillExpressText'");
    target.mFillExpressText = finder.castView(view, R.id.fill_express_text, "field 'mFillExpressText'");
    view = finder.findRequiredView(source, R.id.order_status_text2, "field 'mOrderStstusText2'");
    target.mOrderStstusText2 = finder.castView(view, R.id.order_status_text2, "field 'mOrderStstusText2'");
    view = finder.findRequiredView(source, R.id.contact_name, "field 'mContactName'");
    target.mContactName = finder.castView(view, R.id.contact_name, "field 'mContactName'");
    view = finder.findRequiredView(source, R.id.phone_num_text, "field 'mPhoneNumText'");
    target.mPhoneNumText = finder.castView(view, R.id.phone_num_text, "field 'mPhoneNumText'");
    view = finder.findRequiredView(source, R.id.order_address_text, "field 'mOrderAddressText'");
    target.mOrderAddressText = finder.castView(view, R.id.order_address_text, "field 'mOrderAddressText'");
    view = finder.findRequiredView(source, R.id.chat_tip_text, "field 'mChatTipText'");
    target.mChatTipText = finder.castView(view, R.id.chat_tip_text, "field 'mChatTipText'");
    view = finder.findRequiredView(source, R.id.phone_tip_text, "field 'mPhoneTipText'");
    target.mPhoneTipText = finder.castView(view, R.id.phone_tip_text, "field 'mPhoneTipText'");
    view = finder.findRequiredView(source, R.id.status_view_container, "field 'mStatusContainer'");
    target.mStatusContainer = finder.castView(view, R.id.status_view_container, "field 'mStatusContainer'");
    view = finder.findRequiredView(source, R.id.action_container, "field 'mActionContainer'");
    target.mActionContainer = finder.castView(view, R.id.action_container, "field 'mActionContainer'");
    view = finder.findRequiredView(source, R.id.order_refund_money, "field 'mOrderRedunMoney'");
    target.mOrderRedunMoney = finder.castView(view, R.id.order_refund_money, "field 'mOrderRedunMoney'");
    view = finder.findRequiredView(source, R.id.refund_time, "field 'mRefundTime'");
    target.mRefundTime = finder.castView(view, R.id.refund_time, "field 'mRefundTime'");
    view = finder.findRequiredView(source, R.id.order_refund_reason, "field 'mOrderRedunReason'");
    target.mOrderRedunReason = finder.castView(view, R.id.order_refund_reason, "field 'mOrderRedunReason'");
    // The id gv_refund_reason feeds mGvRefundImg, so renaming either the layout id or the field
    // means updating this pair.
    view = finder.findRequiredView(source, R.id.gv_refund_reason, "field 'mGvRefundImg'");
    target.mGvRefundImg = finder.castView(view, R.id.gv_refund_reason, "field 'mGvRefundImg'");
    // The description says "method" because this view is required only for its click handler, not
    // stored in a field.
    view = finder.findRequiredView(source, R.id.store_name_layout, "method 'onViewClicked'");
    // DebouncingOnClickListener drops rapid repeated taps, so a double tap starts onViewClicked
    // once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each clickable view gets its own listener instance, but all three call the same method.
    // onViewClicked tells them apart by view id.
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

  @Override
  public void unbind(T target) {
    // The fields are nulled in the same order they were bound, so adding a view means editing both
    // lists.
    target.mTitle = null;
    target.mStoreLabelImg = null;
    target.mStoreNameText = null;
    target.mRefundTypeText = null;
    target.mOrderNum = null;
    target.mOrderStstusText = null;
    target.mFillExpressText = null;
    target.mOrderStstusText2 = null;
    target.mContactName = null;
    target.mPhoneNumText = null;
    target.mOrderAddressText = null;
    target.mChatTipText = null;
    target.mPhoneTipText = null;
    target.mStatusContainer = null;
    target.mActionContainer = null;
    target.mOrderRedunMoney = null;
    target.mRefundTime = null;
    target.mOrderRedunReason = null;
    target.mGvRefundImg = null;
  }
}
