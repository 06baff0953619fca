/*
 * Shows one shop statement and its order. start passes the statement id as the "bill_id" extra,
 * and initUI reads it back into mBillId. initData sends the token and that id to
 * getShopStatementInfo. On success, showBiliInfo fills the text views from the statement and order
 * parts of the reply. It also makes the order row open PaymentDetailActivity with the whole reply.
 */
package com.dranolix.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.shop.ShopStatement;
import com.dranolix.bean.shop.ShopStatementDetail;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.util.TimeUtil;

public class ShopBillDetailActivity extends BaseActivity {
    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.bill_num)
    TextView mBillNum;
    @Bind(R.id.time_text)
    TextView mTimeText;
    @Bind(R.id.order_num_text)
    TextView mOrderNumText;
    @Bind(R.id.bill_total_amount)
    TextView mBillTotalAmount;
    @Bind(R.id.order_num)
    TextView mOrderNum;
    @Bind(R.id.order_time_text)
    TextView mOrderTimeText;
    @Bind(R.id.order_amount_text)
    TextView mOrderAmountText;
    @Bind(R.id.order_info_container)
    LinearLayout mOrderInfoContainer;
    /**
     * The statement id to request. It is 0 when the activity is started without the "bill_id"
     * extra.
     */
    private int mBillId;

    /**
     * Puts the id under the same "bill_id" key that initUI reads, so the two must stay in step.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, ShopBillDetailActivity.class);
        intent.putExtra("bill_id", id);
        context.startActivity(intent);
    }


    @Override
    protected void initUI() {
        mBillId = getIntent().getIntExtra("bill_id", 0);
        mTitle.setLeftTextClickListener(this);
    }

    /**
     * Uses mBillId, so it depends on initUI having read the extra first. Only the success callback
     * is handled here.
     */
    @Override
    protected void initData() {
        // Request values go as strings. The id becomes text by concatenation, for example 42
        // becomes "42".
        ApiClient.getShopApi().getShopStatementInfo(ApiClient.toMap(new String[][]{{"token", getToken()}, {"id", mBillId + ""}}), new ApiCallback<ShopStatementDetail>() {
            @Override
            public void onApiSuccess(ShopStatementDetail shopStatementDetail) {
                showBiliInfo(shopStatementDetail);
            }
        });
    }

    /**
     * Fills the statement fields from getStatement_info() and the order fields from
     * getOrder_info(). If either part is null, the first call on it throws.
     */
    private void showBiliInfo(ShopStatementDetail data) {
        ShopStatement statement_info = data.getStatement_info();
        mBillNum.setText(String.format("对账单编号：%s", statement_info.getId()));
        // add_time is multiplied by 1000L to turn seconds into milliseconds for the formatter. The
        // long literal keeps this out of int arithmetic, where 1,700,000,000 × 1000 would
        // overflow.
        mTimeText.setText(TimeUtil.transformLongTimeFormat(statement_info.getAdd_time() * 1000L, "yyyy-MM-dd HH:mm:ss"));
        // The order count is the literal 1, so this label always reads "1单".
        mOrderNumText.setText(String.format("%s单", 1));
        mBillTotalAmount.setText(statement_info.getShop_money());
        mOrderNum.setText(String.format("单号：%s", data.getOrder_info().getOrder_sn()));
        mOrderTimeText.setText(TimeUtil.transformLongTimeFormat(data.getOrder_info().getAdd_time() * 1000L, "yyyy-MM-dd HH:mm:ss"));
        // The order amount shows the statement's shop_money, the same value as the total above it.
        mOrderAmountText.setText(statement_info.getShop_money());
        // The listener captures the data parameter, so a tap passes this same reply object on to
        // PaymentDetailActivity.
        mOrderInfoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PaymentDetailActivity.start(ShopBillDetailActivity.this,data);
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.shop_bill_detail_activity;
    }
}
