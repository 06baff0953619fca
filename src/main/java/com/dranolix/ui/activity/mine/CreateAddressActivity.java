/*
 * Collects a consignee, phone, area and street address, then either adds a new address or edits an
 * existing one. initView reads the intent: its flags become isDefalt, and an optional "address"
 * extra selects edit mode. initData then fills the form from that address and seeds areaInfo with
 * its ids. Picking an area goes through ChooseCityActivity, whose result replaces areaInfo. The
 * title bar's right action runs checkSubmit, which also copies the inputs into fields, and then
 * calls editAddress or save.
 */
package com.dranolix.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.AreaInfo;
import com.dranolix.bean.user.AddressInfo;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.global.ParamKey;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.mine.store.ChooseCityActivity;
import com.dranolix.util.PrefereUtils;

public class CreateAddressActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by checkSubmit from the inputs just before each request and read by editAddress and
     * save; they do not follow the inputs while the user types.
     */
    String consignee, phone, address;
    /**
     * Province, city and area ids sent with the request. It is created empty in initData if
     * missing and overwritten from the edited address or by a ChooseCityActivity result.
     */
    private AreaInfo areaInfo;
    private AddressInfo addressInfo;
    private int isDefalt;
    @Bind(R.id.title)
    CommonTitleBar title;
    @Bind(R.id.consignee_text)
    EditText consignee_text;
    @Bind(R.id.consignee_mobile_text)
    EditText consignee_mobile_text;
    @Bind(R.id.address_location_layout)
    RelativeLayout address_location_layout;
    @Bind(R.id.address_text)
    EditText address_text;
    @Bind(R.id.address_location_text)
    TextView address_location_text;


    @Override
    protected int getLayoutId() {
        return R.layout.address_create_activity;
    }

    @Override
    protected void initUI() {
        initView();
        initEvent();
    }

    private void initView() {
        // The intent flags carry the value AddressListActivity chose: 1 when the user had no
        // addresses, 0 otherwise. It is sent unchanged with both add and edit.
        isDefalt = getIntent().getFlags();
        addressInfo = (AddressInfo) getIntent().getSerializableExtra("address");
    }

    private void initEvent() {
        title.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addressInfo != null) {
                    editAddress();
                } else {
                    save();
                }
            }
        });
        address_location_layout.setOnClickListener(this);
    }

    private void editAddress() {
        if (!checkSubmit()) return;
        // Sends the stored address id with the ids in areaInfo, so an edited address keeps its
        // original area unless a new one was picked.
        ApiClient.getUserApi().editAddress(getToken(), addressInfo.getId(), areaInfo.getProvince(), areaInfo.getCity(), areaInfo.getArea(), address, consignee, phone, isDefalt, new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void bean) {
                showToastSuccess("修改成功");
                finish();
            }
        });
    }

    private void save() {
        if (!checkSubmit()) return;
        ApiClient.getUserApi().addAddress(PrefereUtils.getInstance().getToken(), areaInfo.getProvince(), areaInfo.getCity(), areaInfo.getArea(), address, consignee, phone, isDefalt, new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void bean) {
                showToastSuccess("添加成功");
                finish();
            }
        });
    }

    private boolean checkSubmit() {
        phone = consignee_mobile_text.getText().toString();
        consignee = consignee_text.getText().toString();
        address = address_text.getText().toString();
        String areaText = address_location_text.getText().toString();
        // Fails when the street address is empty, or the area label is empty or still shows the
        // placeholder string resource; all three cases show the same toast.
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(areaText) || areaText.equals(getResources().getString(R.string.address_area_string))) {
            showToastError("选择省/市/区");
            return false;
        }
        if (!checkPhone(phone)) {
            return false;
        }
        // An empty consignee name blocks submission without any toast.
        if (consignee_text == null || TextUtils.isEmpty(consignee)) {
            return false;
        }
        return true;
    }

    public boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToastError("手机号不能为空");
            return false;
        }
        return true;
    }

    @Override
    protected void initData() {
        // A new address starts with an empty AreaInfo; checkSubmit still blocks submission until
        // the area label shows a picked area.
        if (areaInfo == null) {
            areaInfo = new AreaInfo();
        }
        if (addressInfo != null) {
            title.setTitleText("编辑收货地址");
            consignee_text.setText(addressInfo.getConsignee());
            consignee_mobile_text.setText(addressInfo.getMobile());
            address_text.setText(addressInfo.getAddress());
            // The label joins the three area names with no separator; for example, province "A",
            // city "B" and area "C" give "ABC". The same text is stored as areaInfo's name.
            address_location_text.setText(addressInfo.getProvince_text()
                    + addressInfo.getCity_text()
                    + addressInfo.getArea_text());

            areaInfo.setAddressName(addressInfo.getProvince_text()
                    + addressInfo.getCity_text()
                    + addressInfo.getArea_text());
            areaInfo.setProvince(addressInfo.getProvince());
            areaInfo.setCity(addressInfo.getCity());
            areaInfo.setArea(addressInfo.getArea());

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // REQUEST_CODE_CHOOSE_CITY is the request code ChooseCityActivity answers with. Its
            // "cityname" extra replaces the whole areaInfo.
            if (requestCode == ParamKey.REQUEST_CODE_CHOOSE_CITY) {
                Bundle bundle = data.getExtras();
                areaInfo = (AreaInfo) bundle.getSerializable("cityname");
                address_location_text.setText(areaInfo.getAddressName());
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address_location_layout:
                ChooseCityActivity.start(this);
                break;
        }
    }
}
