/*
 * Hosts one wallet fragment per income account the user has, as pager tabs, plus a bill button in
 * the toolbar. initUI always adds the check-in tab, then reads AppConfig.USER to add a shop tab
 * and an agent tab where the user qualifies. The bill button opens the bill list for whichever tab
 * is selected, working out the account from the tab's title.
 */
package com.dranolix.ui.fragment.mine;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.androidkun.xtablayout.XTabLayout;
import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.base.CommonPagerAdapter;
import com.dranolix.global.AppConfig;
import com.dranolix.ui.activity.wallet.WalletBillListActivity;
import com.dranolix.util.StatusBarUtil;

import java.util.Objects;

public class MineWallet2Activity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tab_layout)
    XTabLayout xTabLayout;

    @Bind(R.id.mViewPager)
    ViewPager mViewPager;

    @Bind(R.id.tv_right)
    TextView tv_right;

    /**
     * Static launcher; the caller only needs a Context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MineWallet2Activity.class));
    }

    @Override
    protected void initUI() {
        StatusBarUtil.Companion.setPaddingSmart(this, toolbar);
        // The back image closes the activity.
        findViewById(R.id.img_back).setOnClickListener(view -> finish());

        tv_right.setText("账单");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // requireNonNull throws if no tab exists at the selected position. The title then
                // picks the account: "打卡收益" gives 1, "店铺收益" 2 and "代理收益" 3. The first argument is
                // 2 in every case.
                String name=Objects.requireNonNull(xTabLayout.getTabAt(xTabLayout.getSelectedTabPosition())).getText().toString();
                Log.e("gy","当前位置："+name);
                if (name.equals("打卡收益")){
                    WalletBillListActivity.start(MineWallet2Activity.this, 2,1);
                }
                if (name.equals("店铺收益")){
                    WalletBillListActivity.start(MineWallet2Activity.this, 2,2);
                }
                if (name.equals("代理收益")){
                    WalletBillListActivity.start(MineWallet2Activity.this, 2,3);
                }
            }
        });

        CommonPagerAdapter adapter = new CommonPagerAdapter(getSupportFragmentManager());


        // The check-in tab, wallet type 1, is added first and unconditionally.
        adapter.addData(MineWalletFragment.newInstance(1), "打卡收益");
        // Without a loaded user, only the check-in tab is shown.
        if (AppConfig.USER==null){
            mViewPager.setAdapter(adapter);
            xTabLayout.setupWithViewPager(mViewPager);
            return;
        }

        // The shop tab, type 2, appears only when shop_status is exactly 1. The agent tab, type 3,
        // needs user_type above 2, for example 3.
        if ( AppConfig.USER.getShop_status() == 1) {
            adapter.addData(MineWalletFragment.newInstance(2), "店铺收益");
        }
        if ( AppConfig.USER.getUser_type() > 2) {
            adapter.addData(MineWalletFragment.newInstance(3), "代理收益");
        }
        // The adapter is attached only after all tabs are added, so the tab layout builds one tab
        // per page.
        mViewPager.setAdapter(adapter);
        xTabLayout.setupWithViewPager(mViewPager);



    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_collection_activity;
    }
}
