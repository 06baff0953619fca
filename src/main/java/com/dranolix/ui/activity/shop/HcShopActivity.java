/*
 * Hosts a ShopFragment made by ShopFragment.newInstance(1) inside the ll_main_replace container of
 * the activity_add_fragment layout, under a toolbar titled 耗材商城. start launches it with no extras.
 * hasToolBar returns true, and initUI sets the toolbar before adding the fragment.
 */
package com.dranolix.ui.activity.shop;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.ui.fragment.home.ShopFragment;

/**
 * 耗材商城
 */
public class HcShopActivity extends BaseActivity {

    @Override
    protected boolean hasToolBar() {
        return true;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HcShopActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        setToolbar("耗材商城", true);
        // The fragment is added only when ll_main_replace holds none, so a recreated activity keeps
        // the restored copy.
        if (getSupportFragmentManager().findFragmentById(R.id.ll_main_replace) != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = ShopFragment.newInstance(1);
        // Because this uses add, a second run would stack another fragment on top of a restored
        // one, which the container check above prevents.
        fragmentTransaction.add(R.id.ll_main_replace, fragment);
        fragmentTransaction.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_fragment;
    }
}
