/*
 * Confirms a single-item order and pays for it by one of three methods. start puts a
 * SpecPriceModelList into the intent, and initUI reads it back to fill in the shop, goods and
 * price views. Tapping a payment row records the choice in pay_type and leaves only that row's
 * checkbox ticked. Tapping the create button validates the form, posts a quick order for the first
 * spec entry, and sends the returned order number to balance, Alipay or WeChat payment. Every
 * successful payment opens OrderPayResultActivity.
 */
package com.dranolix.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.goods.SpecPriceModel;
import com.dranolix.bean.goods.SpecPriceModelList;
import com.dranolix.bean.order.AddOrderQuick;
import com.dranolix.enumerate.PayItemType;
import com.dranolix.enumerate.PayType;
import com.dranolix.global.AppConfig;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.pay.alipay.AliPay;
import com.dranolix.pay.wxpay.WxPay;
import com.dranolix.ui.activity.WebPageActivity;
import com.dranolix.ui.activity.shop.ShopDetail2Activity;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.ToastUtil;

import java.util.regex.Pattern;

public class ShopOrderConfirmActivity extends BaseActivity {

    @Bind(R.id.total_amount_text)
    TextView total_amount_text;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.tv_shop_name)
    TextView tv_shop_name;
    @Bind(R.id.goods_image)
    ImageView goods_image;
    @Bind(R.id.goods_name)
    TextView goods_name;
    @Bind(R.id.tv_goods_price)
    TextView tv_goods_price;
    @Bind(R.id.cb_wallet)
    CheckBox mCbWallet;
    @Bind(R.id.cb_zhifu)
    CheckBox mCbZhifu;
    @Bind(R.id.cb_weixin)
    CheckBox mCbWeixin;
    @Bind(R.id.cb_agreement)
    CheckBox cb_agreement;
    @Bind(R.id.tv_agreement)
    TextView tv_agreement;
    @Bind(R.id.rl_zhifubao)
    RelativeLayout rl_zhifubao;
    @Bind(R.id.rl_wallet)
    RelativeLayout rl_wallet;
    @Bind(R.id.rl_weixin)
    RelativeLayout rl_weixin;
    /**
     * A value of -1 means nothing is chosen yet. The values 1, 2 and 3 route the payment to
     * balancePay, aliPay and wxPay in that order.
     */
    private int pay_type = -1;
    private SpecPriceModelList goods;
    private String goodsName, goodsPrice;
    /**
     * Requires exactly 11 digits: a 1, then a digit from 2 to 9, then nine more digits. For
     * example, 13812345678 passes, while 10812345678 and the ten-digit 1381234567 fail.
     */
    String phoneRegex = "^1[23456789]\\d{9}$";

    /**
     * This is the expected entry point. initUI dereferences the "goods" extra without a null
     * check, so an intent that lacks it crashes the screen.
     */
    public static void start(Context context, SpecPriceModelList goods) {
        Intent intent = new Intent(context, ShopOrderConfirmActivity.class);
        intent.putExtra("from_goods", true);
        intent.putExtra("goods", goods);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_order_confirm;
    }

    @Override
    protected boolean hasToolBar() {
        return true;
    }

    /**
     * Only the first entry of getSpecPriceModels is shown, so the list must have at least one
     * element. The total shown is that entry's unit price, because the order quantity is fixed at
     * 1.
     */
    @Override
    protected void initUI() {
        setToolbar("确认订单", true);
        goods = getIntent().getParcelableExtra("goods");
        tv_shop_name.setText(goods.getSimpleShopInfo().getShop_name());
        goodsName = goods.getSpecPriceModels().get(0).getGoods_name();
        goods_name.setText(goodsName);
        goodsPrice = goods.getSpecPriceModels().get(0).getSpec_price();
        tv_goods_price.setText(goodsPrice);
        total_amount_text.setText(goods.getSpecPriceModels().get(0).getSpec_price());
        BaseUtils.glideRound(goods.getSpecPriceModels().get(0).getGoods_img(), goods_image);
        showPayType();
        showContent();
        // Appends the agreement title after the notice text and colours that title red. The whole
        // TextView opens the agreement page through onViewClicked.
        SpanUtils.with(tv_agreement).append("注意：订单不支持退款、转让，提交订单则表示您同意")
                .append("《用户付费协议》")
                .setForegroundColor(ContextCompat.getColor(this, R.color.red))
                .create();
    }

    /**
     * A config flag of 0 hides the Alipay or WeChat row. Any other value leaves the row as the
     * layout defines it.
     */
    private void showPayType() {
        if (0 == AppConfig.configBean.getPay_ali()) {
            rl_zhifubao.setVisibility(View.GONE);
        }
        if (0 == AppConfig.configBean.getPay_weixin()) {
            rl_weixin.setVisibility(View.GONE);
        }
        // The wallet row is shown only when OPEN equals 1, and it is hidden for every other value.
        if (AppConfig.OPEN == 1) {
            rl_wallet.setVisibility(View.VISIBLE);
        } else {
            rl_wallet.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_shop_name, R.id.rl_wallet, R.id.rl_weixin, R.id.rl_zhifubao, R.id.create_order_btn, R.id.tv_agreement})
    public void onViewClicked(View view) {
        // One handler serves all six clickable views, so adding a clickable view requires a new
        // case here as well as a new id in the annotation.
        switch (view.getId()) {
            case R.id.tv_shop_name:
                ShopDetail2Activity.start(this, goods.getSimpleShopInfo().getId());
                break;
            case R.id.rl_wallet:
                // Clearing all three checkboxes before ticking one keeps exactly one checked.
                // Tapping the same row twice changes nothing.
                pay_type = 1;
                initCheckedState();
                mCbWallet.setChecked(true);
                break;
            case R.id.rl_zhifubao:
                pay_type = 2;
                initCheckedState();
                mCbZhifu.setChecked(true);
                break;
            case R.id.rl_weixin:
                pay_type = 3;
                initCheckedState();
                mCbWeixin.setChecked(true);
                break;
            case R.id.create_order_btn:
                pay();
                break;
            // Unlike showPayType, this branch checks configBean for null and silently does nothing
            // if it is missing.
            case R.id.tv_agreement:
                if (AppConfig.configBean != null) {
                    WebPageActivity.start(this, AppConfig.configBean.getFukuan_xieyi(), "用户付费协议");
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order: name, then phone presence, then phone format, then the
     * agreement box. Only the first failure is reported as a toast, and the payment method is
     * checked afterwards in addOrderQuick.
     */
    private void pay() {

        String name = et_name.getText().toString();
        String phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToastError("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToastError("请输入手机号");
            return;
        }
        // Pattern.matches compiles phoneRegex on each call and requires the whole string to match,
        // so surrounding spaces cause a rejection.
        if (!Pattern.matches(phoneRegex, phone)) {
            showToastError("请输入正确的手机号");
            return;
        }
        if (!cb_agreement.isChecked()) {
            showToastError("请先同意用户协议");
            return;
        }
        addOrderQuick();
    }

    /**
     * 初始化选择状态
     */
    private void initCheckedState() {
        mCbWallet.setChecked(false);
        mCbWeixin.setChecked(false);
        mCbZhifu.setChecked(false);
    }

    /**
     * Rejects the order before any request is sent if no payment row has been tapped.
     */
    private void addOrderQuick() {
        if (pay_type == -1) {
            ToastUtil.show("请选择支付方式");
            return;
        }
        SpecPriceModel specPriceModel = goods.getSpecPriceModels().get(0);
        // The quantity is sent as 1. pay_type is read again inside the callback, so a row tapped
        // while the request is still pending decides the payment method.
        ApiClient.getOrderApi().addCardOrderQuick(getToken(), specPriceModel.getGoods_id(), 1,
                et_name.getText().toString(), et_phone.getText().toString(),
                new ApiCallback<AddOrderQuick>() {
                    @Override
                    public void onApiSuccess(AddOrderQuick response) {
                        if (pay_type == 1) {
                            balancePay(response.getOrder_sn());
                        } else if (pay_type == 2) {
                            aliPay(response.getOrder_sn());
                        } else if (pay_type == 3) {
                            wxPay(response.getOrder_sn());
                        }
                    }
                });
    }

    /**
     * In the WxCallBack only code 0 counts as success, and every other code shows the failure
     * toast.
     */
    private void wxPay(String order_sn) {
        WxPay.getWxPay().pay(this, order_sn, goodsName, goodsPrice, new WxPay.WxCallBack() {
            @Override
            public void payResponse(int code) {
                if (code == 0) {
                    showToastSuccess("支付成功");
                    OrderPayResultActivity.start(ShopOrderConfirmActivity.this, PayItemType.CARD_ORDER);
                } else {
                    showToastError("支付失败");
                }
            }
        });
    }

    /**
     * payV2 takes the price first and the order number last, the reverse of WxPay.pay's order, so
     * take care when reordering these arguments.
     */
    private void aliPay(String order_sn) {
        AliPay aliPay = new AliPay(this);
        aliPay.payV2(goodsPrice, goodsName, order_sn, new AliPay.AlipayCallBack() {
            @Override
            public void onSuccess() {
                showToastSuccess("支付成功");
                OrderPayResultActivity.start(ShopOrderConfirmActivity.this, PayItemType.CARD_ORDER);
            }

            @Override
            public void onDeeling() {

            }

            @Override
            public void onFailure(String msg) {
                showToastError("支付失败");
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Pays the order from the account balance, tagged with the BALANCE pay type and the CARD_ORDER
     * item type. Only the success path is handled here.
     */
    private void balancePay(String order_sn) {
        ApiClient.getOrderApi().payByBalance(getToken(), PayType.BALANCE.getValue(),
                PayItemType.CARD_ORDER.getValue(), order_sn, new ApiCallback<Void>() {
                    @Override
                    public void onApiSuccess(Void response) {
                        showToastSuccess("支付成功");
                        OrderPayResultActivity.start(ShopOrderConfirmActivity.this, PayItemType.CARD_ORDER);
                    }
                });
    }
}
