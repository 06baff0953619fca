/*
 * Shows the details of a single order. The order id and status arrive as intent extras, initData
 * fetches the order from the order API, and showOrderInfo fills the bound views, the goods rows
 * and the action buttons from it. The fetched order is kept in mOrder, which stays null until the
 * first response and is replaced on every reload, because both onRestart and a confirmed receipt
 * call initData again. MyOrderAdapter builds the action buttons and calls back into the onClick*
 * methods here. Those methods confirm with QMUI dialogs and then either open another screen or
 * call the order API, posting sticky UIEvents after a receipt or a deletion.
 */
package com.dranolix.ui.activity.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.goods.UnionGoods;
import com.dranolix.bean.order.Order;
import com.dranolix.bean.order.OrderGoods;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.enumerate.OrderAction;
import com.dranolix.enumerate.OrderStatus;
import com.dranolix.enumerate.OrderType;
import com.dranolix.enumerate.PayItemType;
import com.dranolix.enumerate.PayStatus;
import com.dranolix.enumerate.PayType;
import com.dranolix.event.UIEvent;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.goods.GoodsDetailActivity;
import com.dranolix.ui.activity.shop.ShopDetailActivity;
import com.dranolix.ui.adapter.order.MyOrderAdapter;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.CommonUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements MyOrderAdapter.CallBackInterface so that the action buttons the adapter draws into
 * mActionContainer report their taps to the onClick* methods of this screen.
 */
