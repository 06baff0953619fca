/*
 * Opens one shop's page by placing a FragmentDianpuShouye for the shop id passed through start
 * into the container. start stores the id as the "shop_id" extra, and getLayoutId copies it into
 * mshopId. initData then reads that field, so getLayoutId must run before initData or the fragment
 * gets 0. The title bar's left text routes clicks to this activity.
 */
package com.dranolix.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.ui.fragment.shop.FragmentDianpuShouye;

public class ShopHotGoodsActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.fragment_container)
    FrameLayout mFragmentContainer;

    private int mshopId;

    public static void start(Context context, int shopId) {
        Intent intent = new Intent(context, ShopHotGoodsActivity.class);
        intent.putExtra("shop_id", shopId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // A missing extra gives 0, which is then passed to the fragment unchanged.
        mshopId = getIntent().getIntExtra("shop_id", 0);
        return R.layout.fragment_container_activity;

    }

    @Override
    protected void initUI() {
        mToolbar.setLeftTextClickListener(this);
    }

    @Override
    protected void initData() {
        // The two false flags are passed straight to FragmentDianpuShouye.newInstance; their
        // effect is decided there.
        loadRootFragment(R.id.fragment_container, FragmentDianpuShouye.newInstance(mshopId, false, false));
    }
}
