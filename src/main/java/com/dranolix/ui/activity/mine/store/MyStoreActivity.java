/*
 * Shows the current store's profile screen. The shop info comes from the launching intent when
 * present; otherwise it is fetched from the shop API with the user's token. Either way it ends in
 * showShopData. The praise, collect, chat and phone areas all go to one click handler that
 * dispatches on view id.
 */
package com.dranolix.ui.activity.mine.store;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.shop.ShopInfo;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.NoScrollListView;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;

public class MyStoreActivity extends BaseActivity {
    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.convenient_banner)
    ConvenientBanner mConvenientBanner;
    @Bind(R.id.store_name)
    TextView mStoreName;
    @Bind(R.id.store_address)
    TextView mStoreAddress;
    @Bind(R.id.store_phone)
    ImageView mStorePhone;
    @Bind(R.id.store_phone_layout)
    LinearLayout mStorePhoneLayout;
    @Bind(R.id.store_sale_type)
    TextView mStoreSaleType;
    @Bind(R.id.lv_store_goods)
    NoScrollListView mLvStoreGoods;
    @Bind(R.id.store_desc_mark)
    TextView mStoreDescMark;
    @Bind(R.id.send_speed_mark)
    TextView mSendSpeedMark;
    @Bind(R.id.service_attitude_mark)
    TextView mServiceAttitudeMark;
    /**
     * Null until it is read from the intent or set by a successful getMyShop call.
     */
    private ShopInfo mShopInfo;

    /**
     * A null shopInfo is allowed and makes initUI fetch the data from the server instead.
     */
    public static void start(Context context, ShopInfo shopInfo) {
        Intent starter = new Intent(context, MyStoreActivity.class);
        starter.putExtra("shopInfo", shopInfo);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.store_information_activity;
    }

    @Override
    protected void initUI() {
        mTitle.setLeftTextClickListener(this);
        mShopInfo = getIntent().getParcelableExtra("shopInfo");
        if (mShopInfo == null) {
            getShopInfo();
        } else {
            showShopData();
        }

    }

    /**
     * Only the success path is handled here; the result replaces mShopInfo before showShopData
     * runs.
     */
    private void getShopInfo() {
        ApiClient.getShopApi().getMyShop(getToken(),
                new ApiCallback<ShopInfo>() {
                    @Override
                    public void onApiSuccess(ShopInfo model) {
                        mShopInfo = model;
                        showShopData();
                    }
                });
    }

    /**
     * Runs after mShopInfo is set, called either from initUI or from the fetch callback.
     */
    private void showShopData() {
    }

    @Override
    protected void initData() {

    }

    /**
     * One handler serves all four areas; view.getId() selects the branch.
     */
    @OnClick({R.id.store_praise_layout, R.id.store_collect, R.id.store_chat, R.id.store_phone_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.store_praise_layout:
                break;
            case R.id.store_collect:
                break;
            case R.id.store_chat:
                break;
            case R.id.store_phone_layout:
                break;
        }
    }
}
