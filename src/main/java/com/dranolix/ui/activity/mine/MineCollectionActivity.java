/*
 * Sets up the collection screen as two swipeable tabs: one for collected goods and one for
 * collected stores. Both fragments go into a CommonPagerAdapter in that order with their tab
 * titles. The pager gets the adapter before the tab layout is linked to it. The back image is
 * found directly by id rather than bound, and it finishes the screen.
 */
package com.dranolix.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.androidkun.xtablayout.XTabLayout;
import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.base.CommonPagerAdapter;
import com.dranolix.ui.fragment.mine.CollectionGoodsFragment;
import com.dranolix.ui.fragment.mine.CollectionStoreFragment;
import com.dranolix.util.StatusBarUtil;

/**
 * 我的收藏页面
 */

public class MineCollectionActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tab_layout)
    XTabLayout xTabLayout;
    @Bind(R.id.mViewPager)
    ViewPager mViewPager;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MineCollectionActivity.class));
    }

    @Override
    protected void initUI() {
        // Pads the toolbar through StatusBarUtil so that it sits below the status bar.
        StatusBarUtil.Companion.setPaddingSmart(this, toolbar);

        findViewById(R.id.img_back).setOnClickListener(view -> finish());
        CommonPagerAdapter adapter = new CommonPagerAdapter(getSupportFragmentManager());
        // Order of addData fixes tab order: index 0 is goods and index 1 is stores.
        adapter.addData(new CollectionGoodsFragment(), "商品收藏");
        adapter.addData(new CollectionStoreFragment(), "店铺收藏");
        mViewPager.setAdapter(adapter);
        // Must come after setAdapter, because the tab layout builds its tabs from the pager's
        // adapter and titles.
        xTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_collection_activity;
    }
}
