/*
 * Shows a shop's settlement for one order: first the statement's money breakdown, then the order's
 * contact details, address, goods rows and price lines. start passes a ShopStatementDetail as a
 * Parcelable extra. initUI reads it into mStatementDetail and then fills the payment section and
 * the order section from it, so both display methods depend on that field being set first. The
 * views come from @Bind fields that match the companion ViewBinder.
 */
package com.dranolix.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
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
import com.dranolix.bean.order.Order;
import com.dranolix.bean.order.OrderGoods;
import com.dranolix.bean.shop.ShopStatement;
import com.dranolix.bean.shop.ShopStatementDetail;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.enumerate.PayType;
import com.dranolix.ui.activity.goods.GoodsDetailActivity;
import com.dranolix.util.BaseUtils;

public class PaymentDetailActivity extends BaseActivity {

    @Bind(R.id.vip_common_title_bar)
    CommonTitleBar mTitleBar;

    @Bind(R.id.order_amount_total)
    TextView mOrderAmountTotal;

    @Bind(R.id.logisticsFee_text)
    TextView mLogisticsFeeText;

    @Bind(R.id.techniquefee_text)
    TextView mTechniquefeeText;

    @Bind(R.id.bank_service_fee_text)
    TextView mBankServiceFeeText;

    @Bind(R.id.order_amount_decimal)
    TextView mOrderAmountDecimal;

    @Bind(R.id.order_status_container)
    RelativeLayout mOrderStatusContainer;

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

    @Bind(R.id.integral_reduce)
    TextView mIntegralReduce;

    @Bind(R.id.price_decimal_text)
    TextView mPriceDecimalText;

    @Bind(R.id.chat_tip_text)
    TextView mChatTipText;

    @Bind(R.id.phone_tip_text)
    TextView mPhoneTipText;

    @Bind(R.id.remark_text)
    TextView mRemarkText;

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
     * This field is assigned only in initUI from the Intent. Every display method and the click
     * handler read the order through it.
     */
    ShopStatementDetail mStatementDetail;

    public static void start(Context context, ShopStatementDetail statementDetail) {
        Intent intent = new Intent(context, PaymentDetailActivity.class);
        // The cast requires ShopStatementDetail to implement Parcelable. The key "data" must match
        // the getParcelableExtra call in initUI.
        intent.putExtra("data", (Parcelable) statementDetail);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.payment_detail_activity;
    }

    @Override
    protected void initUI() {
        // Passing the activity as the listener ties the title bar's left text to this activity's
        // own click handling.
        mTitleBar.setLeftTextClickListener(this);
        mStatementDetail = getIntent().getParcelableExtra("data");
        showPaymentInfo();
        showOrderInfo();
    }

    private void showPaymentInfo() {
        ShopStatement statement_info = mStatementDetail.getStatement_info();
        // Each amount is printed as given after the yuan sign, with no rounding or formatting; for
        // example, an amount of 12.5 shows as "￥12.5".
        mOrderAmountTotal.setText(String.format("￥%s", statement_info.getAmount()));
        mLogisticsFeeText.setText(String.format("￥%s", statement_info.getLogistics_money()));
        mTechniquefeeText.setText(String.format("￥%s", statement_info.getTechnical_money()));
        mBankServiceFeeText.setText(String.format("￥%s", statement_info.getBankservice_money()));
        mOrderAmountDecimal.setText(String.format("￥%s", statement_info.getShop_money()));
    }

