/*
 * Shows the result after a refund request has been submitted. It reuses the order result layout
 * and sets its own message, button text and title. Every exit leaves through home: title back and
 * the hardware back key select tab 3, the left layout selects tab 0, and the right layout goes
 * home and opens the refunding order list.
 */
package com.dranolix.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.enumerate.OrderStatus;
import com.dranolix.event.HomeTabEvent;
import com.dranolix.global.BaseApp;

import org.greenrobot.eventbus.EventBus;

public class OrderRefundResultActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.order_complete_image)
    ImageView mOrderCompleteImage;
    @Bind(R.id.order_complete_msg)
    TextView mOrderCompleteMsg;
    @Bind(R.id.see_return_single)
    TextView mSeeReturn;

    public static void start(Context context) {
        Intent intent = new Intent(context, OrderRefundResultActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_result_activity;
    }

    @Override
    protected void initUI() {
        mToolbar.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mOrderCompleteMsg.setText("您已成功提交退款申请");
        mSeeReturn.setText("查看退款单");
        mToolbar.setTitleText("退款申请成功");
        // Title back goes home and selects tab 3 (mine), the same as the hardware back key.
        mToolbar.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseApp.backHome();
                EventBus.getDefault().postSticky(new HomeTabEvent(3));
            }
        });
    }

    /**
     * The screen has nothing to load; all of its content is the fixed text set in initUI.
     */
    @Override
    protected void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back, so the default finish does not run; home with tab 3
        // replaces it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BaseApp.backHome();
            EventBus.getDefault().postSticky(new HomeTabEvent(3));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.back_mainPage_layout, R.id.check_order_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_mainPage_layout:
                BaseApp.backHome();
                EventBus.getDefault().postSticky(new HomeTabEvent(0));
                break;
            // Goes home first, then starts RefundOrdersActivity filtered to REFUNDING.
            case R.id.check_order_layout:
                BaseApp.backHome();
                RefundOrdersActivity.start(this, OrderStatus.REFUNDING);
                break;
            default:
                break;
        }
    }
}
