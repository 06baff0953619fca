/*
 * Collects the refund amount, reason, note and up to six photos for an after-sales request on one
 * order, then submits it. The order and refund type arrive as intent extras, which initUI reads
 * before anything uses mOrder. On confirm the inputs are checked, and any photos in mImageList are
 * uploaded first so that the returned paths can go to commitRequest. commitRequest sends the order
 * status update and opens the result screen on success. mImageList is shared by the grid adapter,
 * the picture selector and onActivityResult, while mReasonList is shared by the reason picker and
 * its select callback.
 */
package com.dranolix.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.order.Order;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.enumerate.OrderAction;
import com.dranolix.enumerate.RefundType;
import com.dranolix.global.AppConfig;
import com.dranolix.global.ParamKey;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.network.UploadFileApi;
import com.dranolix.ui.adapter.order.PickerImageGridAdapter;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.CommonUtil;
import com.dranolix.util.LogKw;
import com.dranolix.util.StringUtil;
import com.jock.pickerview.view.OptionsPickerView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 *    desc   : 添加售后原因信息
 */
public class ReturnOrderReasonActivity extends BaseActivity {

    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.return_amount_text)
    EditText mReturnAmont;
    @Bind(R.id.reason_text)
    TextView mReasonText;
    @Bind(R.id.brief_text)
    EditText mBriefText;
    @Bind(R.id.grid_view)
    GridView mGridView;

    /**
     * Holds the chosen image paths; the same instance is handed to the grid adapter and the
     * picture selector, so it is changed in place and never reassigned.
     */
    private ArrayList<String> mImageList = new ArrayList<>();
    private PickerImageGridAdapter mGridAdapter;

    private RefundType mRefundType;

    /**
     * initUI reads both extras back under the same keys, "return_type" and "order"; the cast makes
     * putExtra store the order as a Parcelable.
     */
    public static void start(Context context, RefundType refundType,Order order) {
        Intent intent = new Intent(context, ReturnOrderReasonActivity.class);
        intent.putExtra("return_type",refundType );
        intent.putExtra("order", (Parcelable) order);
        context.startActivity(intent);
    }

    private Order mOrder;
    private OptionsPickerView mPickerView;
    private ArrayList<String> mReasonList;

    @Override
    protected void initUI() {
        mRefundType = (RefundType) getIntent().getSerializableExtra("return_type");
        mOrder = getIntent().getParcelableExtra("order");

        // Refund types other than these two leave the title text unchanged.
        if (mRefundType == RefundType.RETURN_MONEY) {
            mTitle.setTitleText("仅退款");
        } else if (mRefundType == RefundType.RETURN_GOODS) {
            mTitle.setTitleText("退款退货");
        }
        mTitle.setLeftTextClickListener(this);

        // The amount box starts filled with the largest refundable sum at two decimals, e.g. 80
        // becomes "80.00"; maxNum is also given to the max-value watcher.
        double maxNum = getRefundMoney();
        mReturnAmont.setText(String.format("%.2f", maxNum));
        LogKw.e(""+maxNum);
        Log.e("sdfasdfas",""+maxNum);
        mReturnAmont.addTextChangedListener(new StringUtil.DecimalTextWatcher(mReturnAmont, 2));
        mReturnAmont.addTextChangedListener(new CommonUtil.MaxValueTextWatcher(mReturnAmont, maxNum, 0.0));
        initPickView();

        initPickImageGridView();
        showContent();

    }

    //可退款的最大金额
    private double getRefundMoney() {
        double presell = (double) 0;
        //如果是预售，则预售的金额不可退
        if (!TextUtils.isEmpty(mOrder.getPresell())){
            presell = Double.valueOf(mOrder.getPresell());
        }
        // Example: pay_money "100" with presell "20" returns 80; with no presell value, presell
        // stays 0 and the full 100 is returned.
        double pay_money = Double.valueOf(mOrder.getPay_money());
        if (presell != pay_money) {
            pay_money -= presell;
        }
        LogKw.e(""+pay_money);
        return pay_money;
    }

    // 初始化图片布局
    private void initPickImageGridView() {
        mGridAdapter = new PickerImageGridAdapter(this, mImageList, 6);
        mGridView.setAdapter(mGridAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The cell whose position equals the image count is the one after the last image,
                // and only it opens the selector, asking for at most 6 minus the current count;
                // e.g. 2 images allow 4 more.
                if (position == mImageList.size()){
                    // 调用选择图片方法
                    int imgCount = mImageList == null ? 0 : mImageList.size();
                    int limit = 6 - imgCount;
                    BaseUtils.selectPicture(ReturnOrderReasonActivity.this, limit, mImageList);
                }
            }
        });
    }

    private void initPickView() {
        mPickerView = new OptionsPickerView<>(this);

        // getReasonList also assigns mReasonList, so the picker's rows and the list indexed in the
        // select callback are the same instance.
        mPickerView.setPicker(getReasonList());
        //转轮不循环滚动
        mPickerView.setCyclic(false);
        //点击确定
        mPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(Integer option1, Integer option2, Integer option3) {
                mReasonText.setText(mReasonList.get(option1));
            }
        });
    }

    private ArrayList<String> getReasonList() {
        // Builds a new list on each call; it stays empty when the app config or its refund reasons
        // are missing, leaving the picker with no rows.
        mReasonList = new ArrayList<>();
        if (AppConfig.configBean != null && AppConfig.configBean.getRefund_reason() != null && AppConfig.configBean.getRefund_reason().size() > 0) {
            mReasonList.addAll(AppConfig.configBean.getRefund_reason());
        }
        return mReasonList;
    }

    @OnClick({R.id.confirm_btn, R.id.reason_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn: {

                // Checks run in order: amount present, amount above zero, reason chosen; the first
                // failure shows a toast and nothing is sent.
                String mshDjg = mReturnAmont.getText().toString().trim();
                if (TextUtils.isEmpty(mshDjg)) {
                    showToastError("请输入退款金额 ");
                    return;
                }
                if (Double.valueOf(mshDjg)<=0.0) {
                    showToastError("退款金额需大于0");
                    return;
                }
                if (TextUtils.isEmpty(mReasonText.getText().toString())) {
                    showToastError("请选择退款原因");
                    return;
                }
                showProgress();

                // With photos, submission waits for the upload and continues from its response;
                // without photos it commits at once with a null image list.
                if (mImageList.size() > 0) {
                    uploadFile(mImageList);
                } else {
                    commitRequest(null);
                }
                break;
            }
            case R.id.reason_layout: {
                mPickerView.show();
                break;
            }
        }
    }

    private void commitRequest(List<String> itemImgList) {
        // The note joins reason and brief as "[reason]brief", e.g. reason "Damaged" and brief "box
        // torn" give "[Damaged]box torn"; refund_money is the trimmed text of the amount box.
        Map<String, String> params = ApiClient.toMap(new String[][]{
                {"token", getToken()},
                {"order_id", mOrder.getId() + ""},
                {"handle", OrderAction.REFUND.getValue()},
                {"refund_type", mRefundType.getValue()},
                {"refund_money", mReturnAmont.getText().toString().trim()},
                {"note", String.format("[%s]%s",mReasonText.getText().toString(),mBriefText.getText().toString().trim())},
                {"img", ApiClient.formatListParams(itemImgList)}
        });

        ApiClient.getOrderApi().updateOrderStatus(params, new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void data) {
                OrderRefundResultActivity.start(ReturnOrderReasonActivity.this);
            }
        });
    }

    private void uploadFile(List<String> list) {
        // On error the loading state gives way to content and a toast; on success the response is
        // parsed into image paths that commitRequest sends as img.
        UploadFileApi.uploadImage(list, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showContent();
                showToastError("图片上传失败");
            }

            @Override
            public void onResponse(String response, int id) {
                List<String> imgList = UploadFileApi.getUploadResponse(response);
                commitRequest(imgList);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ParamKey.REQUEST_IMAGE: //从图库返回
                    // The list is cleared first so the paths returned by the selector replace the
                    // earlier ones instead of being appended; the grid is then redrawn from the
                    // same list.
                    mImageList.clear();
                    mImageList.addAll(BaseUtils.getImagePath(data));

                    mGridAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.return_order_reason_activity;
    }

}
