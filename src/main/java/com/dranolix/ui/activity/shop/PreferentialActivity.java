/*
 * Hosts the shop discount screen in a toolbar activity. start() puts a shop id and a selection
 * flag into the intent, and initUI reads them back, defaulting to 0 and false when absent, then
 * hands them to a PreferentialFragment placed in the ll_main_replace container.
 */
package com.dranolix.ui.activity.shop;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.ui.fragment.shop.PreferentialFragment;

/**
 * 店铺优惠
 */
public class PreferentialActivity extends BaseActivity {

    private int mShopId;
    private boolean mIsSelect;

    /**
     * The extra keys "shop_id" and "is_select" must match the ones read in initUI, or the fragment
     * silently gets the defaults.
     */
    public static void start(Context context, int shopId, boolean isSelect){
        Intent intent = new Intent(context, PreferentialActivity.class);
        intent.putExtra("shop_id", shopId);
        intent.putExtra("is_select", isSelect);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_fragment;
    }

    @Override
    protected boolean hasToolBar() {
        return true;
    }

    @Override
    protected void initUI() {
        setToolbar("店铺优惠", true);
        mShopId = getIntent().getIntExtra("shop_id", 0);
        mIsSelect = getIntent().getBooleanExtra("is_select", false);

        if (getSupportFragmentManager().findFragmentById(R.id.ll_main_replace) == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Added only when the container is empty, so a restored fragment is kept and not
            // stacked with another one.
            ft.add(R.id.ll_main_replace, PreferentialFragment.newInstance(mShopId, mIsSelect));
            ft.commit();
        }
    }
}
