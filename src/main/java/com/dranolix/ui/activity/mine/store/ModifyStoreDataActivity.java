/*
 * Shows the signed-in user's shop profile and sends each edit to the server. initData fetches the
 * shop with the user's token, stores it in mShopInfo and fills every row through showShopData.
 * onRestart repeats that fetch, so the screen reloads whenever the user comes back from another
 * activity. Tapping a row opens an editor with the current value. Edits to the contact, mobile,
 * address and shop name come back through onActivityResult, which updates the row locally and
 * saves the change with updateShopInfo; a successful save triggers another full reload.
 */
package com.dranolix.ui.activity.mine.store;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.AreaInfo;
import com.dranolix.bean.shop.ShopInfo;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.global.ParamKey;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.mine.EditActivity;
import com.dranolix.ui.activity.mine.EditLabelActivity;
import com.dranolix.ui.activity.mine.EditShopDesActivity;

import java.util.ArrayList;

public class ModifyStoreDataActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.title)
    CommonTitleBar title;
    @Bind(R.id.phone_num_text)
    TextView mPhoneNumText;
    @Bind(R.id.store_name)
    TextView mStoreName;
    @Bind(R.id.contact_user_name)
    TextView mContactUserName;
    @Bind(R.id.contact_user_mobile)
    TextView mContactUserMobile;
    @Bind(R.id.store_address)
    TextView mStoreAddress;
    @Bind(R.id.main_class_text)
    TextView mMainClassText;
    @Bind(R.id.main_brand_text)
    TextView mMainBrandText;
    @Bind(R.id.choose_main_car_type_text)
    TextView mChooseMainCarTypeText;
    @Bind(R.id.main_car_model_layout)
    LinearLayout mMainCarModelLayout;
    @Bind(R.id.store_photo_text)
    TextView mStorePhotoText;
    @Bind(R.id.store_table_text)
    TextView store_table_text;//标签
    @Bind(R.id.store_des_text)
    TextView store_des_text;//商店简介
    @Bind(R.id.store_type)
    TextView store_type;
    @Bind(R.id.store_level)
    TextView store_level;
    /**
     * Last shop returned by the server: null until the first getMyShop callback, and replaced
     * whole on each reload rather than patched by edits.
     */
    private ShopInfo mShopInfo;

    /**
     * Starts the screen with no extras; all data comes from the server in initData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ModifyStoreDataActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.modify_seller_store_data_activity;
    }

    @Override
    protected void initUI() {
        title.setLeftTextClickListener(this);
    }

    @Override
    protected void initData() {
        // Only onApiSuccess is overridden, so mShopInfo and the views change only when a shop is
        // actually returned.
        ApiClient.getShopApi().getMyShop(getToken(), new ApiCallback<ShopInfo>() {
            @Override
            public void onApiSuccess(ShopInfo data) {
                mShopInfo = data;
                showShopData();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloading here makes every return from a child screen refresh the whole profile,
        // including editors whose results onActivityResult does not read.
        initData();
    }

    /**
     * Requires mShopInfo to be set and its category, brand and car lists to be non-null, since
     * their sizes are read directly.
     */
    private void showShopData() {
        store_table_text.setText(mShopInfo.getLabel());
        // Concatenating with an empty string turns the id into text for the phone number row.
        mPhoneNumText.setText(mShopInfo.getId() + "");
        mStoreName.setText(mShopInfo.getShop_name());
        mContactUserName.setText(mShopInfo.getContact());
        mContactUserMobile.setText(mShopInfo.getMobile());
        // The address row joins the province, city and area names and the street address with no
        // separator.
        mStoreAddress.setText(mShopInfo.getProvince_text() + mShopInfo.getCity_text() + mShopInfo.getArea_text() + mShopInfo.getAddress());
        // Each list row shows the not-selected label for an empty list and otherwise the count
        // inside the selected label, e.g. three categories give 已选择3类.
        mMainClassText.setText(mShopInfo.getCategory_infos().size() == 0 ? "未选择" : "已选择" + mShopInfo.getCategory_infos().size() + "类");
        mMainBrandText.setText(mShopInfo.getBrand_infos().size() == 0 ? "未选择" : "已选择" + mShopInfo.getBrand_infos().size() + "类");
        mChooseMainCarTypeText.setText(mShopInfo.getCar_infos().size() == 0 ? "未选择" : "已选择" + mShopInfo.getCar_infos().size() + "类");
        // Photos are one comma-separated string, so the count is the number of pieces:
        // "a.jpg,b.jpg" gives 2; an empty or null string shows the not-selected label without
        // splitting.
        mStorePhotoText.setText(TextUtils.isEmpty(mShopInfo.getPic()) ? "未选择" : "已选择" + mShopInfo.getPic().split(",").length);
        // The introduction is only reported as edited or not edited; its text is not shown here.
        store_des_text.setText(TextUtils.isEmpty(mShopInfo.getIntroduce()) ? "未编辑" : "已编辑");
        store_type.setText(mShopInfo.getShop_type_txt());
        // Level 0 maps to the standard merchant label and any other value to the VIP label.
        if (mShopInfo.getShop_level() == 0) {
            store_level.setText("标准商家");
        } else {
            store_level.setText("VIP商家");
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An editor closed without confirming returns another result code and changes nothing.
        if (resultCode == RESULT_OK) {
            // A new shop name is first sent to checkShopName; only if that call succeeds is it
            // saved and shown, so a rejected name leaves the old one on screen.
            if (requestCode == ParamKey.REQUEST_EDIT_SHOP_NAME) {
                //编辑商家名字
                final String msg = data.getStringExtra("msg");
                showProgress();
                ApiClient.getShopApi().checkShopName(ApiClient.toMap(new String[][]{{"token", getToken()}, {"shop_name", msg}}), new ApiCallback<Void>() {
                    @Override
                    public void onApiSuccess(Void data) {
                        updateShopInfo(new String[][]{{"shop_name", msg}});
                        mStoreName.setText(msg);
                    }
                });
            } else if (requestCode == ParamKey.REQUEST_EDIT_SHOP_CONTRACT) {
                String msg = data.getStringExtra("msg");
                updateShopInfo(new String[][]{{"contact", msg}});
                // The row shows the returned text right away; the reload after a successful save
                // then overwrites it with the server's copy.
                mContactUserName.setText(msg);
            } else if (requestCode == ParamKey.REQUEST_EDIT_SHOP_CONTRACT_MOBILE) {
                String msg = data.getStringExtra("msg");
                updateShopInfo(new String[][]{{"mobile", msg}});
                mContactUserMobile.setText(msg);
            } else if (requestCode == ParamKey.REQUEST_EDIT_SHOP_ADDRESS) {
                // The address editor returns the region display text and the street separately,
                // plus an AreaInfo whose region codes and coordinates are sent as strings.
                String adressArea = data.getStringExtra("adressArea");
                String adressDetail = data.getStringExtra("adressDetail");
                AreaInfo bundle = (AreaInfo) data.getSerializableExtra("bundle");
                // All six keys go in one request, so region, street and coordinates are saved
                // together.
                updateShopInfo(new String[][]{{"province", bundle.getProvince() + ""}, {"city", bundle.getCity() + ""}, {"area", bundle.getArea() + ""}, {"address", adressDetail},
                        {"longitude", bundle.getLongitude() + ""}, {"latitude", bundle.getLatitude() + ""}});
                mStoreAddress.setText(adressArea + adressDetail);
            }
        }
    }

    /**
     * Turns key/value pairs such as {{"mobile", msg}} into a map with ApiClient.toMap and sends
     * them with the token; on success it calls initData, so showShopData redraws every row from
     * the server's data.
     */
    private void updateShopInfo(String[][] updateInfo) {
        showProgress();
        ApiClient.getShopApi().updateShopInfo(getToken(), ApiClient.toMap(updateInfo), new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void data) {
                initData();
            }
        });
    }

    @OnClick({R.id.store_name, R.id.contact_user_name, R.id.contact_user_mobile, R.id.store_address, R.id.main_class_text, R.id.main_brand_text, R.id.choose_main_car_type_text, R.id.store_photo_text, R.id.store_table_text, R.id.store_des_text})
    public void onViewClicked(View view) {
        // Every branch reads mShopInfo, so a click before the first load completes is ignored.
        if (mShopInfo == null) {
            return;
        }
        // Each case opens the editor for its row and passes the current value from mShopInfo, so
        // the editor starts pre-filled.
        switch (view.getId()) {
            case R.id.store_name:
                break;
            case R.id.contact_user_name:
                // The request code passed here is the one onActivityResult checks before saving
                // the result under the contact key.
                EditActivity.start(this, "联系人", mShopInfo.getContact(), ParamKey.REQUEST_EDIT_SHOP_CONTRACT);
                break;
            case R.id.contact_user_mobile:

                EditActivity.start(this, "联系人电话", mShopInfo.getMobile(), ParamKey.REQUEST_EDIT_SHOP_CONTRACT_MOBILE);
                break;
            case R.id.store_address:
                // The request codes REQUEST_EDIT_SHOP_CONTRACT to REQUEST_EDIT_SHOP_ADDRESS must
                // match the branches in onActivityResult.
                ModifyStoreAddressActivity.start(this, mShopInfo, ParamKey.REQUEST_EDIT_SHOP_ADDRESS);
                break;
            case R.id.main_class_text:
                // This cast needs the list from getCategory_infos to be an ArrayList at runtime,
                // otherwise it throws ClassCastException; the brand and car casts below have the
                // same requirement.
                ChooseMainCategoryActivity.start(this, (ArrayList) mShopInfo.getCategory_infos());
                break;
            case R.id.main_brand_text:
                ModifyStoreMainBrandActivity.start(this, (ArrayList) mShopInfo.getBrand_infos());
                break;
            case R.id.choose_main_car_type_text:
                ModifyStoreMainCarActivity.start(this, (ArrayList) mShopInfo.getCar_infos());
                break;
            case R.id.store_photo_text:
                ModifyStorePhotoActivity.start(this, mShopInfo.getPic());
                break;
            case R.id.store_table_text:
                // A null label or introduction is passed as an empty string, so these editors
                // always get a non-null value.
                EditLabelActivity.start(this, mShopInfo.getLabel() == null ? "" : mShopInfo.getLabel());
                break;
            case R.id.store_des_text:
                //商店简介
                EditShopDesActivity.start(this, mShopInfo.getIntroduce() == null ? "" : mShopInfo.getIntroduce());
                break;
        }
    }
}
