/*
 * Screen for creating a voucher, where the user enters name, face value, minimum spend, total
 * count, per-person limit, and start and expiry times. initUI makes the toolbar's right-hand
 * action call commit and builds two time pickers that write the chosen time back into the time
 * fields as text. commit checks the fields in screen order and stops at the first problem with an
 * error toast. If all checks pass, it hands the trimmed values to commitRequest, which posts them
 * to the coupon API and closes the screen on success.
 */
package com.dranolix.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.util.StringUtil;
import com.dranolix.util.TimeUtil;
import com.jock.pickerview.view.TimePickerView;

import java.util.Date;

/**
 * 添加代金券
 */

public class ShopAddVouchersActivity extends BaseActivity {


    @Bind(R.id.tool_bar)
    CommonTitleBar mToolBar;
    @Bind(R.id.name_text)
    EditText mNameText;
    @Bind(R.id.amount_text)
    TextView mAmountText;
    @Bind(R.id.use_range)
    EditText mUseRange;
    @Bind(R.id.total_num)
    EditText mTotalNum;
    @Bind(R.id.each_tatal)
    EditText mEachTatal;
    @Bind(R.id.start_time)
    TextView mStartTime;
    @Bind(R.id.express_time)
    TextView mExpressTime;

    /**
     * Both pickers are created once in initUI and reused; each is shown when its time field is
     * tapped.
     */
    private TimePickerView mStartTimePickerView;
    private TimePickerView mExpressTimePickerView;


    public static void start(Context context) {
        Intent intent = new Intent(context, ShopAddVouchersActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_vouchers;
    }


    @Override
    protected void initUI() {

        mToolBar.setLeftTextClickListener(this);
        // The title bar's refresh action serves as the submit button on this screen.
        mToolBar.setRefreshClickListener(v -> commit());

        mStartTimePickerView = new TimePickerView(this, TimePickerView.Type.ALL);
        mStartTimePickerView.setTitle("请选择生效时间");
        // The picker's time is set once here, to the moment initUI runs.
        mStartTimePickerView.setTime(new Date());
        mStartTimePickerView.setOnTimeSelectListener(date -> {
            // The chosen time is stored as text in the "yyyy-MM-dd HH:mm" pattern, and
            // commitRequest later sends that text unchanged as start_time.
            mStartTime.setText(TimeUtil.transformLongTimeFormat(date.getTime(), "yyyy-MM-dd HH:mm"));
        });

        mExpressTimePickerView = new TimePickerView(this, TimePickerView.Type.ALL);
        mExpressTimePickerView.setTitle("请选择过期时间");
        mExpressTimePickerView.setTime(new Date());
        mExpressTimePickerView.setOnTimeSelectListener(date -> {
            mExpressTime.setText(TimeUtil.transformLongTimeFormat(date.getTime(), "yyyy-MM-dd HH:mm"));
        });

        // The minimum-spend field is the only one that gets this watcher, constructed with the
        // field itself and the value 2.
        mUseRange.addTextChangedListener(new StringUtil.DecimalTextWatcher(mUseRange, 2));

    }


    @OnClick({R.id.start_time, R.id.express_time})
    public void onViewClicked(View view) {
        // Both time fields reach this method through the binder; any other id matches no case and
        // does nothing.
        switch (view.getId()) {
            case R.id.start_time:
                mStartTimePickerView.show();
                break;
            case R.id.express_time:
                mExpressTimePickerView.show();
                break;
        }
    }


    /**
     * Runs on each tap of the submit action. A failed check returns without clearing anything, so
     * the input stays in place for correction.
     */
    private void commit() {
        String name = mNameText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToastError("请输入代金券名称");
            return;
        }

        String amount = mAmountText.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            showToastError("请输入代金券面额");
            return;
        }

        // minMoney is the minimum spend. It is compared with the face value below and sent to the
        // server as min_money.
        String minMoney = mUseRange.getText().toString().trim();
        if (TextUtils.isEmpty(minMoney)) {
            showToastError("请输入使用范围");
            return;
        }

        String totalNum = mTotalNum.getText().toString().trim();
        if (TextUtils.isEmpty(totalNum)) {
            showToastError("请输入代金券总数");
            return;
        }

        String limitNum = mEachTatal.getText().toString().trim();
        if (TextUtils.isEmpty(limitNum)) {
            showToastError("请输入每人限领张数");
            return;
        }

        // The time fields are only checked for non-empty text, and their displayed text is what
        // gets sent.
        if (TextUtils.isEmpty(mStartTime.getText().toString().trim())) {
            showToastError("请选择代金券开始时间");
            return;
        }
        if (TextUtils.isEmpty(mExpressTime.getText().toString().trim())) {
            showToastError("请选择代金券过期时间");
            return;
        }

        // The minimum spend must be strictly greater than the face value: amount 10 with minimum
        // 10 is rejected, minimum 10.01 passes. A value that is not a number is rejected with a
        // toast.
        try {
            if (Double.valueOf(minMoney) <= Double.valueOf(amount)) {
                showToastError("满减价格必须大于代金券面额！");
                return;
            }
        } catch (NumberFormatException e) {
            showToastError("请输入正确的金额");
            return;
        }


        // Reached only after every emptiness check and the numeric comparison have passed.
        commitRequest(name, amount, minMoney, totalNum, limitNum);


    }

    /**
     * The arguments are already trimmed and validated. The two times are not passed in but read
     * again from their text views when the request is built.
     */
    private void commitRequest(String name, String amount, String minMoney, String totalNum, String limitNum) {
        ApiCallback<Void> apiCallback = new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void aVoid) {
                showToastSuccess("发布成功");
                finish();
            }
        };

        // These key-value pairs are handed to ApiClient.toMap, and the token from getToken is sent
        // alongside the form values.
        String[][] params = {
                {"token", getToken()},
                {"name", name},
                {"money", amount},
                {"min_money", minMoney},
                {"total_num", totalNum},
                {"limit_num", limitNum},
                {"start_time", mStartTime.getText().toString()},
                {"expire_time", mExpressTime.getText().toString()}
        };
        // On success the callback shows a toast and finishes the activity; any other outcome is
        // left to ApiCallback.
        ApiClient.getCouponApi()
                .addVouchers(ApiClient.toMap(params), apiCallback);
    }
}
