/*
 * Collects a spending threshold and a reduction amount for a full-reduction offer and posts them
 * to the coupon API. initUI routes the toolbar's right-hand action to commit, which checks both
 * fields in turn and only then hands the trimmed strings to commitRequest. The request sends the
 * user token with the two values as full_money and reduce_money, and a successful reply shows a
 * toast and closes the screen.
 */
package com.dranolix.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;

/**
 * 满减
 */
public class ShopAddFullReductionActivity extends BaseActivity {


    @Bind(R.id.tool_bar)
    CommonTitleBar mToolBar;
    @Bind(R.id.amount_text)
    TextView mAmountText;
    @Bind(R.id.et_yhje)
    EditText et_yhje;

    /**
     * Opens the screen without extras, so nothing is passed in to fill the form.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ShopAddFullReductionActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_full_reduce;
    }

    @Override
    protected void initUI() {
        mToolBar.setLeftTextClickListener(this);
        // The refresh-click hook serves as the submit action here, not as a reload.
        mToolBar.setRefreshClickListener(v -> {
            commit();
        });
    }

    // 提交
    private void commit() {
        String goodsMoney = mAmountText.getText().toString().trim();
        if (TextUtils.isEmpty(goodsMoney)) {
            showToastError("请输入购物金额要求");
            return;
        }
        String couponMoney = et_yhje.getText().toString().trim();
        if (TextUtils.isEmpty(couponMoney)) {
            showToastError("请输入优惠金额");
            return;
        }
        // Both strings are only checked for being non-empty, so text that is not a number is
        // rejected here. The threshold must be strictly greater than the reduction: 100 and 100 is
        // rejected, 100 and 20 goes through.
        try {
            if (Double.valueOf(goodsMoney) <= Double.valueOf(couponMoney)) {
                showToastError("购物金额必须大于优惠金额！");
                return;
            }
        } catch (NumberFormatException e) {
            showToastError("请输入正确的金额");
            return;
        }
        // The trimmed text, not the parsed double, is what gets sent, so 100.50 goes out exactly
        // as typed.
        commitRequest(goodsMoney, couponMoney);
    }

    // api提交请求
    private void commitRequest(String goodsMoney, String couponMoney) {
        ApiClient.getCouponApi().addFullDiscount(ApiClient.toMap(
                new String[][]{
                        {"token", getToken()},
                        {"full_money", goodsMoney},
                        {"reduce_money", couponMoney},
                }),

                new ApiCallback<Void>() {
                    @Override
                    public void onApiSuccess(Void obj) {
                        showToastSuccess("发布成功");
                        // Closing only in this callback keeps the form and its values open until
                        // the request reports success.
                        finish();
                    }
                });
    }

}
