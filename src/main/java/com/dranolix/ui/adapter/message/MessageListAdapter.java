/*
 * Drives a message list through CommonAdapter's getView, one row per MessageDetail showing time,
 * title, subtitle and an unread marker. The MessageType given at construction decides where a tap
 * leads. Refund, logistics and order messages first send a read request through viewMessage and
 * then open the matching order screen, while any other type opens the message detail screen
 * directly. Rows are reused through convertView, so each bind resets the visibility and the click
 * listener.
 */
package com.dranolix.ui.adapter.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranolix.R;
import com.dranolix.bean.msg.MessageDetail;
import com.dranolix.enumerate.MessageType;
import com.dranolix.enumerate.OrderStatus;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.message.MessageDetailActivity;
import com.dranolix.ui.activity.order.MyOrderDetailActivity;
import com.dranolix.ui.activity.order.OrderExpressDetailActivity;
import com.dranolix.ui.activity.order.OrderRefundDetailActivity;
import com.dranolix.ui.adapter.CommonAdapter;
import com.dranolix.util.CommonUtil;
import com.dranolix.util.TimeUtil;

import java.util.List;

public class MessageListAdapter extends CommonAdapter {

    /**
     * Set once in the constructor and shared by every row, so one adapter instance serves a single
     * message category.
     */
    private MessageType mMessageType;

    public MessageListAdapter(Context context, List<?> list, MessageType messageType) {
        super(context, list);
        this.mMessageType = messageType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a fresh row is inflated; a recycled convertView is rebound in place.
            convertView = layoutInflater.inflate(R.layout.message_box_system_logistics_layout, null);
        }

        final MessageDetail messageDetail = (MessageDetail) mList.get(position);
        RelativeLayout bgReadStatus = (RelativeLayout) findViewById(convertView, R.id.bg_read_status);
        TextView tvTimestamp = (TextView) findViewById(convertView, R.id.timestamp);
        TextView tvTitle = (TextView) findViewById(convertView, R.id.msg_title);
        TextView tvStatus = (TextView) findViewById(convertView, R.id.msg_status);
        ImageView imgMsg = (ImageView) findViewById(convertView, R.id.msg_img);
        TextView tvDesc = (TextView) findViewById(convertView, R.id.message_desc);

        // The stored time is scaled by 1000 before formatting, and the long literal keeps the
        // product long, so 1,700,000,000 becomes 1,700,000,000,000 without int overflow.
        tvTimestamp.setText(TimeUtil.transformLongTimeFormat(messageDetail.getAdd_time() * 1000L, "yyyy-MM-dd HH:mm:ss"));
        tvTitle.setText(messageDetail.getTitle());
        // The picture slot is hidden on every bind for this row layout.
        imgMsg.setVisibility(View.GONE);

        tvDesc.setText(messageDetail.getSubtitle());
        // The unread marker is visible only while is_read() returns false.
        if (messageDetail.is_read()) {
            tvStatus.setVisibility(View.GONE);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
        }

        // A new listener is attached on every bind and captures this row's final messageDetail, so
        // a recycled view opens the message it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isLeastSingleClick() returns false the tap is dropped before any request or
                // navigation.
                if (!CommonUtil.isLeastSingleClick()) {
                    return;
                }

                if (mMessageType == MessageType.REFUND) {
                    //消息类型为退款信息 - 售后订单详情页
                    viewMessage(messageDetail.getId());
                    // The refund screen receives is_shop as a boolean, true only when it equals 1.
                    OrderRefundDetailActivity.start(mContext, OrderStatus.REFUND, messageDetail.getOrder_id(), messageDetail.getIs_shop() == 1);
                } else if (mMessageType == MessageType.LOGISTICS) {
                    //消息类型为物流信息 - 物流详情页
                    viewMessage(messageDetail.getId());
                    OrderExpressDetailActivity.start(mContext, messageDetail.getOrder_id());
                } else if (mMessageType == MessageType.ORDER) {
                    // The read request is issued before the screen opens, and its result is not
                    // used here.
                    viewMessage(messageDetail.getId());
                    MyOrderDetailActivity.start(mContext, OrderStatus.All, messageDetail.getOrder_id());

                } else {
                    //消息类型为系统消息
                    MessageDetailActivity.start(mContext, messageDetail.getId());
                }
            }
        });

        return convertView;
    }

    /**
     * 阅读消息
     */
    private void viewMessage(int id) {
        // Sends the current token and the message id as strings, so id 42 becomes "42" through id
        // + "". The success callback is empty, so the response never changes this adapter's rows
        // or unread markers.
        ApiClient.getMessageApi().getMessageInfo(ApiClient.toMap(new String[][]{{"token", BaseApp.getToken()}, {"id", id + ""}}),
                new ApiCallback<MessageDetail>() {
                    @Override
                    public void onApiSuccess(MessageDetail data) {

                    }
                });
    }
}