public class MyOrderDetailActivity extends BaseActivity implements MyOrderAdapter.CallBackInterface {
    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.status_text)
    TextView mStatusText;
    @Bind(R.id.status_img)
    ImageView mStatusImg;
    @Bind(R.id.store_label_img)
    ImageView mStoreLabelImg;
    @Bind(R.id.store_name_text)
    TextView mStoreNameText;
    @Bind(R.id.order_num)
    TextView mOrderNum;
    @Bind(R.id.order_status_text)
    TextView mOrderStatusText;
    @Bind(R.id.contact_name)
    TextView mContactName;
    @Bind(R.id.phone_num_text)
    TextView mPhoneNumText;
    @Bind(R.id.order_address_text)
    TextView mOrderAddressText;
    @Bind(R.id.goods_container)
    LinearLayout mGoodsContainer;
    @Bind(R.id.order_pay_method_text)
    TextView mOrderPayMethodText;
    @Bind(R.id.express_text)
    TextView mExpressText;
    @Bind(R.id.goods_amount)
    TextView mGoodsAmount;
    @Bind(R.id.freight_price_text)
    TextView mFreightPriceText;
    @Bind(R.id.coupon_money)
    TextView mCouponMoney;
    @Bind(R.id.vouchers_money)
    TextView mVouchersMoney;
    @Bind(R.id.full_reduce_text)
    TextView mFullReduce;
    @Bind(R.id.rl_full_reduce)
    RelativeLayout rl_full_reduce;
    @Bind(R.id.integral_reduce)
    TextView mIntegralReduce;
    @Bind(R.id.price_decimal_text)
    TextView mPriceDecimalText;
    @Bind(R.id.chat_tip_text)
    TextView mChatTipText;
    @Bind(R.id.remark_text)
    TextView mRemarkText;
    @Bind(R.id.action_container)
    LinearLayout mActionContainer;

    /**
     * Read once in initUI and set to -1 when the intent carries no "order_id" extra; that -1 is
     * still sent to the API as "-1".
     */
    private int mOrderId;
    /**
     * Only passed on in onItemClick; rendering uses the fetched order's own status instead.
     */
    private OrderStatus mOrderStatus;

    /**
     * Null until the first getOrderInfo response. onViewClicked checks for that, while
     * showOrderInfo and its helpers assume it is set.
     */
    private Order mOrder;

    /**
     * The extra keys must match the ones initUI reads. The status travels as a Serializable extra
     * and is cast back after getSerializableExtra.
     */
    public static void start(Context context, OrderStatus orderStatus, int orderId) {
        Intent intent = new Intent(context, MyOrderDetailActivity.class);
        intent.putExtra("order_status", orderStatus);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_detail_activity;
    }

    @Override
    protected void initUI() {
        this.mOrderId = this.getIntent().getIntExtra("order_id", -1);
        this.mOrderStatus = (OrderStatus) this.getIntent().getSerializableExtra("order_status");
        this.mTitle.setLeftTextClickListener(this);
    }

    @Override
    protected void initData() {
        // The id is sent as a decimal string next to the session token, for example 42 becomes
        // "42", which relies on initUI having set mOrderId first. Only onApiSuccess is overridden
        // here, so a request that does not succeed leaves mOrder with its previous value.
        ApiClient.getOrderApi().getOrderInfo(ApiClient.toMap(new String[][]{{"token", this.getToken()}, {"order_id", this.mOrderId + ""}}), new ApiCallback<Order>() {
            public void onApiSuccess(Order order) {
                MyOrderDetailActivity.this.mOrder = order;
                MyOrderDetailActivity.this.showOrderInfo();
            }
        });
    }

    /**
     * Reloads each time the activity returns from the stopped state, so that changes made in
     * screens started from here show up when the user comes back.
     */
    protected void onRestart() {
        super.onRestart();
        this.initData();
    }

    @SuppressLint("SetTextI18n")
    private void showOrderInfo() {
        // Union orders get a marker drawable on the right of the status text; for any other type,
        // all compound drawables are cleared.
        if (OrderType.UNION.getValue().equals(this.mOrder.getType())) {
            CommonUtil.setDrawableRight(this, this.mStatusText, R.drawable.union_order);
            if (this.mOrder.getStatus() == Integer.valueOf(OrderStatus.WAIT_PAY.getValue())) {
                this.mStatusText.setText(1 == this.mOrder.getIs_start() ? "已开团" : "未开团");
            }
        } else {
            this.mStatusText.setCompoundDrawables(null, null, null, null);
        }

        this.mStatusText.setText(this.mOrder.getStatus_text());
        this.mOrderStatusText.setText(this.mOrder.getStatus_text());
        // The numeric status is turned into a string because getStatusImg compares against the
        // string values of OrderStatus.
        this.mStatusImg.setImageResource(this.getStatusImg(this.mOrder.getStatus() + ""));
        this.mStoreNameText.setText(this.mOrder.getShop_name());
        this.mOrderNum.setText(this.mOrder.getOrder_sn());
        this.mContactName.setText(this.mOrder.getConsignee());
        this.mPhoneNumText.setText(this.mOrder.getMobile());
        // Joins province, city, area and street with no separator; for example, parts "A", "B",
        // "C" and "No. 5" give "ABCNo. 5".
        this.mOrderAddressText.setText(this.mOrder.getProvince_text() + this.mOrder.getCity_text() + this.mOrder.getArea_text() + this.mOrder.getAddress());
        this.showOrderGoods();
        this.mOrderPayMethodText.setText(PayType.getNameById(this.mOrder.getPay_type()));
        this.mExpressText.setText("快递");
        this.mGoodsAmount.setText(String.format("￥%s", this.mOrder.getGoods_amount()));
        // The delivery fee must be a numeric string, because Double.parseDouble throws otherwise.
        // The check is numeric, so "0" and "0.00" both show the free-delivery label, while "8.5"
        // is shown as ￥8.5, as received.
        this.mFreightPriceText.setText(Double.parseDouble(this.mOrder.getDelivery_fee()) == 0.0D ? "包邮" : String.format("￥%s", this.mOrder.getDelivery_fee()));
        // Same rule for the points deduction: a value that parses to 0.0 shows the not-used label,
        // and any other value is shown unchanged after ￥.
        this.mIntegralReduce.setText(Double.parseDouble(this.mOrder.getIntegral_reduce()) == 0.0D ? "未使用" : "￥" + this.mOrder.getIntegral_reduce());
        this.mPriceDecimalText.setText(this.mOrder.getPay_money());
        this.mRemarkText.setText(this.mOrder.getRemark());
        this.showOrderAction();
        this.mChatTipText.setText("对话卖家");
    }

    private void showOrderAction() {
        // The adapter is created with a null list only to reuse its action-button drawing.
        // Registering this activity as its callback routes those buttons to the onClick* methods
        // below.
        MyOrderAdapter adapter = new MyOrderAdapter(MyOrderDetailActivity.this, null);
        adapter.setCallBack(MyOrderDetailActivity.this);
        adapter.showOrderAction(MyOrderDetailActivity.this.mActionContainer, MyOrderDetailActivity.this.mOrder, 1);
    }

    private void showOrderGoods() {
        // Cleared first because showOrderInfo runs again on every reload; without this, each
        // restart would append another copy of every goods row.
        this.mGoodsContainer.removeAllViews();

        for (int i = 0; i < this.mOrder.getOrder_goods().size(); ++i) {
            View view = LayoutInflater.from(this).inflate(R.layout.my_orders_goods_item, null);
            // Final so that the click listener below, which outlives this loop iteration, reads
            // the goods entry of its own row.
            final OrderGoods order_goods = this.mOrder.getOrder_goods().get(i);
            ImageView goodsImg = (ImageView) view.findViewById(R.id.goods_img);
            TextView goodsName = (TextView) view.findViewById(R.id.tv_goods_name);
            TextView goodsStyle = (TextView) view.findViewById(R.id.tv_goods_style);
            TextView goodsPrice = (TextView) view.findViewById(R.id.tv_goods_price);
            TextView goodsNum = (TextView) view.findViewById(R.id.tv_goods_num);
            BaseUtils.glide(order_goods.getGoods_img(), goodsImg);

            goodsName.setText(order_goods.getGoods_name());
            // Both spec texts empty gives the default label, and exactly one set shows that one in
            // quotes. When both are set they are joined with a hyphen, for example spec1 "Red" and
            // spec2 "XL" give 已选择"Red-XL".
            goodsStyle.setText(TextUtils.isEmpty(order_goods.getSpec1_info()) && TextUtils.isEmpty(order_goods.getSpec2_info()) ? "默认"
                    : TextUtils.isEmpty(order_goods.getSpec1_info()) ? "已选择\"" + order_goods.getSpec2_info() + "\""
                    : TextUtils.isEmpty(order_goods.getSpec2_info()) ? "已选择\"" + order_goods.getSpec1_info() + "\""
                    : "已选择\"" + order_goods.getSpec1_info() + "-" + order_goods.getSpec2_info() + "\"");
            goodsPrice.setText("￥" + order_goods.getGoods_price());
            goodsNum.setText("x" + order_goods.getNum());
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // A union item with a nonzero union goods id is first looked up through the
                    // union API, sending an empty token when nobody is logged in. A non-ok result
                    // or a failed request then falls back to the ordinary goods detail for
                    // getGoods_id, and every other item opens that detail directly.
                    if (OrderType.UNION.getValue().equals(order_goods.getType()) && order_goods.getUnion_goods_id() != 0) {
                        MyOrderDetailActivity.this.showProgress();
                        ApiClient.getUnionApi().getGoodsInfo(ApiClient.toMap(new String[][]{{"goods_id", order_goods.getUnion_goods_id() + ""}, {"token", BaseApp.isLogin() ? MyOrderDetailActivity.this.getToken() : ""}}), new Callback<Result<UnionGoods>>() {
                            public void success(Result<UnionGoods> result, Response response) {
                                // An ok result opens no screen here. This raw callback posts no
                                // LOADING_SUCCESS, so each path takes the progress down itself.
                                showContent();
                                if (!result.isOk()) {
                                    GoodsDetailActivity.start(MyOrderDetailActivity.this, order_goods.getGoods_id());
                                }

                            }

                            public void failure(RetrofitError retrofitError) {
                                showContent();
                                GoodsDetailActivity.start(MyOrderDetailActivity.this, order_goods.getGoods_id());
                            }
                        });
                    } else {
                        GoodsDetailActivity.start(MyOrderDetailActivity.this, order_goods.getGoods_id());
                    }

                }
            });
            this.mGoodsContainer.addView(view);
        }

    }

    @OnClick({R.id.store_name_layout, R.id.customer_service_layout, R.id.chat_container})
    public void onViewClicked(View view) {
        // mOrder is filled asynchronously, so taps that come before the first response are ignored
        // rather than reading a null order.
        if (this.mOrder == null) {
            return;
        }

        // Dispatches by the ids wired in bind: the customer-service region offers a call to the
        // shop's phone number, and the store-name region opens that shop.
        switch(view.getId()) {
            case R.id.customer_service_layout:
                BaseUtils.showCallDialog(this, this.mOrder.getShop_mobile());
                break;
            case R.id.store_name_layout:
                ShopDetailActivity.start(this, this.mOrder.getShop_id());
        }

    }

    /**
     * Compares the status string against each OrderStatus value in turn. CANCEL and REFUND share
     * one icon, and any value that matches none, such as an unknown status, gets the same icon as
     * EVALUATED.
     */
    private int getStatusImg(String status) {
        if (status.equals(OrderStatus.WAIT_PAY.getValue())) {
            return R.drawable.ico_dengdaifukuan;
        } else if (status.equals(OrderStatus.WAIT_DELIVER.getValue())) {
            return R.drawable.ico_yifahuo;
        } else if (status.equals(OrderStatus.WAIT_DELIVERY.getValue())) {
            return R.drawable.ico_daifahuo_new;
        } else if (status.equals(OrderStatus.FINISH.getValue())) {
            return R.drawable.ico_daipingjia_new;
        } else if (status.equals(OrderStatus.EVALUATED.getValue())) {
            return R.drawable.ico_yipingjia_new;
        } else if (status.equals(OrderStatus.CANCEL.getValue())) {
            return R.drawable.ico_yiquxiao;
        } else {
            return status.equals(OrderStatus.REFUND.getValue()) ? R.drawable.ico_yiquxiao : R.drawable.ico_yipingjia_new;
        }
    }

    /**
     * Marked sticky, so when this subscriber is registered, EventBus also delivers the most recent
     * sticky UIEvent posted before then; the base class handles the event on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(UIEvent event) {
        super.onMessageEvent(event);
    }

    /**
     * Confirming does not cancel through the API here; it only opens OrderCancelReasonActivity
     * with the order. The first action only closes the dialog.
     */
    public void onClickCancel(final Order order, final int position) {
        final MyOrderDetailActivity activity = this;
        (new QMUIDialog.MessageDialogBuilder(this)).setTitle("温馨提示").
                setMessage("您确定取消订单\n" + order.getOrder_sn() + "吗？").
                addAction("点错了", (dialog, index) -> {
                    dialog.dismiss();
                }).
                addAction(0, "取消订单", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                    dialog.dismiss();
                    OrderCancelReasonActivity.start(activity, order);
                }).create().show();

    }

    public void onClickViewDeliver(Order order, int position) {
        OrderExpressDetailActivity.start(this, order.getId());
    }

    public void onClickPay(Order order, int position) {
        if (OrderType.UNION.getValue().equals(order.getType())) {
            // Group orders pay the deposit first and the balance once the group has started
            if (("" + order.getPay_status()).equals(PayStatus.WAIT_PAY.getValue())) {
                OrderPayActivity.start(this, String.format("%.2f", Double.valueOf(order.getPresell())),
                        order.getOrder_sn(), order.getShop_name(), PayItemType.UNIONPRE);
            } else if (order.getIs_start() == 0) {
                this.showToastError("尚未开团，请耐心等待");
            } else {
                // The balance is the total pay money minus the deposit, for example 100 and 30
                // give "70.00"; both values must parse as numbers.
                OrderPayActivity.start(this, String.format("%.2f",
                        Double.valueOf(order.getPay_money()) - Double.valueOf(order.getPresell())),
                        order.getOrder_sn(), order.getShop_name(), PayItemType.UNIONLAST);
            }
        } else {
            // Other orders pass pay_money through unformatted.
            OrderPayActivity.start(this, order.getPay_money(),
                    order.getOrder_sn(), order.getShop_name(), PayItemType.ORDER);
        }
    }

    public void onClickReceive(final Order order, final int position) {
        final MyOrderDetailActivity activity = this;
        // A union order whose group has not started cannot be received yet, so a toast is shown
        // instead of the confirmation dialog.
        if (OrderType.UNION.getValue().equals(order.getType()) && order.getIs_start() == 0) {
            this.showToastError("尚未开团，请耐心等待");
        } else {
            (new QMUIDialog.MessageDialogBuilder(this)).setTitle("温馨提示").setMessage("您确定要收货吗？")
                    .addAction("点错了", (dialog, index) -> dialog.dismiss())
                    .addAction(0, "确认收货", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                        dialog.dismiss();
                        // On success the order is reloaded here, and a sticky event with code
                        // ORDER_RECEIVER is posted so other screens that subscribe to it can
                        // refresh.
                        ApiClient.getOrderApi().updateOrderStatus(ApiClient.toMap(new String[][]{{"token", activity.getToken()}, {"order_id", "" + order.getId()}, {"handle", OrderAction.FINISH.getValue()}}), new ApiCallback<Void>() {
                            public void onApiSuccess(Void aVoid) {
                                dialog.dismiss();
                                activity.initData();
                                EventBus.getDefault().postSticky(new UIEvent(UIEvent.ORDER_RECEIVER));
                            }
                        });
                    }).create().show();
        }

    }

    /**
     * Confirming makes no API call here; it opens ReturnStepOneActivity with the order, which is
     * the same screen that rejecting receipt uses.
     */
    public void onClickRefund(final Order order, final int position) {
        final MyOrderDetailActivity activity = this;
        (new QMUIDialog.MessageDialogBuilder(this)).setTitle("温馨提示").setMessage("您确定要申请退货吗？")
                .addAction("点错了", (dialog, index) -> dialog.dismiss())
                .addAction(0, "退货", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                    dialog.dismiss();
                    ReturnStepOneActivity.start(activity, order);
                }).create().show();
    }

    public void onClickReview(Order order, int position) {
        AddEvaluateActivity.start(this, order);
    }

    public void onClickMoreReview(Order order, int position) {
        AddEvaluateActivity.start(this, order, true);
    }

    public void onClickViewReview(Order order, int position) {
        AddEvaluateActivity.starter(this, order, true);
    }

    /**
     * Opens a new detail screen for the tapped order on top of this one, carrying over the status
     * this screen was started with.
     */
    public void onItemClick(Order item, int position) {
        start(this, mOrderStatus, item.getId());

    }

    public void onClickRejectReceive(final Order order, final int position) {
        final MyOrderDetailActivity activity = this;
        (new QMUIDialog.MessageDialogBuilder(this)).setTitle("温馨提示").setMessage("您确定要拒绝收货吗？").addAction("点错了", (dialog, index) -> {
            dialog.dismiss();
        }).addAction(0, "拒绝收货", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
            dialog.dismiss();
            ReturnStepOneActivity.start(activity, order);
        }).create().show();
    }

    /**
     * If the delete request does not succeed, onApiSuccess never runs, so there is no toast, no
     * event and no finish, and the screen stays open.
     */
    public void onClickDelete(final Order order, final int position) {
        final MyOrderDetailActivity activity = this;
        (new QMUIDialog.MessageDialogBuilder(this)).setTitle("温馨提示").setMessage("您确定要删除该订单吗？").addAction("点错了", (dialog, index) -> {
            dialog.dismiss();
        }).addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
            dialog.dismiss();
            // After a delete succeeds, the sticky event with code ORDER_DELETE is posted before
            // finish(). That way a screen resumed after this one can still pick it up, even if it
            // was not subscribed when the event was sent.
            ApiClient.getOrderApi().deleteOrder(ApiClient.toMap(new String[][]{{"token", activity.getToken()}, {"order_id", "" + order.getId()}}), new ApiCallback<Void>() {
                public void onApiSuccess(Void aVoid) {
                    activity.showToastSuccess("删除成功");
                    EventBus.getDefault().postSticky(new UIEvent(UIEvent.ORDER_DELETE));
                    activity.finish();
                }
            });
        }).create().show();
    }

    /**
     * The order and position are not read; BaseUtils.contactService receives only this activity.
     */
    public void onClickSaleQuestion(Order order, int position) {
        BaseUtils.contactService(this);
    }
}
