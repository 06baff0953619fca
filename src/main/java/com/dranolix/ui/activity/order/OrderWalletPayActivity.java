/*
 * Pays an order from the user's wallet balance after the login password is entered again. start
 * passes the order number, the amount as text and the item type, and initUI reads them back.
 * initData fetches the user's info to show the current balance, the bill and the balance left
 * after paying. The confirm button opens a password dialog and compares the entry with the stored
 * password. Only on a match does it send the balance payment, and it moves to the result screen
 * when the payment succeeds.
 */
package com.dranolix.ui.activity.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.user.UserInfo;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.dialog.InputPassDialog;
import com.dranolix.enumerate.PayItemType;
import com.dranolix.enumerate.PayType;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.CommonUtil;
import com.dranolix.util.PrefereUtils;
import com.dranolix.util.StringUtil;

import java.math.BigDecimal;

public class OrderWalletPayActivity extends BaseActivity {

    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.wallet_total_money)
    TextView mWalletTotalMoney;
    @Bind(R.id.bill_money)
    TextView mBillMoney;
    @Bind(R.id.wallet_left_money)
    TextView mWalletLeftMoney;
    private String mOrderSn;
    private String mPrice;
    private PayItemType mPayItemType;

    /**
     * price arrives as text. It is shown as it is and also parsed with Double.valueOf, so it must
     * be a plain decimal number.
     */
    public static void start(Context context, String price, String orderSn, PayItemType orderType) {
        Intent intent = new Intent(context, OrderWalletPayActivity.class);
        intent.putExtra("order_sn", orderSn);
        intent.putExtra("price", price);
        intent.putExtra("item_type", orderType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_pay_activity;
    }


    @Override
    protected void initUI() {
        mOrderSn = getIntent().getStringExtra("order_sn");
        mPrice = getIntent().getStringExtra("price");
        // item_type is read back as a serializable extra, the same enum that start put in.
        mPayItemType = (PayItemType) getIntent().getSerializableExtra("item_type");
        mTitle.setLeftTextClickListener(this);
    }

    @Override
    protected void initData() {
        ApiClient.getUserApi().getUserInfo(getToken(), new ApiCallback<UserInfo>() {
            @Override
            public void onApiSuccess(UserInfo result) {
                calculateOrder(result);
            }
        });
    }

    private void calculateOrder(UserInfo userInfo) {
        mWalletTotalMoney.setText(String.valueOf(StringUtil.formatProgress(userInfo.getBalance())));
        mBillMoney.setText(mPrice);
        // The amount left is balance minus price, passed through formatProgress before display.
        // For example, a balance of 50.00 and a price of 12.30 give about 37.70.
        BigDecimal result = StringUtil.formatProgress(userInfo.getBalance() - Double.valueOf(mPrice));
        mWalletLeftMoney.setText(String.valueOf(result));

    }


    @OnClick(R.id.confirm_pay_btn)
    public void onViewClicked() {
        // When CommonUtil.isLeastSingleClick reports false the click is dropped, so a second
        // dialog is not opened.
        if (!CommonUtil.isLeastSingleClick()) {
            return;
        }
        BaseUtils.showInputPassDialog(this, mPrice, new InputPassDialog.onPositionClicked() {
            @Override
            public void onClick(DialogInterface dialog, String text) {
                // An empty entry shows an error and leaves no request sent.
                if (TextUtils.isEmpty(text)) {
                    showToastError("请验证您的登录密码");
                    return;
                }

                // The payment request goes out only when BaseUtils.comparePassword matches the
                // typed text against the stored password. A mismatch shows an error instead.
                if (BaseUtils.comparePassword(PrefereUtils.getInstance().getPassword(),
                        text)) {
                    // PayType.BALANCE selects wallet payment, and the item type's value is sent
                    // together with the order number.
                    ApiClient.getOrderApi().payByBalance(getToken(), PayType.BALANCE.getValue(), mPayItemType.getValue(),
                            mOrderSn, new ApiCallback<Void>() {
                                @Override
                                public void onApiSuccess(Void result) {
                                    showToastSuccess("支付成功");
                                    OrderPayResultActivity.start(OrderWalletPayActivity.this, mPayItemType);
                                }
                            });

                } else {
                    showToastError("您输入的密码不正确");
                }
            }

        });

    }

}
