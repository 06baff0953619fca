/*
 * Lets the user choose between a refund only and a refund with returned goods for one order, then
 * opens ReturnOrderReasonActivity with that choice and the same order. The order arrives as a
 * Parcelable extra and is read in initUI before the click handler can use it.
 */
package com.dranolix.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.order.Order;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.enumerate.OrderStatus;
import com.dranolix.enumerate.RefundType;

/**
 *    desc   : 订单售后申请页面
 */
public class ReturnStepOneActivity extends BaseActivity {

    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.type_2_container)
    LinearLayout type_2_container;
    @Bind(R.id.type_1_container)
    LinearLayout type_1_container;

    private Order mOrder;

    public static void start(Context context, Order order) {
        Intent intent = new Intent(context, ReturnStepOneActivity.class);
        intent.putExtra("order", (Parcelable) order);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        mTitle.setLeftTextClickListener(this);
        mOrder = getIntent().getParcelableExtra("order");
        //只有待发货状态才显示退款退货选项
        if (!Integer.valueOf(OrderStatus.WAIT_DELIVERY.getValue()).equals(mOrder.getStatus())) {
            return;
        }
        type_1_container.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.type_2_container, R.id.type_1_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // type_2_container maps to RETURN_MONEY and type_1_container to RETURN_GOODS; the
            // order passed on is the one read in initUI.
            case R.id.type_2_container:
                ReturnOrderReasonActivity.start(this, RefundType.RETURN_MONEY, mOrder);
                break;
            case R.id.type_1_container:
                ReturnOrderReasonActivity.start(this, RefundType.RETURN_GOODS,mOrder);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.return_step_one_activity;
    }

}
