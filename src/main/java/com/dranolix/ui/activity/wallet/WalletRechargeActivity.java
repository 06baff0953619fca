/*
 * Pays a recharge order that was already created, using the pay_sn and amount it receives through
 * the intent. The three payment rows act as a single-choice group: each click clears all the
 * checkboxes and then checks its own. Confirm needs one checked box and then sends pay_sn and
 * amount to the Alipay or WeChat pay helper. On success the screen sets RESULT_OK and finishes,
 * which the caller sees because start uses startActivityForResult.
 */
package com.dranolix.ui.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.enumerate.PayType;
import com.dranolix.pay.alipay.AliPay;
import com.dranolix.pay.wxpay.WxPay;

/**
 *
 * 钱包充值
 */

public class WalletRechargeActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title)
    CommonTitleBar mTitle;

    @Bind(R.id.money_text)
    TextView money_text;

    @Bind(R.id.cb_zhifu)
    CheckBox mCbZhifu;

    @Bind(R.id.cb_weixin)
    CheckBox mCbWeixin;

    @Bind(R.id.cb_yinlian)
    CheckBox mCbYinlian;

    /**
     * Both come from the intent extras; amount is kept as the entered text and passed to the pay
     * helpers as a string.
     */
    private String amount,pay_sn;

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_recharge_activity_layout;
    }

    public static void start(Activity activity, String pay_sn,String amount) {
        Intent intent = new Intent(activity, WalletRechargeActivity.class);
        intent.putExtra("pay_sn", pay_sn);
        intent.putExtra("amount", amount);
        // Request code 15 is used, and RESULT_OK is set only after a successful payment.
        activity.startActivityForResult(intent,15);
    }

    @Override
    protected void initUI() {
        pay_sn = getIntent().getStringExtra("pay_sn");
        amount = getIntent().getStringExtra("amount");
        mTitle.setLeftTextClickListener(this);
        // For example, amount "50" is shown as "￥50".
        money_text.setText(String.format("￥%s", amount));
    }

    @Override
    protected void initData() {
        showContent();
    }

    @OnClick({R.id.rl_zhifubao, R.id.rl_weixin, R.id.rl_yinlian, R.id.confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_zhifubao:
                // Clearing all three boxes first keeps at most one payment method checked.
                initCheckedState();
                mCbZhifu.setChecked(true);
                break;
            case R.id.rl_weixin:
                initCheckedState();
                mCbWeixin.setChecked(true);
                break;

            case R.id.rl_yinlian:
                initCheckedState();
                mCbYinlian.setChecked(true);
                break;

            case R.id.confirm_btn:
                // Confirm with no method chosen shows an error and sends nothing.
                if (!hasChecked()) {
                    showToastError("请选择支持方式");
                    return;
                }
                commitRequest();
                break;
        }
    }

    private void commitRequest() {
        // Alipay is checked first, then WeChat.
        if (mCbZhifu.isChecked()) {
            aliPay();
        }else if (mCbWeixin.isChecked()){
            wxPay();
        }else if (mCbYinlian.isChecked()){

        }
    }

    private void wxPay(){
        // Code 0 counts as success. Any other code shows a failure toast and leaves the screen
        // open, so the user can try again.
        WxPay.getWxPay().pay(this, pay_sn, "钱包充值", amount, new WxPay.WxCallBack() {
            @Override
            public void payResponse(int code) {
                if (code == 0) {
                    showToastSuccess("支付成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToastError("支付失败");
                }
            }
        });
    }

    private void aliPay(){
        AliPay pay = new AliPay(this);
        // Here the amount comes first and pay_sn last, which is a different order from the WeChat
        // call. onDeeling and onCancel do nothing, so the screen stays open with no result set.
        pay.payV2(amount, "钱包充值", pay_sn, new AliPay.AlipayCallBack() {
            @Override
            public void onSuccess() {
                showToastSuccess("支付成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onDeeling() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFailure(String msg) {
                showToastError("支付失败");
            }
        });
    }

    /**
     * Returns the WXPAY value when WeChat is checked, otherwise the ALIPAY value when Alipay is
     * checked, otherwise null.
     */
    private String getWithDrawType() {
        String type = null;
        if (mCbWeixin.isChecked()) {
            type = PayType.WXPAY.getValue();
        } else if (mCbZhifu.isChecked()) {
            type = PayType.ALIPAY.getValue();
        }
        return type;
    }

    private boolean hasChecked() {
        // True when any of the three boxes is checked.
        return mCbYinlian.isChecked() || mCbWeixin.isChecked() || mCbZhifu.isChecked();
    }

    private void initCheckedState() {
        mCbWeixin.setChecked(false);
        mCbZhifu.setChecked(false);
        mCbYinlian.setChecked(false);
    }
}
