/*
 * Connects MessageActivity's view fields and its click handler to the views of the inflated
 * layout. bind looks up fifteen views by resource id and casts each one into its matching field.
 * It then attaches a debounced click listener to each of the four category row layouts, and every
 * listener forwards to onViewClicked. unbind clears only the fifteen fields and leaves the
 * listeners on the views.
 */
package com.dranolix.ui.activity.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Typed on T so the same binder serves MessageActivity and any subclass, with direct access to the
 * package-visible fields.
 */
public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only long enough to cast
    // or attach a listener.
    View view;
    // findRequiredView fails with an exception naming the quoted field if the id is absent from
    // source, so a layout missing any of these views stops bind at once.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    // castView checks the found view against the field type and fails with the same description on
    // a mismatch, instead of giving a later ClassCastException with no field name.
    target.mTitle = finder.<CommonTitleBar>castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.chat_message_container, "field 'mChatMessageContainer'");
    target.mChatMessageContainer = finder.<FrameLayout>castView(view, R.id.chat_message_container, "field 'mChatMessageContainer'");
    view = finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'mPtrClassicFrameLayout'");
    target.mPtrClassicFrameLayout = finder.<PtrClassicFrameLayout>castView(view, R.id.ptr_frame_layout, "field 'mPtrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.sys_unread_count, "field 'mSysUnreadCount'");
    target.mSysUnreadCount = finder.<TextView>castView(view, R.id.sys_unread_count, "field 'mSysUnreadCount'");
    view = finder.findRequiredView(source, R.id.sys_msg_time, "field 'mSysMsgTime'");
    target.mSysMsgTime = finder.<TextView>castView(view, R.id.sys_msg_time, "field 'mSysMsgTime'");
    view = finder.findRequiredView(source, R.id.sys_msg_tip, "field 'mSysMsgTip'");
    target.mSysMsgTip = finder.<TextView>castView(view, R.id.sys_msg_tip, "field 'mSysMsgTip'");
    view = finder.findRequiredView(source, R.id.logistics_unread_count, "field 'mLogisticsUnreadCount'");
    target.mLogisticsUnreadCount = finder.<TextView>castView(view, R.id.logistics_unread_count, "field 'mLogisticsUnreadCount'");
    view = finder.findRequiredView(source, R.id.logistics_msg_time, "field 'mLogisticsMsgTime'");
    target.mLogisticsMsgTime = finder.<TextView>castView(view, R.id.logistics_msg_time, "field 'mLogisticsMsgTime'");
    view = finder.findRequiredView(source, R.id.logistics_msg_tip, "field 'mLogisticsMsgTip'");
    target.mLogisticsMsgTip = finder.<TextView>castView(view, R.id.logistics_msg_tip, "field 'mLogisticsMsgTip'");
    view = finder.findRequiredView(source, R.id.order_unread_count, "field 'mOrderUnreadCount'");
    target.mOrderUnreadCount = finder.<TextView>castView(view, R.id.order_unread_count, "field 'mOrderUnreadCount'");
    view = finder.findRequiredView(source, R.id.order_msg_time, "field 'mOrderMsgTime'");
    target.mOrderMsgTime = finder.<TextView>castView(view, R.id.order_msg_time, "field 'mOrderMsgTime'");
    view = finder.findRequiredView(source, R.id.order_msg_tip, "field 'mOrderMsgTip'");
    target.mOrderMsgTip = finder.<TextView>castView(view, R.id.order_msg_tip, "field 'mOrderMsgTip'");
    view = finder.findRequiredView(source, R.id.refund_unread_count, "field 'mRefundUnreadCount'");
    target.mRefundUnreadCount = finder.<TextView>castView(view, R.id.refund_unread_count, "field 'mRefundUnreadCount'");
    view = finder.findRequiredView(source, R.id.refund_msg_time, "field 'mRefundMsgTime'");
    target.mRefundMsgTime = finder.<TextView>castView(view, R.id.refund_msg_time, "field 'mRefundMsgTime'");
    view = finder.findRequiredView(source, R.id.refund_msg_tip, "field 'mRefundMsgTip'");
    target.mRefundMsgTip = finder.<TextView>castView(view, R.id.refund_msg_tip, "field 'mRefundMsgTip'");
    // The description names the method, so a missing row layout is reported against onViewClicked
    // rather than a field.
    view = finder.findRequiredView(source, R.id.system_msg_layout, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a click that arrives before its re-enable step has run on
    // the main thread, so a fast double tap opens the list screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through so that onViewClicked can tell the four rows apart by
        // their id.
        target.onViewClicked(clicked);
      }
    });
    // The logistics, order and refund rows repeat the same pattern; all four share one handler.
    view = finder.findRequiredView(source, R.id.logistics_msg_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.order_msg_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.refund_msg_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be released with the layout; code that touches these
    // fields after unbind sees null.
    target.mTitle = null;
    target.mChatMessageContainer = null;
    target.mPtrClassicFrameLayout = null;
    target.mSysUnreadCount = null;
    target.mSysMsgTime = null;
    target.mSysMsgTip = null;
    target.mLogisticsUnreadCount = null;
    target.mLogisticsMsgTime = null;
    target.mLogisticsMsgTip = null;
    target.mOrderUnreadCount = null;
    target.mOrderMsgTime = null;
    target.mOrderMsgTip = null;
    target.mRefundUnreadCount = null;
    target.mRefundMsgTime = null;
    target.mRefundMsgTip = null;
  }
}
