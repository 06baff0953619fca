/*
 * Shows a shop's details in a tabbed pager. start passes the shop id, initUI reads it, and
 * initData requests the shop info. On success the activity keeps the result in mShopInfo and
 * builds a pager with one "基本信息" tab holding a ShopBaseInfoFragment. The dial-phone click reads
 * the same mShopInfo, so it only acts once the request has succeeded.
 */
package com.dranolix.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.shop.ShopInfo;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.adapter.ViewPagerAdapter;
import com.dranolix.ui.fragment.shop.ShopBaseInfoFragment;
import com.dranolix.util.BaseUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopIntroActivity extends BaseActivity {
    private ShopInfo mShopInfo;
    private int mShopId;
    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.indicator)
    TabLayout mIndicator;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    public static void start(Context context, int shopId) {
        Intent intent = new Intent(context, ShopIntroActivity.class);
        intent.putExtra("shop_id", shopId);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        mTitle.setLeftTextClickListener(this);
        // A missing extra gives shop id 0, which is still sent to the server as "0".
        mShopId = getIntent().getIntExtra("shop_id", 0);
        // At this point the pager has no adapter yet; showShopInfo repeats this call once the
        // adapter exists.
        mIndicator.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {
        // Guests send an empty token, and logged-in users send their own. The shop id travels as a
        // decimal string.
        ApiClient.getShopApi().getShopInfo(ApiClient.toMap(
                new String[][]{
                        {"token", BaseApp.isLogin() ? getToken() : ""},
                        {"shop_id", "" + mShopId},
                }), new ApiCallback<ShopInfo>() {
            @Override
            public void onApiSuccess(ShopInfo shopInfo) {
                mShopInfo = shopInfo;
                showShopInfo();
            }
        });

    }

    /**
     * Runs only from the success callback, so mShopInfo is already set when it is handed to the
     * fragment. Titles are matched to fragments by index, so both lists must keep the same length
     * and order.
     */
    private void showShopInfo() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ShopBaseInfoFragment.newInstance(mShopInfo));
        List<String> titles = new ArrayList<>();
        titles.add("基本信息");
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // Calling this again after setAdapter builds the tabs from the new adapter's page titles.
        mIndicator.setupWithViewPager(mViewPager);
        showContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.store_descption_activity;
    }

    @OnClick({R.id.customer_service_text, R.id.dial_phone_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.customer_service_text:
                break;
            case R.id.dial_phone_text:
                // A tap before the shop info loads does nothing.
                if (mShopInfo != null) BaseUtils.showCallDialog(this, mShopInfo.getMobile());
                break;
        }
    }
}
