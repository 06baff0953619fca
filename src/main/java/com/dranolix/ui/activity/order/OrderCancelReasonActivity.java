/*
 * Collects a cancellation reason for one order and sends the cancel request. start passes the
 * order as a Parcelable extra, initUI reads it back and shows its number, and a tap on next step
 * checks that the trimmed reason is not blank before calling cancelOrder. On success a sticky
 * ORDER_CANCLE event is posted and the screen closes, so the order list can update.
 */
package com.dranolix.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.order.Order;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.enumerate.OrderAction;
import com.dranolix.event.UIEvent;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单取消原因
 */

public class OrderCancelReasonActivity extends BaseActivity {
    @Bind(R.id.order_sn)
    TextView mOrderSn;
    @Bind(R.id.input_text)
    EditText mInputText;

    private Order mOrder;

    /**
     * The cast requires Order to implement Parcelable, otherwise it throws ClassCastException.
     * initUI reads the order back under the same "data" key.
     */
    public static void start(Activity activity, Order order) {
        Intent starter = new Intent(activity, OrderCancelReasonActivity.class);
        starter.putExtra("data", (Parcelable) order);
        activity.startActivity(starter);
    }

    @Bind(R.id.title)
    CommonTitleBar mTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.order_cancel_reason_activity;
    }


    @Override
    protected void initUI() {
        // The activity must be opened through start: without the extra mOrder is null, and the
        // next lines fail.
        mOrder = getIntent().getParcelableExtra("data");
        mTitle.setLeftTextClickListener(this);
        mOrderSn.setText(String.format("单号：%s", mOrder.getOrder_sn()));
    }


    /**
     * The reason is sent trimmed as the note together with OrderAction.CANCEL; only the success
     * callback is handled here.
     */
    private void cancelOrder() {
        showProgress();
        ApiClient.getOrderApi().updateOrderStatus(ApiClient.toMap(new String[][]{
                {"token", getToken()},
                {"order_id", mOrder.getId() + ""},
                {"handle", OrderAction.CANCEL.getValue()},
                {"note", mInputText.getText().toString().trim()}
        }), new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void aVoid) {
                showToastSuccess("取消成功");
                // The sticky post lets MyOrdersActivity get code ORDER_CANCLE even while it is in
                // the background; that screen removes the event after handling it.
                EventBus.getDefault().postSticky(new UIEvent(UIEvent.ORDER_CANCLE));
                finish();
            }
        });

    }

    @OnClick(R.id.next_step_btn)
    public void onViewClicked() {
        // A reason of only spaces, such as "   ", trims to empty, so it is rejected with a toast
        // and no request is sent.
        if (TextUtils.isEmpty(mInputText.getText().toString().trim())) {
            showToastError("请输入取消原因");
            return;
        }
        cancelOrder();
    }
}
