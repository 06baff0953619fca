/*
 * Screen for posting a recruitment notice with job title, salary, work address, education
 * requirement, headcount and company name. The toolbar's right-hand action calls commit, which
 * reads each field trimmed and shows an error toast for the first empty one. If none are empty,
 * commit posts all six values with the user's token through the coupon API's addRecruit call. A
 * successful response shows a toast and closes the screen.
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
 * 发布招聘信息
 */

public class ShopAddZpxxActivity extends BaseActivity {


    @Bind(R.id.tool_bar)
    CommonTitleBar mToolBar;
    @Bind(R.id.name_text)
    EditText mNameText;
    @Bind(R.id.amount_text)
    TextView mAmountText;
    @Bind(R.id.work_address)
    EditText work_address;
    @Bind(R.id.etEdu)
    EditText etEdu;
    @Bind(R.id.etNum)
    EditText etNum;
    @Bind(R.id.etCompany)
    EditText etCompany;

    public static void start(Context context) {
        Intent intent = new Intent(context, ShopAddZpxxActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_zpxx;
    }


    @Override
    protected void initUI() {

        mToolBar.setLeftTextClickListener(this);
        // As on the voucher screen, the title bar's refresh action acts as the submit button.
        mToolBar.setRefreshClickListener(v -> commit());

    }


    /**
     * Only emptiness is checked here. Headcount and salary are sent as typed, with no numeric
     * parsing.
     */
    private void commit() {
        String name = mNameText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToastError("请输入招聘名称");
            return;
        }

        String amount = mAmountText.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            showToastError("请输入薪资待遇");
            return;
        }
        // The checks run top to bottom, so if both address and company are empty only the address
        // toast appears.
        String workAddess = work_address.getText().toString().trim();
        if (TextUtils.isEmpty(workAddess)) {
            showToastError("请输入工作地址");
            return;
        }
        String edu = etEdu.getText().toString().trim();
        if (TextUtils.isEmpty(edu)) {
            showToastError("请输入学习要求");
            return;
        }
        String num = etNum.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            showToastError("请输入招聘人数");
            return;
        }
        String company = etCompany.getText().toString().trim();
        if (TextUtils.isEmpty(company)) {
            showToastError("请输入公司名称");
            return;
        }

        // A new callback is built for each submission, and only the success path is handled here.
        ApiCallback<Void> apiCallback = new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void aVoid) {
                showToastSuccess("发布成功");
                finish();
            }
        };

        // The server keys differ from the field names: the job title is sent as title, salary as
        // price, address as area and education as xueli.
        String[][] params = {
                {"token", getToken()},
                {"title", name},
                {"price", amount},
                {"area", workAddess},
                {"xueli", edu},
                {"num",num},
                {"company", company}
        };
        ApiClient.getCouponApi()
                .addRecruit(ApiClient.toMap(params), apiCallback);

    }


}
