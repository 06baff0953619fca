/*
 * Shows a summary of four message categories: system, logistics, order and refund. initData
 * requests the newest-message summary with the user's token and stores the reply in
 * mMessageResult. showNewMessage then writes each category's latest title, formatted time and
 * unread count into its text views. The same fetch runs on pull-to-refresh and on onRestart.
 * Tapping a category row opens MessageListActivity for the matching MessageType.
 */
package com.dranolix.ui.activity.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.msg.MessageDetail;
import com.dranolix.bean.msg.NewMessageResult;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.enumerate.MessageType;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.util.TimeUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import retrofit.RetrofitError;

public class MessageActivity extends BaseActivity {
    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.chat_message_container)
    FrameLayout mChatMessageContainer;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @Bind(R.id.sys_unread_count)
    TextView mSysUnreadCount;  //系统消息未读数量
    @Bind(R.id.sys_msg_time)
    TextView mSysMsgTime;      //系统消息时间
    @Bind(R.id.sys_msg_tip)
    TextView mSysMsgTip;       //系统消息提示
    @Bind(R.id.logistics_unread_count)
    TextView mLogisticsUnreadCount;
    @Bind(R.id.logistics_msg_time)
    TextView mLogisticsMsgTime;
    @Bind(R.id.logistics_msg_tip)
    TextView mLogisticsMsgTip;
    @Bind(R.id.order_unread_count)
    TextView mOrderUnreadCount;
    @Bind(R.id.order_msg_time)
    TextView mOrderMsgTime;
    @Bind(R.id.order_msg_tip)
    TextView mOrderMsgTip;
    @Bind(R.id.refund_unread_count)
    TextView mRefundUnreadCount;
    @Bind(R.id.refund_msg_time)
    TextView mRefundMsgTime;
    @Bind(R.id.refund_msg_tip)
    TextView mRefundMsgTip;
    /**
     * Holds the last successful summary; showNewMessage reads only this field, so it must be
     * assigned before that call.
     */
    private NewMessageResult mMessageResult;

    /**
     * No extras are needed because the screen always loads the current user's summary.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_activity;
    }

    @Override
    protected void initUI() {
        mTitle.setLeftTextClickListener(this);
        mTitle.setFocusable(true);
        mTitle.setFocusableInTouchMode(true);
        mTitle.requestFocus();

        // Pull-to-refresh reuses initData; PtrDefaultHandler's default check decides when a pull
        // may start a refresh.
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches when the user comes back, for example from a list screen, so the unread counts
        // and latest entries are current.
        initData();
    }

    /**
     * Called both for the first load and by the pull-to-refresh handler. refreshComplete runs on
     * success, on a server error and on a failed request alike.
     */
    @Override
    protected void initData() {
        // The token is the only parameter; toMap turns each {key, value} pair into a request
        // entry.
        ApiClient.getMessageApi().getNewMessage(ApiClient.toMap(new String[][]{
                {"token", getToken()}
        }), new ApiCallback<NewMessageResult>() {
            @Override
            public void onApiSuccess(NewMessageResult data) {
                mMessageResult = data;
                showNewMessage();
                mPtrClassicFrameLayout.refreshComplete();
            }

            @Override
            public void onApiError(Result result) {
                // super keeps the shared error handling of ApiCallback before the pull indicator
                // is released.
                super.onApiError(result);
                mPtrClassicFrameLayout.refreshComplete();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                mPtrClassicFrameLayout.refreshComplete();
            }
        });
    }

    /**
     * 显示各类最新消息
     */
    private void showNewMessage() {
        // Each category object must be present, because getInfo is called on it directly; only the
        // info inside it may be null, and the helpers skip that case.
        showMessageTip(mSysMsgTip, mMessageResult.getSys().getInfo());
        showMessageTip(mLogisticsMsgTip, mMessageResult.getLogistics().getInfo());
        showMessageTip(mOrderMsgTip, mMessageResult.getOrder().getInfo());
        showMessageTip(mRefundMsgTip, mMessageResult.getRefund().getInfo());

        showMessageTime(mSysMsgTime, mMessageResult.getSys().getInfo());
        showMessageTime(mLogisticsMsgTime, mMessageResult.getLogistics().getInfo());
        showMessageTime(mOrderMsgTime, mMessageResult.getOrder().getInfo());
        showMessageTime(mRefundMsgTime, mMessageResult.getRefund().getInfo());

        showUnReadCount(mSysUnreadCount, mMessageResult.getSys().getNum());
        showUnReadCount(mLogisticsUnreadCount, mMessageResult.getLogistics().getNum());
        showUnReadCount(mOrderUnreadCount, mMessageResult.getOrder().getNum());
        showUnReadCount(mRefundUnreadCount, mMessageResult.getRefund().getNum());
    }

    private void showMessageTip(TextView textView, MessageDetail messageDetail) {
        // A null detail leaves the previous text in place, so an earlier refresh's title stays
        // visible.
        if (messageDetail == null) {
            return;
        }
        if (messageDetail.getTitle() != null) {
            textView.setText(messageDetail.getTitle());
        }
    }

    private void showMessageTime(TextView textView, MessageDetail messageDetail) {
        if (messageDetail == null) {
            return;
        }
        // Zero marks a missing time and keeps the old text. The 1000L makes the product a long, so
        // 1,500,000,000 seconds becomes 1,500,000,000,000 ms without int overflow before TimeUtil
        // formats it.
        if (messageDetail.getAdd_time() != 0) {
            textView.setText(TimeUtil.getStandardDate(messageDetail.getAdd_time() * 1000L));
        }
    }

    private void showUnReadCount(TextView textView, int unReadCount) {
        // INVISIBLE keeps the badge's space in the row so the layout does not shift. A count of 0
        // hides the badge but still sets "0", and a count of 3 shows "3".
        textView.setVisibility(unReadCount > 0 ? View.VISIBLE : View.INVISIBLE);
        textView.setText(String.valueOf(unReadCount));
    }

    @OnClick({R.id.system_msg_layout, R.id.logistics_msg_layout, R.id.order_msg_layout, R.id.refund_msg_layout})
    public void onViewClicked(View view) {
        // The id chooses the MessageType for the list screen; an id outside the four cases does
        // nothing.
        switch (view.getId()) {
            case R.id.system_msg_layout:
                MessageListActivity.start(this, MessageType.SYS);
                break;
            case R.id.logistics_msg_layout:
                MessageListActivity.start(this, MessageType.LOGISTICS);
                break;
            case R.id.order_msg_layout:
                MessageListActivity.start(this, MessageType.ORDER);
                break;
            case R.id.refund_msg_layout:
                MessageListActivity.start(this, MessageType.REFUND);
                break;
        }
    }
}
