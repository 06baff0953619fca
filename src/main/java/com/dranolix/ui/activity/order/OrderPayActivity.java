/*
 * Shows the amount due for one order, lets the user pick the wallet, zhifu or weixin row, and
 * sends the order to the matching channel. start writes the order number, price, name and item
 * type into the intent, and initUI reads them back, fills both amount labels and hides any row the
 * global config switches off. Row clicks clear all three check boxes before ticking one, so
 * payOrder dispatches on a single choice. Each channel's success path opens OrderPayResultActivity
 * with the stored item type. The title back button and the hardware back key both ask for
 * confirmation before finishing.
 */
package com.dranolix.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.enumerate.PayItemType;
import com.dranolix.enumerate.PayType;
import com.dranolix.global.AppConfig;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.pay.alipay.AliPay;
import com.dranolix.pay.wxpay.WxPay;
import com.dranolix.util.ToastUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class OrderPayActivity extends BaseActivity {


    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.order_amount_total_decimal)
    TextView mOrderAmountTotalDecimal;
    @Bind(R.id.cb_wallet)
    CheckBox mCbWallet;
    @Bind(R.id.cb_zhifu)
    CheckBox mCbZhifu;
    @Bind(R.id.cb_weixin)
    CheckBox mCbWeixin;
    @Bind(R.id.total_amount_text)
    TextView mTotalAmountText;
    @Bind(R.id.rl_zhifubao)
    RelativeLayout rl_zhifubao;
    @Bind(R.id.rl_wallet)
    RelativeLayout rl_wallet;
    @Bind(R.id.rl_weixin)
    RelativeLayout rl_weixin;
    /**
     * These four are set once in initUI from the extras written by start; the price stays the
     * display string and is passed unchanged to each channel.
     */
    private String mOrderSn;
    private String mPrice;
    private String mGoodsName;
    private PayItemType mPayItemType;

    /**
     * The extra keys must match the reads in initUI. itemType goes through the Serializable
     * putExtra overload and is read back with getSerializableExtra and a cast.
     */
    public static void start(Context context, String price, String orderSn, String ticketName, PayItemType itemType) {
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra("order_sn", orderSn);
        intent.putExtra("price", price);
        intent.putExtra("name", ticketName);
        intent.putExtra("item_type", itemType);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        mOrderSn = getIntent().getStringExtra("order_sn");
        mPrice = getIntent().getStringExtra("price");
        mGoodsName = getIntent().getStringExtra("name");
        mPayItemType = (PayItemType) getIntent().getSerializableExtra("item_type");
        mOrderAmountTotalDecimal.setText(mPrice);
        mTotalAmountText.setText(mPrice);
        // The title's left text opens the same confirmation dialog as the hardware back key.
        mTitle.setLeftTextClickListener(v -> isExit());
        showPayType();
    }

    /**
     * A config flag of 0 hides that row; any other value leaves it as the layout set it.
     */
    private void showPayType() {
        if (AppConfig.configBean.getPay_ali() == 0) {
            rl_zhifubao.setVisibility(View.GONE);
        }
        if (AppConfig.configBean.getPay_weixin() == 0) {
            rl_weixin.setVisibility(View.GONE);
        }
        if (AppConfig.configBean.getPay_wallet() == 0) {
            rl_wallet.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        showContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.prepare_pay_activity;
    }

    @OnClick({R.id.rl_wallet, R.id.rl_zhifubao, R.id.rl_weixin, R.id.pay_layout})
    public void onViewClicked(View view) {
        // Unchecking all three boxes before ticking one keeps the choice exclusive; tapping the
        // row that is already selected leaves it checked.
        switch (view.getId()) {
            case R.id.rl_wallet:
                initCheckedState();
                mCbWallet.setChecked(true);
                break;
            case R.id.rl_zhifubao:
                initCheckedState();
                mCbZhifu.setChecked(true);
                break;
            case R.id.rl_weixin:
                initCheckedState();
                mCbWeixin.setChecked(true);
                break;
            case R.id.pay_layout:
                payOrder();
                break;
            default:
                break;
        }
    }


    /**
     * Nothing ticked gives an error toast and stops. If more than one box were checked, the order
     * of the tests gives zhifu priority over weixin and weixin over wallet.
     */
    private void payOrder() {
        if (!hasChecked()) {
            showToastError("请选择支付方式！");
            return;
        }
        if (mCbZhifu.isChecked()) {
            aliPay();
        } else if (mCbWeixin.isChecked()) {
            wxPay();
        } else if (mCbWallet.isChecked()) {
            balancePay();
        } else {
            ToastUtil.show("请选择支付方式");
        }
    }

    /**
     * A response code of 0 counts as success; any other code shows the failure toast and leaves
     * the user on this screen to try again.
     */
    private void wxPay() {
        WxPay.getWxPay().pay(this, mOrderSn, mGoodsName, mPrice, new WxPay.WxCallBack() {
            @Override
            public void payResponse(int code) {
                if (code == 0) {
                    showToastSuccess("支付成功");
                    OrderPayResultActivity.start(OrderPayActivity.this, mPayItemType);
                } else {
                    showToastError("支付失败");
                }
            }
        });
    }

    private void aliPay() {
        // payV2 takes price, name and order number in that order, which differs from WxPay.pay.
        // onDeeling and onCancel are empty, so a pending or cancelled payment shows no message and
        // the screen stays as it is.
        new AliPay(OrderPayActivity.this).payV2(mPrice, mGoodsName, mOrderSn, new AliPay.AlipayCallBack() {
            @Override
            public void onSuccess() {
                showToastSuccess("支付成功");
                OrderPayResultActivity.start(OrderPayActivity.this, mPayItemType);
            }

            @Override
            public void onDeeling() {

            }

            @Override
            public void onFailure(String resultStatus) {
                showToastError("支付失败");
            }

            @Override
            public void onCancel() {

            }
        });
    }


    private void balancePay() {
        // Sends the token, the BALANCE pay type value, the item type value and the order number.
        // Only success is overridden, so a failed call gets ApiCallback's default handling.
        ApiClient.getOrderApi().payByBalance(getToken(), PayType.BALANCE.getValue(), mPayItemType.getValue(), mOrderSn, new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void data) {
                showToastSuccess("支付成功");
                OrderPayResultActivity.start(OrderPayActivity.this, mPayItemType);
            }

        });
    }


    private boolean hasChecked() {
        return mCbWallet.isChecked() || mCbWeixin.isChecked()
                || mCbZhifu.isChecked();
    }

    private void initCheckedState() {
        mCbWallet.setChecked(false);
        mCbWeixin.setChecked(false);
        mCbZhifu.setChecked(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The first action only closes the dialog. The negative action closes it and finishes the
     * activity, which returns to the screen that started the payment.
     */
    private void isExit() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("温馨提示")
                .setMessage("您确定要放弃支付吗？")
                .addAction("点错了", (dialog, index) -> {
                    dialog.dismiss();
                })
                .addAction(0, "暂时放弃", QMUIDialogAction.ACTION_PROP_NEGATIVE,
                        (dialog, index) -> {
                            dialog.dismiss();
                            finish();
                        })
                .create()
                .show();
    }
}
