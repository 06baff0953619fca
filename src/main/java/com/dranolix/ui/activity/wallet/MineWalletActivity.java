/*
 * Shows the wallet screen: the balance, yesterday's and total earnings from the user API, two
 * tabbed bill lists, and buttons that lead to top-up and withdrawal. initData fetches the user
 * record, stores it in the shared AppConfig.USER and fills the three text views. onRestart repeats
 * this, so the figures refresh whenever the screen returns to the foreground.
 */
package com.dranolix.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.base.CommonPagerAdapter;
import com.dranolix.bean.user.UserInfo;
import com.dranolix.global.AppConfig;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.fragment.mine.WalletBillListFragment;

public class MineWalletActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.balance_text)
    TextView mBalanceText;
    @Bind(R.id.yesterday_profit_text)
    TextView mYesterdayProfit;
    @Bind(R.id.all_profit_text)
    TextView mAllProfitText;
    @Bind(R.id.mViewPager)
    ViewPager mViewPager;
    @Bind(R.id.xTabLayout)
    XTabLayout xTabLayout;

    public static void start(Context context, int is_shop) {
        Intent intent = new Intent(context, MineWalletActivity.class);
        intent.putExtra("is_shop", is_shop);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        setToolbar("我的钱包", true);
        // The two WalletBillListFragment pages, created with first argument 1 and 2, become the
        // pager's pages. setupWithViewPager then makes one tab per page, titled with the labels
        // given here.
        CommonPagerAdapter adapter = new CommonPagerAdapter(getSupportFragmentManager());
        adapter.addData(WalletBillListFragment.newInstance(1, 1), " 收益记录 ");
        adapter.addData(WalletBillListFragment.newInstance(2, 1), " 消费记录 ");
        mViewPager.setAdapter(adapter);
        xTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    @Override
    protected void initData() {
        ApiClient.getUserApi().getUserInfo(getToken(), new ApiCallback<UserInfo>() {
            @Override
            public void onApiSuccess(UserInfo mData) {
                // Overwrites the app-wide user record, so other screens that read AppConfig.USER
                // see this fresh copy.
                AppConfig.USER = mData;
                mBalanceText.setText(mData.getBalance() + "");
                mYesterdayProfit.setText(String.format("￥%s", mData.getYesterday_money()));
                mAllProfitText.setText(String.format("￥%s", mData.getTotal_money()));
            }
        });
    }

    @Override
    protected boolean hasToolBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    @OnClick({R.id.top_up_btn, R.id.withdraw_btn})
    public void onClick(View v) {
        // The base class handles the click first; the view id then selects the screen to open.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.top_up_btn:
                WalletTopupActivity.start(this);
                break;
            case R.id.withdraw_btn:
                // Passes the balance as currently displayed, which is whatever the last successful
                // initData wrote.
                WalletWithDrawActivity.start(this, mBalanceText.getText().toString(), 2);
                break;
        }
    }
}
