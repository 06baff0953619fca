/*
 * Reads a recharge amount, asks the server to create a recharge order, and opens
 * WalletRechargeActivity with the returned pay_sn and the same amount text. When that screen
 * returns RESULT_OK, this one finishes as well, so a successful payment closes both screens.
 */
package com.dranolix.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.user.Recharge;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.util.StringUtil;

/**
 *
 * 钱包充值 输入金额界面
 */

public class WalletTopupActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title)
    CommonTitleBar mTitleBar;

    @Bind(R.id.input_money_text)
    EditText mInputMoneyText;

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_top_up_activity;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, WalletTopupActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        mTitleBar.setLeftTextClickListener(this);
        // StringUtil.DecimalTextWatcher is given the input view and 2, and runs on each edit of
        // the amount.
        mInputMoneyText.addTextChangedListener(new StringUtil.DecimalTextWatcher(mInputMoneyText, 2));
    }

    @OnClick(R.id.next_step_btn)
    public void onViewClicked(View view) {
        // The text is trimmed, so input made only of spaces counts as empty and is rejected.
        final String amount = mInputMoneyText.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            showToastError("请输入充值金额");
            return;
        }

        // The key-value pairs are turned into a request map by ApiClient.toMap.
        String[][] params = {{"token",getToken()},
                {"money",amount}};
        ApiClient.getUserApi().recharge(ApiClient.toMap(params),
                new ApiCallback<Recharge>() {
            @Override
            public void onApiSuccess(Recharge recharge) {
                // The amount sent to the server is the same text passed to the payment screen.
                final String pay_sn = recharge.getPay_sn();
                WalletRechargeActivity.start(WalletTopupActivity.this, pay_sn,amount);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked. WalletRechargeActivity sets RESULT_OK after a successful
        // payment, and then this screen closes too.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
