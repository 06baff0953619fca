/*
 * Shows one shop order from the seller's side and lets the seller act on it. start packs an order
 * status and an order id into the Intent. initUI reads them back, picks the header icon and fixes
 * which rows are visible. initData, which depends on the mOrderId set by initUI, fetches the order
 * and keeps it in mOrder; showOrderInfo then fills the views from it. The action buttons come from
 * ShopOrderAdapter, which calls back into the CallBackInterface methods here; these open dialogs
 * or other screens, and a successful price change fetches the order again.
 */
package com.dranolix.ui.activity.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.order.Order;
import com.dranolix.bean.order.OrderGoods;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.enumerate.OrderStatus;
import com.dranolix.enumerate.OrderType;
import com.dranolix.enumerate.PayType;
import com.dranolix.enumerate.ShopOrderStatus;
import com.dranolix.enumerate.Type;
import com.dranolix.event.UIEvent;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.goods.ShopGoodsDetailActivity;
import com.dranolix.ui.activity.shop.ShopDetailActivity;
import com.dranolix.ui.adapter.order.ShopOrderAdapter;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.CommonUtil;
import com.dranolix.util.DensityUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 */
public class ShopOrderDetailActivity extends BaseActivity implements ShopOrderAdapter.CallBackInterface {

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
    @Bind(R.id.goods_amount)
    TextView mGoodsAmount;
    @Bind(R.id.freight_price_text)
    TextView mFreightPriceText;
    @Bind(R.id.price_decimal_text)
    TextView mPriceDecimalText;
    @Bind(R.id.remark_text)
    TextView mRemarkText;
    @Bind(R.id.phone_tip_text)
    TextView mPhoneTipText;
    @Bind(R.id.chat_tip_text)
    TextView mChatTipText;
    @Bind(R.id.action_container)
    LinearLayout mActionContainer;
    @Bind(R.id.rl_psfs)
    RelativeLayout rl_psfs;
    @Bind(R.id.rl_yf)
    RelativeLayout rl_yf;
    @Bind(R.id.ll_bz)
    LinearLayout ll_bz;
    @Bind(R.id.ll_address)
    LinearLayout ll_address;
    @Bind(R.id.ll_lxr)
    LinearLayout ll_lxr;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_phone)
    TextView tv_phone;

    /**
     * Status supplied by the caller, not read from the loaded order. It only chooses the header
     * icon and is passed on when onItemClick opens another order.
     */
    private ShopOrderStatus mOrderStatus;
    private int mOrderId;
    /**
     * Null until the first fetch succeeds, and replaced on each later one; onViewClicked checks
     * for null before using it.
     */
    private Order mOrder;
    /**
     * Kept in a field so the positive-button listener can look up the input box inside the
     * dialog's own view.
     */
    private AlertDialog mDialog;

    /**
     * ShopOrderStatus is an enum, so it travels as a Serializable extra. The keys order_status and
     * order_id must match the reads in initUI.
     */
    public static void start(Context context, ShopOrderStatus mOrderStatus, int orderId) {

        Intent intent = new Intent(context, ShopOrderDetailActivity.class);
        intent.putExtra("order_status", mOrderStatus);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_detail_activity;
    }

    @Override
    protected void initUI() {
        // -1 when the Intent has no order_id extra; the request in initData is still sent with
        // that value.
        mOrderId = getIntent().getIntExtra("order_id", -1);
        mOrderStatus = (ShopOrderStatus) getIntent().getSerializableExtra("order_status");
        mTitle.setLeftTextClickListener(this);
        // When the status extra is absent the value is null, which matches no branch in
        // getStatusImg and gets the fallback icon.
        mStatusImg.setImageResource(getStatusImg(mOrderStatus));
        // rl_psfs, rl_yf, ll_bz and ll_address are hidden and ll_lxr shown for every order on this
        // screen; no later code changes these visibilities.
        rl_psfs.setVisibility(View.GONE);
        rl_yf.setVisibility(View.GONE);
        ll_bz.setVisibility(View.GONE);
        ll_address.setVisibility(View.GONE);
        ll_lxr.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

        // toMap builds the request from key/value pairs, so the int order id and the Type.YES
        // value are turned into strings first. Only onApiSuccess is overridden here.
        ApiClient.getOrderApi().getOrderInfo(ApiClient.toMap(
                new String[][]{{"token", getToken()}, {"order_id", mOrderId + ""}, {"is_shop", Type.YES.getValue() + ""}}
        ), new ApiCallback<Order>() {
            @Override
            public void onApiSuccess(Order order) {
                // The order is stored before showOrderInfo runs because all the show methods read
                // mOrder rather than taking a parameter.
                mOrder = order;
                showOrderInfo();
            }
        });

    }

    /**
     * Fetches again each time the activity comes back to the foreground, so changes made on
     * screens opened from here appear on return.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    /**
     * Fills the text fields from mOrder, then rebuilds the goods list and the action bar. It can
     * run again after every fetch because both containers are emptied before they are refilled.
     */
    private void showOrderInfo() {

        // The comparison starts from the enum value, so a null type from the server just takes the
        // ordinary-order branch.
        if (OrderType.UNION.getValue().equals(mOrder.getType())) {
            //拼团
            CommonUtil.setDrawableRight(this, mStatusText, R.drawable.union_order);

            if (mOrder.getStatus() == Integer.valueOf(OrderStatus.WAIT_PAY.getValue())) {
                mStatusText.setText(1 == mOrder.getIs_start() ? "已开团" : "未开团");
            }
        } else {
            //普通订单
            mStatusText.setCompoundDrawables(null, null, null, null);
        }
        // The same status text goes into both the header and the order-status row.
        mStatusText.setText(mOrder.getStatus_text());
        mOrderStatusText.setText(mOrder.getStatus_text());
        mStoreNameText.setText(mOrder.getShop_name());
        mOrderNum.setText(mOrder.getOrder_sn());
        mContactName.setText(mOrder.getConsignee());
        mPhoneNumText.setText(mOrder.getMobile());
        // tv_name and tv_phone repeat the consignee and mobile with labels, while mContactName and
        // mPhoneNumText get the bare values.
        tv_name.setText(String.format("姓名：%s", mOrder.getConsignee()));
        tv_phone.setText(String.format("手机号：%s", mOrder.getMobile()));
        // Province, city, area and street are joined with no separators. A null part appears as
        // the text "null", because String.format prints null that way.
        mOrderAddressText.setText(String.format("%s%s%s%s", mOrder.getProvince_text(), mOrder.getCity_text(), mOrder.getArea_text(), mOrder.getAddress()));

        showOrderGoods();

        mOrderPayMethodText.setText(PayType.getNameById(mOrder.getPay_type()));
        mExpressText.setText("快递");

        //金额
        mGoodsAmount.setText(String.format("￥%s", mOrder.getGoods_amount()));
        // The delivery fee and the integral reduction arrive as strings and are parsed only to
        // test for zero. "0" or "0.00" shows the fixed label, and anything else shows the original
        // string after ￥, e.g. "8.5" becomes ￥8.5. A string that does not parse throws
        // NumberFormatException at this point.
        mFreightPriceText.setText(Double.parseDouble(mOrder.getDelivery_fee()) == 0 ? "包邮" : String.format("￥%s", mOrder.getDelivery_fee()));
        mIntegralReduce.setText(Double.parseDouble(mOrder.getIntegral_reduce()) == 0 ? "未使用" : "￥" + mOrder.getIntegral_reduce());
        // The pay amount is shown as the raw string, without the ￥ prefix given to the other
        // amounts.
        mPriceDecimalText.setText(mOrder.getPay_money());
        mRemarkText.setText(mOrder.getRemark());

        showOrderAction();

        mChatTipText.setText("对话买家");
        mPhoneTipText.setText("联系顾客");

    }

    /**
     * Reuses the list adapter's button logic for this single order. The container is emptied,
     * given one fresh copy of the action layout, and handed to ShopOrderAdapter.showOrderAction
     * with this activity as the callback.
     */
    private void showOrderAction() {
        mActionContainer.removeAllViews();
        // The tag is cleared along with the children, so each render starts from an empty
        // container.
        mActionContainer.setTag(null);
        // The layout is inflated with no parent and then added, so addView gives it default layout
        // params from the container; that is why getLayoutParams below returns params.
        mActionContainer.addView(LayoutInflater.from(this).inflate(R.layout.shop_orders_action_layout, null, false));
        View actionLayout = mActionContainer.getChildAt(0);
        if (actionLayout != null) {
            // Fixes the height at 47 dp converted to pixels; at a screen density of 3 that is
            // about 141 px.
            actionLayout.getLayoutParams().height = DensityUtil.dip2px(this, 47);
        }

        // The adapter is built with a null second argument and used only for showOrderAction. The
        // callback must be set before that call, because taps on its buttons reach the onClick
        // methods of this activity through it.
        ShopOrderAdapter adapter = new ShopOrderAdapter(this, null);
        adapter.setCallBack(this);
        adapter.showOrderAction(mActionContainer, mOrder, 1);
    }

    /**
     * Builds one row per order line. Each row is inflated fresh, filled with image, name, chosen
     * spec, unit price and quantity, and opens that goods' page when tapped. Emptying the
     * container first keeps a refetch from duplicating rows, and an empty goods list leaves the
     * container empty.
     */
    private void showOrderGoods() {
        mGoodsContainer.removeAllViews();
        for (int i = 0; i < mOrder.getOrder_goods().size(); i++) {
            View goodsView = LayoutInflater.from(this).inflate(R.layout.my_orders_goods_item, null);
            OrderGoods goods = mOrder.getOrder_goods().get(i);
            ImageView goodsImg = goodsView.findViewById(R.id.goods_img);
            TextView goodsName = goodsView.findViewById(R.id.tv_goods_name);
            TextView goodsStyle = goodsView.findViewById(R.id.tv_goods_style);
            TextView goodsPrice = goodsView.findViewById(R.id.tv_goods_price);
            TextView goodsNum = goodsView.findViewById(R.id.tv_goods_num);

            BaseUtils.glide(goods.getGoods_img(), goodsImg);
            goodsName.setText(goods.getGoods_name());

            // Four cases: neither spec gives empty text, a single spec is shown alone, and two
            // specs are joined with a hyphen. For example, spec1 Red and spec2 XL give
            // 已选择"Red-XL".
            String styleContent = "";
            if (TextUtils.isEmpty(goods.getSpec1_info()) && TextUtils.isEmpty(goods.getSpec2_info())) {
                styleContent = "";
            } else if (TextUtils.isEmpty(goods.getSpec1_info())) {
                styleContent = "已选择\"" + goods.getSpec2_info() + "\"";
            } else if (TextUtils.isEmpty(goods.getSpec2_info())) {
                styleContent = "已选择\"" + goods.getSpec1_info() + "\"";
            } else {
                styleContent = "已选择\"" + goods.getSpec1_info() + "-" + goods.getSpec2_info() + "\"";
            }

            goodsStyle.setText(styleContent);
            goodsPrice.setText("￥" + goods.getGoods_price());
            goodsNum.setText("x" + goods.getNum());

            // goods is assigned once per iteration, so each listener captures the goods of its own
            // row.
            goodsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShopGoodsDetailActivity.start(ShopOrderDetailActivity.this, goods.getGoods_id());
                }
            });

            mGoodsContainer.addView(goodsView);
        }
    }

    /**
     * All three ids are bound to this handler by the view binder. Only the two listed cases act
     * here, once the order has loaded.
     */
    @OnClick({R.id.store_name_layout, R.id.customer_service_layout, R.id.chat_container})
    public void onViewClicked(View view) {
        if (mOrder == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.store_name_layout:
                ShopDetailActivity.start(this, mOrder.getShop_id());
                break;
            case R.id.customer_service_layout:
                BaseUtils.showCallDialog(this, mOrder.getMobile());
                break;
        }
    }

    /**
     * Maps the status from the Intent to a header icon. CANCEL and REFUND share one icon, and
     * EVALUATED shares the final fallback icon with any unlisted status and with null.
     */
    private int getStatusImg(ShopOrderStatus mOrderStatus) {

        if (mOrderStatus == ShopOrderStatus.WAIT_PAY) {
            return R.drawable.ico_seller_daifukuan;
        } else if (mOrderStatus == ShopOrderStatus.WAIT_DELIVER) {
            return R.drawable.ico_seller_daifahuo_wfk;
        } else if (mOrderStatus == ShopOrderStatus.WAIT_DELIVERY) {
            return R.drawable.ico_seller_yifahuo;
        } else if (mOrderStatus == ShopOrderStatus.FINISH) {
            return R.drawable.ico_seller_yifahuo_wfk;
        } else if (mOrderStatus == ShopOrderStatus.EVALUATED) {
            return R.drawable.ico_yipingjia_new;
        } else if (mOrderStatus == ShopOrderStatus.CANCEL) {
            return R.drawable.ico_seller_quxiao;
        } else if (mOrderStatus == ShopOrderStatus.REFUND) {
            return R.drawable.ico_seller_quxiao;
        }
        return R.drawable.ico_yipingjia_new;
    }

    /**
     * With sticky = true, the last sticky UIEvent posted before this screen registered is also
     * delivered, on the main thread; handling is left entirely to BaseActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @Override
    public void onMessageEvent(UIEvent event) {
        super.onMessageEvent(event);
    }

    /**
     * Asks for a new pay amount in a dialog and, on confirm, sends it with the order id. On
     * success the order is fetched again so the new amount shows.
     */
    @Override
    public void onClickRewriteMoney(Order order, int position) {
        mDialog = new AlertDialog.Builder(this)
                .setTitle("改价")
                .setMessage("请输入金额")
                .setView(R.layout.input_decimal_layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The EditText is part of the view the dialog inflated, so it is found
                        // through mDialog; no button can fire until show has returned and the
                        // field is assigned. On empty input the dialog still closes after the
                        // toast, because AlertDialog dismisses once a button listener returns.
                        String money = ((EditText) mDialog.findViewById(R.id.total_amount_num)).getText().toString().trim();

                        if (TextUtils.isEmpty(money)) {
                            showToastError("请输入您要修改的价格");
                            return;
                        }

                        // The trimmed text is sent as pay_money without being parsed here, e.g.
                        // input " 12.50 " is sent as "12.50".
                        ApiClient.getOrderApi().changeMoney(ApiClient.toMap(
                                new String[][]{{"token", getToken()}, {"order_id", order.getId() + ""}, {"pay_money", money}}
                        ), new ApiCallback<Void>() {
                            @Override
                            public void onApiSuccess(Void data) {
                                showToastSuccess("修改成功");
                                hideSoft(mTitle);
                                initData();
                            }
                        });

                    }
                })
                .show();
    }

    @Override
    public void onClickChatBuyer(Order order, int position) {
        // The chat action opens the same call dialog as the customer-service row, using the mobile
        // on the order passed in.
        BaseUtils.showCallDialog(this, order.getMobile());
    }

    @Override
    public void onClickDeliveryOrder(Order order, int position) {
        // Nothing happens until the seller confirms; the first action only closes the dialog.
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("温馨提示")
                .setMessage("您确定要发货吗？")
                .addAction("点错了", (dialog, index) -> dialog.dismiss())
                .addAction(0, "发货", 2, (dialog, index) -> {
                    dialog.dismiss();
                    // Inside the lambda, this is the activity rather than the dialog, so the
                    // express screen is started from the activity.
                    OrderFillExpressActivity.start(this, order.getId(), true);
                })
                .create().show();
    }

    @Override
    public void onClickViewDeliver(Order order, int position) {
        OrderExpressDetailActivity.start(this, order.getId());
    }

    @Override
    public void onClickRefundDetail(Order order, int position) {
        OrderRefundDetailActivity.start(this, OrderStatus.REFUND, order.getId(), true);
    }

    @Override
    public void onClickViewReview(Order order, int position) {
        AddEvaluateActivity.starter(this, order, true);
    }

    @Override
    public void onItemClick(Order order, int position) {
        // Opens another detail screen for the given order, carrying over this screen's status
        // rather than the order's own.
        start(this, mOrderStatus, order.getId());
    }

    @Override
    public void onClickDelete(Order order, int position) {
        // The request is sent only after the second action is confirmed; the first action just
        // closes the dialog.
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("温馨提示")
                .setMessage("您确定要删除该订单吗？")
                .addAction("点错了", (dialog, index) -> dialog.dismiss())
                .addAction(0, "确定", 2, (dialog, index) -> {
                    dialog.dismiss();
                    ApiClient.getOrderApi().deleteOrder(
                            ApiClient.toMap(new String[][]{{"token", getToken()}, {"order_id", order.getId() + ""}}),
                            new ApiCallback<Void>() {
                                @Override
                                public void onApiSuccess(Void data) {
                                    showToastSuccess("删除成功");
                                    // The screen closes after a successful delete because there is
                                    // no order left to show.
                                    finish();
                                }
                            });
                })
                .create().show();
    }

}
