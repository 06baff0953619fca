/*
 * Shows one wallet account's balance, yesterday's profit and total profit, a single income-record
 * tab below, and withdraw and top-up buttons. The account type reaches the fragment through the
 * arguments built by newInstance and is read in initView. initData fetches the user profile,
 * stores it in AppConfig.USER, and fills the three texts from fields chosen by that type. onResume
 * calls initData, so the figures are fetched again each time the fragment resumes.
 */
package com.dranolix.ui.fragment.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.dranolix.R;
import com.dranolix.base.BaseKtFragment;
import com.dranolix.base.CommonPagerAdapter;
import com.dranolix.bean.user.UserInfo;
import com.dranolix.global.AppConfig;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.wallet.WalletTopupActivity;
import com.dranolix.ui.activity.wallet.WalletWithDrawActivity;

/**
 * 钱包
 */
public class MineWalletFragment extends BaseKtFragment implements View.OnClickListener {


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




    /**
     * Any value other than 1 or 2 falls through to the agent fields in initData.
     */
    private int wallet_type; //类型1打卡账户  2店铺账户  3代理账户


    /**
     * The type goes in the arguments Bundle, which Android keeps when it recreates a fragment,
     * unlike a plain field.
     */
    public static MineWalletFragment newInstance(int type){
         Bundle bundle = new Bundle();
        MineWalletFragment mineWalletFragment=new MineWalletFragment();
        bundle.putInt("wallet_type",type);
        mineWalletFragment.setArguments(bundle);
        return mineWalletFragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView() {
        // This needs creation through newInstance; without arguments getArguments() is null and
        // this line throws.
        wallet_type=getArguments().getInt("wallet_type");

        CommonPagerAdapter adapter = new CommonPagerAdapter(getChildFragmentManager());
        // The bill-list page gets 1 together with this fragment's wallet type.
        adapter.addData(WalletBillListFragment.newInstance(1,wallet_type), " 收益记录 ");
        mViewPager.setAdapter(adapter);
        xTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {
        ApiClient.getUserApi().getUserInfo(getToken(), new ApiCallback<UserInfo>() {
            @Override
            public void onApiSuccess(UserInfo data) {
                // This overwrites the shared user that MineWallet2Activity reads when choosing its
                // tabs.
                AppConfig.USER = data;
                if (wallet_type==1){
                    mBalanceText.setText(data.getSign_money());
                    // For example, a yesterday value of 12.50 is shown as ￥12.50.
                    mYesterdayProfit.setText( String.format("￥%s", data.getYesterday_money()));
                    mAllProfitText.setText( String.format("￥%s", data.getTotal_money()));
                }else if (wallet_type==2){
                    // The shop account shows the general balance field, not a shop-specific one.
                    mBalanceText.setText(""+data.getBalance());
                    mYesterdayProfit.setText( String.format("￥%s", data.getYesterday_shop_money()));
                    mAllProfitText.setText( String.format("￥%s", data.getTotal_shop_money()));
                }else {
                    mBalanceText.setText(data.getAgent_money());
                    mYesterdayProfit.setText( String.format("￥%s", data.getYesterday_agent_money()));
                    mAllProfitText.setText( String.format("￥%s", data.getTotal_agent_money()));
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @OnClick({R.id.withdraw_btn, R.id.top_up_btn})
    @Override
    public void onClick(View view) {

        int i = view.getId();
        if (i == R.id.withdraw_btn) {
            // The withdraw screen receives the balance as currently displayed, so before the
            // profile loads it gets whatever text the layout holds.
            WalletWithDrawActivity.start(getActivity(), mBalanceText.getText().toString(), wallet_type);
        } else if (i == R.id.top_up_btn) {
            // Top-up takes no wallet type and opens the same screen whichever account tab this is.
            WalletTopupActivity.start(getActivity());
        }

    }
}
