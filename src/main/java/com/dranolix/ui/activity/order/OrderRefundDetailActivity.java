/*
 * Shows one order's refund request to either the buyer or the shop, chosen by the is_shop extra,
 * and offers the actions allowed at the current refund status. initData sends three independent
 * requests: order info, refund info and the refund log. Each callback fills its own part of the
 * screen, so they may finish in any order. showRefundStatus then rebuilds the action buttons from
 * mRefundInfo. Button taps reach onClick, which opens a confirmation dialog and then calls the
 * order API. A reject reloads the data, while agree, delete and a successful appeal close the
 * screen. onRestart runs initData again, so returning from another screen refreshes everything.
 */
package com.dranolix.ui.activity.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.order.Order;
import com.dranolix.bean.order.RefundInfo;
import com.dranolix.bean.order.RefundLog;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.NoScrollGridView;
import com.dranolix.enumerate.OrderStatus;
import com.dranolix.enumerate.RefundStatus;
import com.dranolix.enumerate.RefundType;
import com.dranolix.enumerate.Type;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.shop.ShopDetailActivity;
import com.dranolix.ui.adapter.CommonAdapter;
import com.dranolix.ui.adapter.order.ImageGridAdapter;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.TimeUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OrderRefundDetailActivity extends BaseActivity {
    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.store_label_img)
    ImageView mStoreLabelImg;
    @Bind(R.id.store_name_text)
    TextView mStoreNameText;
    @Bind(R.id.return_type_text)
    TextView mRefundTypeText;
    @Bind(R.id.order_num)
    TextView mOrderNum;
    @Bind(R.id.order_status_text)
    TextView mOrderStstusText;
    @Bind(R.id.fill_express_text)
    TextView mFillExpressText;
    @Bind(R.id.order_status_text2)
    TextView mOrderStstusText2;
    @Bind(R.id.contact_name)
    TextView mContactName;
    @Bind(R.id.phone_num_text)
    TextView mPhoneNumText;
    @Bind(R.id.order_address_text)
    TextView mOrderAddressText;
    @Bind(R.id.chat_tip_text)
    TextView mChatTipText;
    @Bind(R.id.phone_tip_text)
    TextView mPhoneTipText;
    @Bind(R.id.status_view_container)
    LinearLayout mStatusContainer;
    @Bind(R.id.action_container)
    LinearLayout mActionContainer;
    @Bind(R.id.order_refund_money)
    TextView mOrderRedunMoney;
    @Bind(R.id.refund_time)
    TextView mRefundTime;
    @Bind(R.id.order_refund_reason)
    TextView mOrderRedunReason;
    @Bind(R.id.gv_refund_reason)
    NoScrollGridView mGvRefundImg;
    private OrderStatus mOrderStatus;
    /**
     * Falls back to -1 when the order_id extra is absent, and every request sends this value as
     * text.
     */
    private int mOrderId;
    /**
     * Chooses the shop or buyer labels, the action layout that gets inflated and the is_shop
     * request parameter.
     */
    private boolean isShop;
    /**
     * Stays null until the order-info response arrives; onViewClicked checks it before use.
     */
    private Order mOrder;
    private List<RefundLog> mRedundLogList;
    /**
     * Set only by the refund-info callback, just before showRefundStatus and showOrderAction read
     * it.
     */
    private RefundInfo mRefundInfo;
    /**
     * Kept as a field so the reject dialog's positive-button listener can find the input box
     * inside the shown dialog.
     */
    private AlertDialog mDialog;
    /**
     * Opens the buyer's view of the refund.
     */
    public static void start(Context context, OrderStatus orderStatus, int orderId) {
        start(context, orderStatus, orderId, false);
    }

    public static void start(Context context, OrderStatus orderStatus, int orderId, boolean isShop) {
        // The extra keys here must match the ones initUI reads. OrderStatus travels as a
        // Serializable extra.
        Intent intent = new Intent(context, OrderRefundDetailActivity.class);
        intent.putExtra("order_status", orderStatus);
        intent.putExtra("order_id", orderId);
        intent.putExtra("is_shop", isShop);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.order_refund_detail_activity;
    }

    @Override
    protected void initUI() {
        // initData builds its requests from mOrderId and isShop, so these must be read before any
        // data is loaded.
        mOrderId = getIntent().getIntExtra("order_id", -1);
        mOrderStatus = (OrderStatus) getIntent().getSerializableExtra("order_status");
        isShop = getIntent().getBooleanExtra("is_shop", false);
        // On the shop side both contact labels are replaced. On the buyer side only the chat label
        // changes and the phone label keeps its layout text.
        if (isShop) {
            mChatTipText.setText("对话买家");
            mPhoneTipText.setText("联系顾客");
        } else {
            mChatTipText.setText("对话卖家");
        }
        // Passing this sends title taps into onClick, which first hands them to
        // BaseActivity.onClick.
        mTitle.setLeftTextClickListener(this);
    }

    @Override
    protected void initData() {
        // is_shop is sent as "1" or "0". The three requests are not chained, and each callback
        // draws only its own section.
        ApiClient.getOrderApi().getOrderInfo(ApiClient.toMap(
                new String[][]{
                        {"token", getToken()},
                        {"order_id", mOrderId + ""},
                        {"is_shop", isShop ? "1" : "0"},
                }
        ), new ApiCallback<Order>() {

            @Override
            public void onApiSuccess(Order order) {
                mOrder = order;
                showOrderInfo();
            }
        });
        ApiClient.getOrderApi().getRefundInfo(ApiClient.toMap(
                new String[][]{
                        {"token", getToken()},
                        {"order_id", mOrderId + ""},
                }
        ), new ApiCallback<RefundInfo>() {

            @Override
            public void onApiSuccess(RefundInfo refundInfo) {
                mRefundInfo = refundInfo;
                showRefundStatus();
            }
        });
        // Draws the status timeline, the refund time and the attached images.
        ApiClient.getOrderApi().getLogList(ApiClient.toMap(
                new String[][]{
                        {"token", getToken()},
                        {"order_id", mOrderId + ""},
                }
        ), new ApiCallback<List<RefundLog>>() {

            @Override
            public void onApiSuccess(List<RefundLog> refundLogs) {
                mRedundLogList = refundLogs;
                showRefundLogList();

            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads all three sections, for example after returning from the express-number screen
        // opened by userFillExpress.
        showProgress();
        initData();
    }

    private void showRefundLogList() {
        // Clearing first keeps a reload from appending a second copy of the timeline.
        mStatusContainer.removeAllViews();
        // The adapter is used only as a row factory. getView is called with a null convertView, so
        // every row is inflated fresh and added directly.
        RefundLogAdapter adapter = new RefundLogAdapter(OrderRefundDetailActivity.this, mRedundLogList);
        for (int i = 0; i < mRedundLogList.size(); i++) {
            if (i == 0) {
                // Only the first log entry sets the refund time. add_time is in seconds, so
                // 1500000000 becomes 1500000000000 ms. The L suffix keeps that product a long.
                mRefundTime.setText(TimeUtil.transformLongTimeFormat(mRedundLogList.get(i).getAdd_time() * 1000L, "yyyy-MM-dd HH:mm:ss"));
            }
            mStatusContainer.addView(adapter.getView(i, null, null));
        }

        // Images come from the last log entry as one comma-separated string, so "a.jpg,b.jpg"
        // gives a two-item grid. An empty value leaves the grid untouched.
        if (mRedundLogList.size() > 0) {
            String img = mRedundLogList.get(mRedundLogList.size() - 1).getImg();
            if (!TextUtils.isEmpty(img)){
                String[] data = img.split(",");
                mGvRefundImg.setFocusable(false);
                mGvRefundImg.setAdapter(new ImageGridAdapter(this, Arrays.asList(data)));
            }
        }
    }

    /**
     * Builds one timeline row per RefundLog. layoutInflater, mList and findViewById(View, int)
     * come from CommonAdapter.
     */
    private class RefundLogAdapter extends CommonAdapter {

        public RefundLogAdapter(Context context, List<?> lst) {
            super(context, lst);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A null parent means the row's root layout params from XML are not applied.
            if (convertView == null)
                convertView = layoutInflater.inflate(R.layout.return_order_status_view, null);
            RefundLog log = (RefundLog) mList.get(position);
            ImageView ivStatus = (ImageView) findViewById(convertView, R.id.refund_status_iv);
            TextView timeTv = (TextView) findViewById(convertView, R.id.status_tip_time);
            TextView statusTv = (TextView) findViewById(convertView, R.id.status_tip_text);
            // Every row gets the same icon, whatever its note says.
            ivStatus.setImageResource(R.drawable.ship_status_no);
            timeTv.setText(TimeUtil.transformLongTimeFormat(log.getAdd_time() * 1000L, "yyyy-MM-dd HH:mm:ss"));
            statusTv.setText(log.getNote());
            return convertView;
        }
    }

    private void showRefundStatus() {
        // The type id is turned into a string because RefundType.getNameById looks names up by
        // string.
        mRefundTypeText.setText(String.format("申请类型：%s", RefundType.getNameById(mRefundInfo.getRetund_type() + "")));
        mOrderStstusText.setText(mRefundInfo.getStatus_text());
        // Both status labels show the same server-provided status text.
        mOrderStstusText2.setText(mRefundInfo.getStatus_text());
        mOrderRedunMoney.setText(String.format("￥%s", mRefundInfo.getRefund_money()));

        // The action row depends on the refund status, so it is rebuilt only after refund info
        // arrives, not when the order info does.
        showOrderAction();
    }

    private void showOrderInfo() {
        mStoreNameText.setText(mOrder.getShop_name());
        mOrderNum.setText(mOrder.getOrder_sn());
        mContactName.setText(mOrder.getConsignee());
        mPhoneNumText.setText(mOrder.getMobile());
        // Province, city, area and street are joined with no separator between them.
        mOrderAddressText.setText(mOrder.getProvince_text() + mOrder.getCity_text() + mOrder.getArea_text() + mOrder.getAddress());
        // The refund reason label is filled from the order's note, not from the refund info.
        mOrderRedunReason.setText(mOrder.getNote());

    }

    /**
     * 显示订单操作按钮
     */
    private void showOrderAction() {
        // Clearing makes each refresh replace the previous action row instead of stacking a new
        // one under it.
        mActionContainer.removeAllViews();
        if (isShop) {
            View actionView = LayoutInflater.from(this).inflate(R.layout.shop_refund_action_layout, null);
            TextView agreeMoneyBtn = (TextView) actionView.findViewById(R.id.agree_refund_money);
            TextView agreeGoodsBtn = (TextView) actionView.findViewById(R.id.agree_refund_goods);
            TextView confirmMoneyBtn = (TextView) actionView.findViewById(R.id.confirm_refund_money);
            TextView cancelMoneyBtn = (TextView) actionView.findViewById(R.id.cancel_refund_money);
            TextView rejectMoneyBtn = (TextView) actionView.findViewById(R.id.reject_refund_money);
            TextView rejectGoodsBtn = (TextView) actionView.findViewById(R.id.reject_refund_goods);
            TextView deleteBtn = (TextView) actionView.findViewById(R.id.delete_order);
            // Every button starts hidden, and the status check below reveals only the ones that
            // apply. A status matching no branch leaves the row empty.
            agreeMoneyBtn.setVisibility(View.GONE);
            agreeGoodsBtn.setVisibility(View.GONE);
            confirmMoneyBtn.setVisibility(View.GONE);
            cancelMoneyBtn.setVisibility(View.GONE);
            rejectMoneyBtn.setVisibility(View.GONE);
            rejectGoodsBtn.setVisibility(View.GONE);
            deleteBtn.setVisibility(View.GONE);

            // The numeric status is compared as a string against each enum's getValue(). For the
            // shop, AGREE_GOODS deliberately shows nothing.
            if (String.valueOf(mRefundInfo.getStatus()).equals(RefundStatus.REFUND_GOODS.getValue())) {
                agreeGoodsBtn.setVisibility(View.VISIBLE);
                rejectGoodsBtn.setVisibility(View.VISIBLE);
            } else if (String.valueOf(mRefundInfo.getStatus()).equals(RefundStatus.AGREE_GOODS.getValue())) {

            } else if (String.valueOf(mRefundInfo.getStatus()).equals(RefundStatus.REFUND_MONEY.getValue())) {
                agreeMoneyBtn.setVisibility(View.VISIBLE);
                rejectMoneyBtn.setVisibility(View.VISIBLE);
            } else if (String.valueOf(mRefundInfo.getStatus()).equals(RefundStatus.RETURN_FINISH.getValue())) {
                deleteBtn.setVisibility(View.VISIBLE);
            }

            // Listeners go on every button, hidden or not, because visibility alone decides what
            // can be tapped.
            agreeMoneyBtn.setOnClickListener(this);
            agreeGoodsBtn.setOnClickListener(this);
            confirmMoneyBtn.setOnClickListener(this);
            cancelMoneyBtn.setOnClickListener(this);
            rejectMoneyBtn.setOnClickListener(this);
            rejectGoodsBtn.setOnClickListener(this);
            deleteBtn.setOnClickListener(this);
            mActionContainer.addView(actionView);
        } else {
            // The buyer layout has its own delete_order id, which onClick handles the same way as
            // the shop's delete button.
            View actionView = LayoutInflater.from(this).inflate(R.layout.user_refund_action_layout, null);
            TextView appealBtn = (TextView) actionView.findViewById(R.id.appeal_order);
            TextView deleteBtn = (TextView) actionView.findViewById(R.id.delete_order);
            TextView fillExpressBtn = (TextView) actionView.findViewById(R.id.fill_express);
            appealBtn.setVisibility(View.GONE);
            deleteBtn.setVisibility(View.GONE);
            fillExpressBtn.setVisibility(View.GONE);

            if (String.valueOf(mRefundInfo.getStatus()).equals(RefundStatus.REJECT_MONEY.getValue())) {
                // A refused refund or return can be appealed.
                appealBtn.setVisibility(View.VISIBLE);
            } else if (String.valueOf(mRefundInfo.getStatus()).equals(RefundStatus.REJECT_GOODS.getValue())) {
                appealBtn.setVisibility(View.VISIBLE);
            } else if (String.valueOf(mRefundInfo.getStatus()).equals(RefundStatus.AGREE_GOODS.getValue())) {
                // For the buyer, the screen's mFillExpressText is shown here, not the inflated
                // fill_express button. Both route to userFillExpress.
                mFillExpressText.setVisibility(View.VISIBLE);
            } else if (String.valueOf(mRefundInfo.getStatus()).equals(RefundStatus.RETURN_FINISH.getValue())) {
                deleteBtn.setVisibility(View.VISIBLE);
            }

            appealBtn.setOnClickListener(this);
            deleteBtn.setOnClickListener(this);
            fillExpressBtn.setOnClickListener(this);
            mFillExpressText.setOnClickListener(this);
            mActionContainer.addView(actionView);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The reject and agree cases pass a noun that is placed into the confirmation message. Ids
        // with no case here do nothing.
        switch (v.getId()) {
            case R.id.fill_express_text:
                userFillExpress();
                break;
            case R.id.fill_express:
                userFillExpress();
                break;
            case R.id.appeal_order:
                userAppeal();
                break;
            case R.id.reject_refund_money:
                shopRejectRefund("退款");
                break;
            case R.id.reject_refund_goods:
                shopRejectRefund("退货");
                break;
            case R.id.agree_refund_money:
                shopAgreeRefund("退款");
                break;
            case R.id.agree_refund_goods:
                shopAgreeRefund("退货");
                break;
            case R.id.delete_order:
                deleteOrder();
                break;
        }
    }


    /**
     * After confirmation, opens the express-number screen for this order. When the user comes
     * back, onRestart reloads the refund status.
     */
    private void userFillExpress() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("温馨提示")
                .setMessage("您确定要填写物流单号吗？")
                .addAction("点错了", (dialog, index) -> {
                    dialog.dismiss();
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                    dialog.dismiss();
                    OrderFillExpressActivity.start(this, mOrderId, false);
                })
                .create()
                .show();
    }

    /**
     * Uses a plain Retrofit Callback, so it checks result.isOk itself. The server's message is
     * shown either way, but only a successful appeal closes the screen.
     */
    private void userAppeal() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("温馨提示")
                .setMessage("您确定要申诉吗？")
                .addAction("点错了", (dialog, index) -> {
                    dialog.dismiss();
                })
                .addAction(0, "申诉", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                    dialog.dismiss();
                    ApiClient.getOrderApi().addAppeal(ApiClient.toMap(new String[][]{
                            {"token", getToken()},
                            {"order_id", mOrderId + ""},
                    }), new Callback<Result<Void>>() {

                        @Override
                        public void success(Result<Void> result, Response response) {
                            if (result.isOk()) {
                                showToastSuccess(result.getMessage());
                                finish();
                            } else {
                                showToastError(result.getMessage());
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {

                        }
                    });
                })
                .create()
                .show();
    }

    /**
     * After confirmation, deletes the order. On success it shows a toast and closes the screen,
     * since the order no longer exists.
     */
    private void deleteOrder() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("温馨提示")
                .setMessage("您确定要删除订单吗？")
                .addAction("点错了", (dialog, index) -> {
                    dialog.dismiss();
                })
                .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                    dialog.dismiss();
                    ApiClient.getOrderApi().deleteOrder(ApiClient.toMap(new String[][]{
                            {"token", getToken()},
                            {"order_id", mOrderId + ""},
                    }), new ApiCallback<Void>() {

                        @Override
                        public void onApiSuccess(Void result) {
                            showToastSuccess("删除成功");
                            finish();
                        }
                    });
                })
                .create()
                .show();
    }

    private void shopRejectRefund(final String text) {
        // mDialog holds the dialog that show() returns, which is the one the positive listener
        // later searches for the input box.
        mDialog = new AlertDialog.Builder(this)
                .setMessage(String.format("您确认拒绝%s吗？", text))
                .setView(R.layout.input_text_layout)
                .setNegativeButton("点错了", null)
                .setPositiveButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //获取Dialog中的输入框
                        EditText editOrderNum = (EditText) mDialog.findViewById(R.id.input_text);
                        // orderNum holds the trimmed reject reason, so a reason made only of
                        // spaces counts as empty and is refused.
                        final String orderNum = editOrderNum.getText().toString().trim();

                        if (TextUtils.isEmpty(orderNum)) {
                            showToastError("请输入拒绝原因");
                            return;
                        }
                        // Hides the keyboard before the request so it does not stay open over the
                        // refreshed screen.
                        hideSoft(editOrderNum);

                        // A reject sends Type.NO with the typed reason as note. Agree sends
                        // Type.YES with an empty note.
                        ApiClient.getOrderApi().setRefundStatus(ApiClient.toMap(new String[][]{
                                {"token", getToken()},
                                {"order_id", mOrderId + ""},
                                {"status", Type.NO.getValue() + ""},
                                {"note", orderNum},
                        }), new ApiCallback<Void>() {

                            @Override
                            public void onApiSuccess(Void success) {
                                showToastSuccess("您已拒绝买家的退款");
                                // A reject keeps the screen open and reloads all three sections,
                                // so the new status and timeline entry appear.
                                initData();

                            }
                        });
                    }
                })
                .show();

        // The hint is set only if the dialog's layout has a view with id total_amount_num.
        // Otherwise the null check skips it.
        EditText editOrderNum = (EditText) mDialog.findViewById(R.id.total_amount_num);
        if (editOrderNum != null) {
            editOrderNum.setHint("请输入拒绝原因");
        }
    }

    /**
     * After confirmation, sends Type.YES for this order. Success closes the screen instead of
     * reloading it.
     */
    private void shopAgreeRefund(final String text) {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("温馨提示")
                .setMessage(String.format("您确认同意%s吗？", text))
                .addAction("点错了", (dialog, index) -> {
                    dialog.dismiss();
                })
                .addAction(0, "同意", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                    dialog.dismiss();
                    ApiClient.getOrderApi().setRefundStatus(ApiClient.toMap(new String[][]{
                            {"token", getToken()},
                            {"order_id", mOrderId + ""},
                            {"status", Type.YES.getValue() + ""},
                            {"note", ""},
                    }), new ApiCallback<Void>() {

                        @Override
                        public void onApiSuccess(Void success) {
                            showToastSuccess("您已同意买家的退款");
                            finish();
                        }
                    });
                })
                .create()
                .show();
    }

    /**
     * Reached through the debounced listeners that the ViewBinder attaches, not through onClick.
     */
    @OnClick({R.id.store_name_layout, R.id.customer_service_layout, R.id.chat_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.store_name_layout:
                // This needs mOrder to be loaded. Tapping before the order-info response arrives
                // does nothing.
                if (mOrder == null) {
                    break;
                }
                // Opens the shop page using the shop id from the loaded order.
                ShopDetailActivity.start(this, mOrder.getShop_id());
                break;
            case R.id.chat_container:
                if (isShop) {

                } else {

                }
                break;
            case R.id.customer_service_layout:
                // Contacting customer service needs only the activity context, not any loaded
                // order data.
                BaseUtils.contactService(this);
                break;
        }
    }
}
