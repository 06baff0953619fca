/*
 * Lets the user record a carrier and tracking number for an order. The mode is either shipping it
 * (is_send true, the default) or a return. Tapping the carrier row fetches the carrier list and
 * shows it in a picker. A pick writes the carrier name into mExpressNameTv and its list index into
 * that view's tag. confirm_btn checks that both name and number are filled in. It then uses the
 * tag index to find the carrier id in mLogisticses and submits. The number can also come from a QR
 * scan handled in onActivityResult. Shipping success posts a sticky UI event, a return sets
 * RESULT_OK, and both then finish.
 */
package com.dranolix.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.order.Logistics;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.enumerate.OrderAction;
import com.dranolix.event.UIEvent;
import com.dranolix.global.ParamKey;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.util.BaseUtils;
import com.jock.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 物流订单
 */
public class OrderFillExpressActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.express_name_tv)
    TextView mExpressNameTv;
    @Bind(R.id.express_num_et)
    EditText mExpressNumEt;
    @Bind(R.id.confirm_btn)
    Button mConfirmBtn;
    @Bind(R.id.confirm_btn_02)
    Button confirm_btn_02;
    /**
     * One picker is created in initUI and reused; its items are replaced on every fetch.
     */
    private OptionsPickerView mOptionsPickerView;
    /**
     * Replaced by each successful fetch. Picker positions and the index stored in the name view's
     * tag refer to this list.
     */
    private List<Logistics> mLogisticses;
    private int mOrderId;

    /**
     * Chooses between the shipping call (updateOrderStatus) and the return call (returnLogistic)
     * on submit.
     */
    private boolean mIsSend;

    public static void start(Activity activity, int orderId, boolean isSend){
        Intent intent = new Intent(activity, OrderFillExpressActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("is_send", isSend);
        activity.startActivity(intent);
    }

    @Override
    protected void initUI() {
        // A missing extra counts as shipping, because the default is true.
        mIsSend = getIntent().getBooleanExtra("is_send", true);

        mOrderId = getIntent().getIntExtra("order_id", 0);
        mToolbar.setLeftTextClickListener(this);
        mOptionsPickerView = new OptionsPickerView(this);
        mOptionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(Integer options1, Integer option2, Integer options3) {
                // options1 is the picker position, which matches the index in mLogisticses because
                // getPickData keeps list order. For example, position 2 shows the third carrier's
                // name.
                mExpressNameTv.setText(mLogisticses.get(options1).getLogistics());
                // The index is kept as a boxed Integer so that confirm_btn can cast the tag back
                // and look up the carrier id.
                mExpressNameTv.setTag(options1);
            }
        });
        if(mIsSend){

        }else{

        }
    }

    @OnClick({R.id.express_name_rl, R.id.confirm_btn, R.id.scan_layout, R.id.confirm_btn_02})
    public void onViewClicked(View view) {
        // Dispatch by the id of the view that was tapped. All four ids come from the same click
        // binding.
        switch (view.getId()) {
            case R.id.express_name_rl:
                getLogisticsList();
                break;
            case R.id.scan_layout:
                // The scanned text comes back through onActivityResult, where a result of type 1
                // fills the number field.
                BaseUtils.captcherQrCOde(this);
                break;
            // This button does no checks and sends empty strings for the carrier id and number.
            case R.id.confirm_btn_02:
                if(mIsSend){
                    showProgress();
                    ApiClient.getOrderApi().updateOrderStatus(ApiClient.toMap(new String[][]{
                            {"token", getToken()},
                            {"order_id", mOrderId + ""},
                            {"handle", OrderAction.SHIPPING.getValue()},
                            {"logistics_id",""},
                            {"logistics_no", ""}
                    }), new ApiCallback<Void>() {
                        @Override
                        public void onApiSuccess(Void data) {
                            showToastSuccess("发货成功");
                            // Posted as sticky, so a subscriber that registers after this activity
                            // finishes still receives the event.
                            EventBus.getDefault().postSticky(new UIEvent(UIEvent.ORDER_DELEVREY));
                            finish();
                        }
                    });
                }else{
                    ApiClient.getOrderApi().returnLogistic(ApiClient.toMap(new String[][]{
                            {"token", getToken()},
                            {"order_id", "" + mOrderId},
                            {"logistics_id", ""},
                            {"logistics_name", mExpressNameTv.getText().toString()},
                            {"logistics_no", ""},
                    }), new ApiCallback<Void>() {

                        @Override
                        public void onApiSuccess(Void data) {
                            showToastSuccess("发货成功");
                            // RESULT_OK tells the launching screen that the return logistics were
                            // accepted before this screen closes.
                            setResult(RESULT_OK);
                            finish();
                        }

                    });
                }
                break;
            case R.id.confirm_btn:
                // Both inputs are trimmed, so a name or number made only of spaces is rejected
                // like an empty one.
                String logistics = mExpressNameTv.getText().toString().trim();
                if(TextUtils.isEmpty(logistics)){
                    showToastError("请选择物流公司");
                    return;
                }
                String logisticsNo = mExpressNumEt.getText().toString().trim();
                if(TextUtils.isEmpty(logisticsNo)){
                    showToastError("请输入物流单号");
                    return;
                }
                if(mIsSend){
                    // The tag holds the index set by the picker. For example, tag 1 selects the
                    // second carrier in mLogisticses, and its id is sent as text.
                    int id = mLogisticses.get((Integer)mExpressNameTv.getTag()).getId();
                    ApiClient.getOrderApi().updateOrderStatus(ApiClient.toMap(new String[][]{
                            {"token", getToken()},
                            {"order_id", mOrderId + ""},
                            {"handle", OrderAction.SHIPPING.getValue()},
                            {"logistics_id",id + ""},
                            {"logistics_no", logisticsNo}
                    }), new ApiCallback<Void>() {
                        @Override
                        public void onApiSuccess(Void data) {
                            showToastSuccess("发货成功");
                            EventBus.getDefault().postSticky(new UIEvent(UIEvent.ORDER_DELEVREY));
                            finish();
                        }
                    });
                }else{
                    // The return call sends the carrier's id and also its displayed name, unlike
                    // the shipping call.
                    int id = mLogisticses.get((Integer)mExpressNameTv.getTag()).getId();
                    ApiClient.getOrderApi().returnLogistic(ApiClient.toMap(new String[][]{
                        {"token", getToken()},
                        {"order_id", "" + mOrderId},
                        {"logistics_id", id +""},
                        {"logistics_name", mExpressNameTv.getText().toString()},
                        {"logistics_no", logisticsNo},
                    }), new ApiCallback<Void>() {

                        @Override
                        public void onApiSuccess(Void data) {
                            showToastSuccess("发货成功");
                            setResult(RESULT_OK);
                            finish();
                        }

                    });
                }
                break;
        }
    }

    /**
     * Every tap on the carrier row fetches the list again. showProgress is paired with showContent
     * on success, and only then is the picker refilled and shown.
     */
    private void getLogisticsList(){
        showProgress();
        ApiClient.getOrderApi().getLogisticsList(new ApiCallback<List<Logistics>>() {
            @Override
            public void onApiSuccess(List<Logistics> data) {
                showContent();
                mLogisticses = data;
                mOptionsPickerView.setPicker(getPickData());
                // With cycling off, the wheel stops at the first and last carrier instead of
                // wrapping around.
                mOptionsPickerView.setCyclic(false);
                mOptionsPickerView.show();
            }
        });
    }

    /**
     * Builds the picker labels in the same order as mLogisticses, which keeps picker positions
     * equal to list indices.
     */
    private ArrayList<String> getPickData(){
        ArrayList<String> items = new ArrayList<>();
        for(int i = 0; i < mLogisticses.size(); i++){
            items.add(mLogisticses.get(i).getLogistics());
        }
        return items;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class gets the result first; only then is the scan result handled.
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CAPTCHER_QRCODE: QR code scan request
        if (resultCode == RESULT_OK && requestCode == ParamKey.REQUEST_CAPTCHER_QRCODE) {
            // A successful scan reply without extras is ignored.
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // result_type 1 carries decoded text, which replaces the tracking number field. Type 2
            // means decoding failed. Any other value changes nothing.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                mExpressNumEt.setText(result);
            } else if (bundle.getInt("result_type") == 2){
                showToastError("解析二维码失败");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout whose ids match the bindings declared above.
        return R.layout.shop_order_fill_express_activity;
    }

}
