/*
 * Hosts a PreferentialFragment, built from a shop id and a selection flag, in a single fragment
 * container. start puts both values in the Intent, and initUI reads them back with 0 and false as
 * the defaults before it hands them to the fragment.
 */
package com.dranolix.ui.activity.shop;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.ui.fragment.shop.PreferentialFragment;

public class MyPreferentialActivity extends BaseActivity {

    public static void start(Context context, int shopId, boolean is_select) {
        Intent intent = new Intent(context, MyPreferentialActivity.class);
        intent.putExtra("shop_id", shopId);
        intent.putExtra("is_select", is_select);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        setToolbar("我的优惠", true);
        int shop_id = getIntent().getIntExtra("shop_id", 0);
        boolean is_select = getIntent().getBooleanExtra("is_select", false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // When the container already holds a fragment, initUI returns before building a new one.
        // This means the extras only reach the fragment on the first creation.
        if (fragmentManager.findFragmentById(R.id.ll_main_replace) != null) {
            return;
        }
        FragmentTransaction sft = fragmentManager.beginTransaction();
        // This uses add rather than replace, so a new fragment is added only when the container
        // does not already hold a restored one.
        sft.add(R.id.ll_main_replace, PreferentialFragment.newInstance(shop_id, is_select));
        sft.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_fragment;
    }

    @Override
    protected boolean hasToolBar() {
        return true;
    }
}
