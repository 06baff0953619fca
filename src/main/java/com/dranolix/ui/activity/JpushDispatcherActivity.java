/*
 * Shows a pushed JPush message as a dialog-style screen that fades in. The JSON in the
 * notification's extras is parsed into MessageDetail and opens the matching refund, logistics,
 * order or message detail screen; if it cannot be parsed, the raw text is shown in the dialog. The
 * confirm button closes the screen, and so does any later return to it through onRestart; both
 * first start HomeActivity when BaseUtils.isSingleActivity reports true.
 */
package com.dranolix.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.msg.MessageDetail;
import com.dranolix.enumerate.MessageType;
import com.dranolix.enumerate.OrderStatus;
import com.dranolix.enumerate.ShopOrderStatus;
import com.dranolix.ui.activity.message.MessageDetailActivity;
import com.dranolix.ui.activity.order.OrderExpressDetailActivity;
import com.dranolix.ui.activity.order.OrderRefundDetailActivity;
import com.dranolix.ui.activity.order.ShopOrderDetailActivity;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.LogKw;
import com.google.gson.Gson;

/**
 * 极光推送消息的消息处理界面
 */
public class JpushDispatcherActivity extends BaseActivity {

    private TextView mtvewMsg;
    private Button mbtnSure;
    private LinearLayout mllayoutContent;
    private RelativeLayout mrlayoutBg;

    @Override
    protected int getLayoutId() {
        return R.layout.jpush_dispatcher_activity;
    }

    @Override
    protected void initUI() {
        mtvewMsg = findViewById(R.id.confirm_msg);
        mbtnSure = findViewById(R.id.confirm_dialog_sure);
        mllayoutContent = findViewById(R.id.jpush_msg_content);
        mrlayoutBg = findViewById(R.id.jpush_msg_bg);
        //启动Dialog弹出动画
        mllayoutContent.startAnimation(fadeInAnimation(300, 300));
        mrlayoutBg.startAnimation(fadeInAnimation(300, 300));
        //设置外部界面点击无效
        setFinishOnTouchOutside(false);
        //显示信息
        showMsg(getIntent().getExtras());
        //绑定确定事件
        mbtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is made before finish(), so the home screen is started while this
                // screen still exists. When the check is false, the screen is only closed.
                if (BaseUtils.isSingleActivity(JpushDispatcherActivity.this)) {
                    HomeActivity.start(JpushDispatcherActivity.this);
                }
                finish();
            }
        });
    }


    @Override
    protected void onRestart() {
        // Runs when the user comes back here, for example from a screen opened by showMsg, so the
        // dialog is closed at once rather than shown a second time.
        super.onRestart();
        //配置Dialog跳转
        if (BaseUtils.isSingleActivity(this)) {
            HomeActivity.start(this);
        }
        finish();
    }

    /**
     * 消息具体的展示
     */
    public void showMsg(Bundle bundle) {
        // With no extras, nothing is shown and no screen is opened.
        if (bundle == null) {
            return;
        }
        String content = bundle.getString("cn.jpush.android.EXTRA");
        LogKw.e(content);
        try {
            // Gson returns null for null content, which leads to the raw text (here null) being
            // shown. A detail whose type is null throws on equals and is handled the same way by
            // the catch below.
            MessageDetail detail = new Gson().fromJson(content, MessageDetail.class);
            if (detail != null) {
                //界面跳转
                if (detail.getType().equals(MessageType.REFUND.getValue())){
                    OrderRefundDetailActivity.start(this, OrderStatus.REFUND, detail.getOrder_id(),
                            detail.getIs_shop() == 1);
                }else if (detail.getType().equals(MessageType.LOGISTICS.getValue())){
                    OrderExpressDetailActivity.start(this, detail.getOrder_id());
                }
                else if (detail.getType().equals(MessageType.ORDER.getValue())){
                    ShopOrderDetailActivity.start(this, ShopOrderStatus.All, detail.getOrder_id());
                }
                else{
                    MessageDetailActivity.start(this, detail.getId());
                }
            } else {
                mtvewMsg.setText(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mtvewMsg.setText(content);
        }

    }


    /**
     * 淡入效果
     */
    public static Animation fadeInAnimation(long duration, long offset) {
        // Alpha goes from 0 to 1 over duration ms, starting after offset ms and slowing toward the
        // end. With (300, 300), the fade starts at 300 ms and the view is fully opaque at 600 ms.
        Animation animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(duration);
        animation.setStartOffset(offset);
        return animation;
    }

}
