/*
 * Shows the shipment tracking for one order. start puts the order id into the intent, and initUI
 * reads it back into mOrderId. initData sends that id with the user token to the order API's
 * logistics call. On success it fills the carrier, status and tracking number texts, then appends
 * one row per tracking entry to a plain LinearLayout. Empty data and API errors both end in the
 * same error view.
 */
package com.dranolix.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.order.LogisticsStatus;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.adapter.order.ExpressDetailAdapter;

public class OrderExpressDetailActivity extends BaseActivity{

    @Bind(R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.express_img)
    ImageView mExpressImg;
    @Bind(R.id.express_status)
    TextView mExpressStatus;
    @Bind(R.id.tv_express)
    TextView mTvExpress;
    @Bind(R.id.express_id)
    TextView mExpressId;
    @Bind(R.id.express_status_list)
    LinearLayout mExpressList;

    /**
     * Order id taken from the launching intent; it is 0 when the "order_id" extra is absent.
     */
    private int mOrderId;

    public static void start(Context context, int orderId) {
        Intent intent = new Intent(context, OrderExpressDetailActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }
    @Override
    protected void initUI() {
        mOrderId = getIntent().getIntExtra("order_id", 0);
        // The activity itself receives clicks on the title bar's left text.
        mToolbar.setLeftTextClickListener(this);
    }

    @Override
    protected void initData() {
        // Request parameters are built as key/value string pairs. The id is sent as its decimal
        // text, for example 42 becomes "42".
        ApiClient.getOrderApi().getOrderLogistics(ApiClient.toMap(new String[][]{
                {"token", getToken()},
                {"order_id", mOrderId + ""}
        }), new ApiCallback<LogisticsStatus>() {
            @Override
            public void onApiSuccess(LogisticsStatus data) {
                // The reply can arrive after the screen has started closing, so no views are
                // updated then.
                if(isFinishing()){
                    return;
                }
                if(data == null){
                    showErrorView("暂无物流信息");
                    return;
                }
                // An empty or null tracking number leaves the text the layout already shows.
                if(!TextUtils.isEmpty(data.getLogistics_no())){
                    mExpressId.setText(data.getLogistics_no());
                }
                mTvExpress.setText(data.getLogistics_name());

                mExpressStatus.setText(data.getLogistics_status());

                // Rows come from the adapter's getView with no recycled view and no parent. Each
                // returned view is added to mExpressList in list order, so all entries are built
                // at once rather than on scroll.
                ExpressDetailAdapter adapter = new ExpressDetailAdapter(OrderExpressDetailActivity.this, data.getList());
                View view;
                for(int i = 0; i < data.getList().size(); i++){
                    view = adapter.getView(i, null, null);
                    mExpressList.addView(view);
                }
            }

            @Override
            public void onApiError(Result result) {
                // Failures show the same message as an empty reply, so the user sees no difference
                // between the two.
                showErrorView("暂无物流信息");
            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_express_detial_activity;
    }

}
