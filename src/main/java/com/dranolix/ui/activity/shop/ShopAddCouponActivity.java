/*
 * Lets a shop owner fill in a coupon form and publish it to the coupon API. initUI makes the title
 * bar's right action call commit. It also builds two date-time pickers that write the chosen time
 * into the start and expiry text views, and attaches a decimal watcher to the minimum-spend field.
 * Tapping either time view calls onViewClicked, which shows the matching picker. commit validates
 * the form and passes the values to commitRequest, whose success callback shows a toast and closes
 * the screen.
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

public class ShopAddCouponActivity extends BaseActivity {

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
     * Both pickers are created in initUI, and onViewClicked calls show() on them, so they must
     * exist before a time view can be tapped.
     */
    private TimePickerView mStartTimePickerView;
    private TimePickerView mExpressTimePickerView;

    /**
     * Passes no extras, and this class reads none, so the form always opens empty.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ShopAddCouponActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_add_coupon_activity;
    }

    @Override
    protected void initUI() {
        mToolBar.setLeftTextClickListener(this);
        // The title bar's right-hand action is the submit button. Tapping it runs the full
        // validation in commit.
        mToolBar.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        // Type.ALL lets the user pick a date and a time together. Both pickers start at the
        // current moment.
        mStartTimePickerView = new TimePickerView(ShopAddCouponActivity.this, TimePickerView.Type.ALL);
        mStartTimePickerView.setTitle("请选择生效时间");
        mStartTimePickerView.setTime(new Date());
        mStartTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The formatted text shown here is also the exact string sent as start_time. The
                // same holds for the expiry picker and expire_time.
                mStartTime.setText(TimeUtil.transformLongTimeFormat(date.getTime(), "yyyy-MM-dd HH:mm"));
            }
        });
        mExpressTimePickerView = new TimePickerView(ShopAddCouponActivity.this, TimePickerView.Type.ALL);
        mExpressTimePickerView.setTitle("请选择过期时间");
        mExpressTimePickerView.setTime(new Date());
        mExpressTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {

                mExpressTime.setText(TimeUtil.transformLongTimeFormat(date.getTime(), "yyyy-MM-dd HH:mm"));
            }
        });
        // The watcher is given the field itself and the value 2, and only the minimum-spend field
        // gets one. The face-value and count fields have no watcher.
        mUseRange.addTextChangedListener(new StringUtil.DecimalTextWatcher(mUseRange, 2));
    }

    /**
     * Checks the fields in order and stops at the first empty one, so only one error toast shows
     * at a time. A number that cannot be parsed is rejected with a toast.
     */
    private void commit() {
        String name = mNameText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToastError("请输入优惠券名称");
            return;
        }
        String amount = mAmountText.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            showToastError("请输入优惠券面额");
            return;
        }
        String range = mUseRange.getText().toString().trim();
        if (TextUtils.isEmpty(range)) {
            showToastError("请输入使用范围");
            return;
        }
        String total = mTotalNum.getText().toString().trim();
        if (TextUtils.isEmpty(total)) {
            showToastError("请输入优惠券总数");
            return;
        }
        String ea_total = mEachTatal.getText().toString().trim();
        if (TextUtils.isEmpty(ea_total)) {
            showToastError("请输入每人限领张数");
            return;
        }
        String start = mStartTime.getText().toString().trim();
        if (TextUtils.isEmpty(start)) {
            showToastError("请选择优惠券开始时间");
            return;
        }
        String express = mExpressTime.getText().toString().trim();
        if (TextUtils.isEmpty(express)) {
            showToastError("请选择优惠券过期时间");
            return;
        }
        try {
            // The minimum spend must be strictly greater than the face value. For example, a range
            // of 100 with an amount of 20 passes, while 20 and 20 is rejected. Only these two
            // strings are parsed here; the total and the per-person limit are sent as typed.
            if (Double.valueOf(range) <= Double.valueOf(amount)) {
                showToastError("满减价格必须大于优惠券面额！");
                return;
            }
        } catch (NumberFormatException e) {
            showToastError("请输入正确的金额");
            return;
        }
        // The two times are not passed in. commitRequest reads them straight from the text views.
        commitRequest(name, amount, range, total, ea_total);
    }

    private void commitRequest(String name, String amount, String range, String total, String ea_total) {
        // toMap turns each pair into a key and a value. The keys are the server's field names, so
        // min_money carries the range field and limit_num carries the per-person limit.
        ApiClient.getCouponApi().addCoupon(ApiClient.toMap(new String[][]{
                {"token", getToken()},
                {"name", name},
                {"money", amount},
                {"min_money", range},
                {"total_num", total},
                {"limit_num", ea_total},
                {"start_time", mStartTime.getText().toString()},
                {"expire_time", mExpressTime.getText().toString()},
        }), new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void responseData) {
                showToastSuccess("发布成功");
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }


    /**
     * One handler serves both time views, with the same ids the binder attaches its listeners to.
     */
    @OnClick({R.id.start_time, R.id.express_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_time:
                mStartTimePickerView.show();
                break;
            case R.id.express_time:
                mExpressTimePickerView.show();
                break;
        }
    }
}