    private void showOrderInfo() {
        // The delivery method, freight, remark, address block and status rows are hidden, and the
        // contact row is forced visible. Text set later on fields inside the hidden rows stays off
        // screen.
        rl_psfs.setVisibility(View.GONE);
        rl_yf.setVisibility(View.GONE);
        ll_bz.setVisibility(View.GONE);
        ll_address.setVisibility(View.GONE);
        ll_lxr.setVisibility(View.VISIBLE);
        mOrderStatusContainer.setVisibility(View.GONE);
        Order order = mStatementDetail.getOrder_info();

        mOrderStatusText.setText(order.getStatus_text());

        mStoreNameText.setText(order.getShop_name());
        mOrderNum.setText(order.getOrder_sn());
        mContactName.setText(order.getConsignee());
        mPhoneNumText.setText(order.getMobile());
        tv_name.setText(String.format("姓名：%s", order.getConsignee()));
        tv_phone.setText(String.format("手机号：%s", order.getMobile()));

        // Whether the address shows depends on the province text alone. Province "A", city "B",
        // area "C" and address "D" join as "ABCD", with no separators.
        if (TextUtils.isEmpty(order.getProvince_text())) {
            mOrderAddressText.setVisibility(View.GONE);
        } else {
            mOrderAddressText.setText(String.format("%s%s%s%s",
                    order.getProvince_text(),
                    order.getCity_text(),
                    order.getArea_text(),
                    order.getAddress()));
        }

        // The goods rows are built before the price lines are filled in; the two steps work on
        // separate views, so either order gives the same result.
        showOrderGoods(order);
        mOrderPayMethodText.setText(PayType.getNameById(order.getPay_type()));
        mExpressText.setText("快递");
        mGoodsAmount.setText(String.format("￥%s", order.getGoods_amount()));
        // A delivery fee equal to 0 (for example "0" or "0.00") shows 包邮 (free shipping); any
        // other value shows the raw fee after the yuan sign.
        mFreightPriceText.setText(Double.valueOf(order.getDelivery_fee())==0?"包邮":String.format("￥%s",order.getDelivery_fee()));
        // A coupon amount of 0 shows 未使用 ("not used"); the integral deduction on the next line
        // follows the same rule.
        mCouponMoney.setText(Double.valueOf(order.getCoupon_money())==0?"未使用":"￥"+order.getCoupon_money());
        mIntegralReduce.setText(Double.valueOf(order.getIntegral_reduce())==0?"未使用":"￥"+order.getIntegral_reduce());
        // The pay money is set as it stands, without the yuan sign that the other amount lines
        // add.
        mPriceDecimalText.setText(order.getPay_money());
        mRemarkText.setText(order.getRemark());
        mChatTipText.setText("对话买家");
        mPhoneTipText.setText("联系顾客");
    }

    private void showOrderGoods(Order order) {
        // Clearing the container first means that calling this method again replaces the goods
        // rows instead of adding a second copy.
        mGoodsContainer.removeAllViews();
        for (int i = 0; i < order.getOrder_goods().size(); i++) {
            // Inflating with a null parent means the row root's XML layout params are not applied,
            // so addView gives it the container's default params.
            View view = LayoutInflater.from(this).inflate(R.layout.my_orders_goods_item, null);
            // The item is final so that the click listener below can capture it and open that
            // row's own goods id.
            final OrderGoods order_goods = order.getOrder_goods().get(i);
            ImageView goodsImg = view.findViewById(R.id.goods_img);
            TextView goodsName = view.findViewById(R.id.tv_goods_name);
            TextView goodsStyle = view.findViewById(R.id.tv_goods_style);
            TextView goodsPrice = view.findViewById(R.id.tv_goods_price);
            TextView goodsNum = view.findViewById(R.id.tv_goods_num);
            BaseUtils.glide(order_goods.getGoods_img(), goodsImg);
            goodsName.setText(order_goods.getGoods_name());
            String spec = "";
            // A label is built only when at least one spec is non-empty. Spec1 "Red" with spec2
            // "L" gives 已选择"Red-L". Only spec2 "L" gives 已选择"L". Both empty leaves the label as an
            // empty string.
            if (!TextUtils.isEmpty(order_goods.getSpec1_info()) || !TextUtils.isEmpty(order_goods.getSpec2_info())) {
                spec = TextUtils.isEmpty(order_goods.getSpec1_info()) ? "已选择\"" + order_goods.getSpec2_info() + "\"" : TextUtils.isEmpty(order_goods.getSpec2_info()) ? "已选择\"" + order_goods.getSpec1_info() + "\"" : "已选择\"" + order_goods.getSpec1_info() + "-" + order_goods.getSpec2_info() + "\"";
            }
            goodsStyle.setText(spec);
            goodsPrice.setText("￥" + order_goods.getGoods_price());
            goodsNum.setText("x" + order_goods.getNum());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsDetailActivity.start(PaymentDetailActivity.this, order_goods.getGoods_id());
                }
            });
            mGoodsContainer.addView(view);
        }
    }

    /**
     * The ViewBinder attaches this handler to the same three ids that are listed in the
     * annotation.
     */
    @OnClick({R.id.store_name_layout, R.id.customer_service_layout, R.id.chat_container})
    public void onViewClicked(View view) {
        // Only the customer service and store name ids have cases here; a click from any other id
        // matches no case and does nothing.
        switch (view.getId()) {
            case R.id.customer_service_layout:
                // The call dialog uses the buyer's mobile number from the order, the same number
                // shown in the contact row.
                BaseUtils.showCallDialog(this, mStatementDetail.getOrder_info().getMobile());
                break;
            case R.id.store_name_layout:
                // The shop id comes from the order itself, not from the statement information.
                ShopDetailActivity.start(this, mStatementDetail.getOrder_info().getShop_id());
                break;

        }
    }
}
