/*
 * Confirms a finished payment and sends the user on according to the PayItemType passed to start.
 * initUI sets the success message; for SHOP items it also hides the order-check layout and
 * relabels the left button. The title back button, the hardware back key and the two layouts each
 * return home or open an order or card screen. Going home is paired with a sticky HomeTabEvent
 * that picks the tab to show.
 */
package com.dranolix.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.enumerate.OrderStatus;
import com.dranolix.enumerate.OrderType;
import com.dranolix.enumerate.PayItemType;
import com.dranolix.enumerate.PayStatus;
import com.dranolix.event.HomeTabEvent;
import com.dranolix.global.BaseApp;
import com.dranolix.ui.activity.mine.MyVipCardActivity;
import com.dranolix.ui.activity.mine.store.ApplyPlatformActivity;
import com.dranolix.util.ActivitysManager;

import org.greenrobot.eventbus.EventBus;

public class OrderPayResultActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.order_complete_image)
    ImageView mOrderCompleteImage;
    @Bind(R.id.order_complete_msg)
    TextView mOrderCompleteMsg;
    @Bind(R.id.back_main_page_btn)
    TextView mLeftBtn;
    @Bind(R.id.see_return_single)
    TextView mRightBtn;
    @Bind(R.id.check_order_layout)
    LinearLayout mRightLayout;
    @Bind(R.id.back_mainPage_layout)
    LinearLayout mLeftLayout;
    /**
     * This is null if the intent lacks the extra; every test uses ==, so null simply takes the
     * non-SHOP branches.
     */
    private PayItemType mPayItemType;

    public static void start(Context context, PayItemType itemType) {
        Intent intent = new Intent(context, OrderPayResultActivity.class);
        intent.putExtra("item_type", itemType);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.order_result_activity;
    }

    @Override
    protected void initUI() {
        mPayItemType = (PayItemType) getIntent().getSerializableExtra("item_type");
        mOrderCompleteMsg.setText("支付成功");
        if (mPayItemType == PayItemType.SHOP) {
            mRightLayout.setVisibility(View.GONE);
            mLeftBtn.setText("返回我的店铺");
        }
        // Title back, like the hardware back key, goes home and selects tab 3 (mine) through a sticky
        // event. Sticky lets the home screen receive it after it resumes.
        mToolbar.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseApp.backHome();
                EventBus.getDefault().postSticky(new HomeTabEvent(3));
            }
        });
    }


    @OnClick({R.id.back_mainPage_layout, R.id.check_order_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // For SHOP, ActivitysManager closes OrderPayActivity, OrderWalletPayActivity and
            // ApplyPlatformActivity, then this screen finishes itself instead of going home. Every
            // other type goes home and selects tab 0.
            case R.id.back_mainPage_layout:
                if (mPayItemType == PayItemType.SHOP) {
                    ActivitysManager.getInstance().killActivity(OrderPayActivity.class);
                    ActivitysManager.getInstance().killActivity(OrderWalletPayActivity.class);
                    ActivitysManager.getInstance().killActivity(ApplyPlatformActivity.class);
                    finish();
                } else {
                    BaseApp.backHome();
                    EventBus.getDefault().postSticky(new HomeTabEvent(0));
                }
                break;
            // UNIONPRE goes home and opens the union list filtered to WAIT_PAY and PRE_PAY.
            // CARD_ORDER opens the vip card screen without going home. Any other type goes home
            // and opens the WAIT_DELIVER list. For SHOP this layout is hidden in initUI, so a tap
            // cannot reach it.
            case R.id.check_order_layout:
                if (mPayItemType == PayItemType.UNIONPRE) {
                    BaseApp.backHome();
                    MyOrdersActivity.start(this, OrderStatus.WAIT_PAY, PayStatus.PRE_PAY, OrderType.UNION);
                } else if (mPayItemType == PayItemType.CARD_ORDER) {
                    MyVipCardActivity.start(this);
                } else {
                    BaseApp.backHome();
                    MyOrdersActivity.start(this, OrderStatus.WAIT_DELIVER);
                }
                break;
            default:
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back, so the default finish does not run and the user goes home
        // to tab 3 instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BaseApp.backHome();
            EventBus.getDefault().postSticky(new HomeTabEvent(3));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
