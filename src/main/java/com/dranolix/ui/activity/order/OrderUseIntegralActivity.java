/*
 * Lets the user choose how many reward points to spend on an order, then returns that count and
 * its money value to the calling screen. start opens the screen for a result, and initUI reads the
 * shop name and order price. initData fetches the user's point balance and, only after that
 * request succeeds, the conversion rule. showRule caps the input at the smaller of the balance and
 * the points that would cover the whole order. The next button converts the entered points back
 * into money before the screen finishes.
 */
package com.dranolix.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.user.IntegralRule;
import com.dranolix.bean.user.SignInfo;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.view.FaunaEditText;
import com.dranolix.global.ParamKey;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.util.CommonUtil;
import com.dranolix.util.StringUtil;

import java.math.BigDecimal;

public class OrderUseIntegralActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.integral_text)
    TextView mIntegralText;
    @Bind(R.id.rule_text)
    TextView mRuleText;
    @Bind(R.id.shop_text)
    TextView mShopText;
    @Bind(R.id.integral_num)
    FaunaEditText mIntegralNum;

    private String shopName;
    private double orderPrice;
    private SignInfo mSignInfo;
    private IntegralRule mData;

    /**
     * price is the order amount in money. The result reaches the caller's onActivityResult under
     * ParamKey.REQUEST_GET_ORDER_INTEGRAL.
     */
    public static void start(Activity context, String shopName, double price) {
        Intent intent = new Intent(context, OrderUseIntegralActivity.class);
        intent.putExtra("shop_name", shopName);
        intent.putExtra("price", price);
        context.startActivityForResult(intent, ParamKey.REQUEST_GET_ORDER_INTEGRAL);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.order_use_integral_activity;
    }

    @Override
    protected void initUI() {
        shopName = getIntent().getStringExtra("shop_name");
        // A missing price extra becomes 0, which makes the cap 0 points.
        orderPrice = getIntent().getDoubleExtra("price", 0);
        mToolbar.setLeftTextClickListener(this);
        mToolbar.setSearchLeftTextClickListener(this);
    }

    @Override
    protected void initData() {
        ApiClient.getIntegralApi().getMyIntegral(getToken(), new ApiCallback<SignInfo>() {
            @Override
            public void onApiSuccess(SignInfo result) {
                mSignInfo = result;
                showUserIntegral(mSignInfo);
                // The rule request is nested in the balance callback because showRule reads
                // mSignInfo. If the rule arrived first, mSignInfo would still be null.
                ApiClient.getIntegralApi().getRule(getToken(), new ApiCallback<IntegralRule>() {
                    @Override
                    public void onApiSuccess(IntegralRule result) {
                        mData = result;
                        showRule(mData);
                    }
                });
            }
        });
    }

    private void showUserIntegral(SignInfo signInfo) {
        mIntegralText.setText(signInfo.getIntegral() + "");
    }

    private void showRule(IntegralRule result) {
        mRuleText.setText(String.format("%s积分 = 1.0元", result.getIntegral_rate()));
        mShopText.setText(String.format("在店铺:%s使用积分", shopName));
        //订单使用的积分 = 订单金额 乘以比率
        BigDecimal rate = new BigDecimal(result.getIntegral_rate());
        BigDecimal formatProgress = StringUtil.formatProgress(orderPrice, 2);
        BigDecimal useTotal = formatProgress.multiply(rate);

        int userHas = mSignInfo.getIntegral();
        // intValue drops any fraction. A user holding 800 points gets a max of 800, and one
        // holding 2000 gets 1250.
        int userTotal = useTotal.intValue();
        int max = userHas > userTotal ? userTotal : userHas;
        mIntegralNum.setHint(String.format("最多使用%s积分", max));
        mIntegralNum.addTextChangedListener(new CommonUtil.LimitNumTextWatcher(mIntegralNum, max, 0));

    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        String trim = mIntegralNum.getText().toString().trim();
        // An empty field means no points are used. It is reported as RESULT_CANCELED and still
        // closes the screen.
        if (TextUtils.isEmpty(trim)) {
            setResult(Activity.RESULT_CANCELED);
        } else {
            // Until the rule has loaded there is no rate to convert with, so the click is ignored
            // and the screen stays open.
            if (mData == null) {
                return;
            }
            int use = Integer.valueOf(trim);
            Intent intent = new Intent();
            intent.putExtra("num", use);
            double rate = Double.valueOf(mData.getIntegral_rate());
            // This reverses the rule: 300 points at rate 100 give 3.0. The value then goes through
            // formatProgress at scale 2 and is returned as "price".
            double result1 = use / rate;
            double result2 = StringUtil.formatProgress(result1, 2).doubleValue();
            intent.putExtra("price", result2);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }
}
