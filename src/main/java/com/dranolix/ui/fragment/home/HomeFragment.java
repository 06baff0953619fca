package com.dranolix.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.dranolix.R;
import com.dranolix.base.BaseKtFragment;
import com.dranolix.base.CommonPagerAdapter;
import com.dranolix.bean.msg.UnreadMessage;
import com.dranolix.bean.shop.ShopTypeBean;
import com.dranolix.global.AppConfig;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.LoginActivity;
import com.dranolix.ui.activity.goods.SearchCommonActivity;
import com.dranolix.ui.activity.message.MessageActivity;
import com.dranolix.ui.activity.shop.HomeShopClassifyActivity;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.StatusBarUtil;

import java.util.List;

public class HomeFragment extends BaseKtFragment {


    @Bind(R.id.view)
    View view;
    @Bind(R.id.header)
    LinearLayout header;
    @Bind(R.id.head_left_text)
    TextView mHeadCity;
    @Bind(R.id.mViewPager)
    ViewPager mViewPager;
    @Bind(R.id.tab_layout)
    XTabLayout xTabLayout;
    @Bind(R.id.layout_search)
    LinearLayout layout_search;


    @Bind(R.id.red_point)
    ImageView mRedPoint;

    private CommonPagerAdapter pagerAdapter;


    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        StatusBarUtil.Companion.setPaddingSmart(getActivity(),view);
        mHeadCity.setText(BaseApp.getCity());
        pagerAdapter = new CommonPagerAdapter(getChildFragmentManager());
        pagerAdapter.addData(HomeContentFragment.newInstance(-1),"首页");
        mViewPager.setAdapter(pagerAdapter);
        xTabLayout.setupWithViewPager(mViewPager);
        xTabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
        getShopType();
    }


    @OnClick({R.id.head_left_layout, R.id.search_layout, R.id.show_message_layout, R.id.scan_btn_layout, R.id.img_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_layout:
                AppConfig.SEARCH_TYPE = 1;
                SearchCommonActivity.start(mContext);
                break;
            case R.id.show_message_layout:
                if (!BaseApp.isLogin()) {
                    LoginActivity.start(mContext);
                    return;
                }
                MessageActivity.start(mContext);
                break;
            case R.id.scan_btn_layout:
                BaseUtils.captcherQrCOde(getActivity());
                break;
            case R.id.img_more:
                startActivity(new Intent(getActivity(), HomeShopClassifyActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getUnReadMessage();
    }

    private void getUnReadMessage() {
        if (BaseApp.isLogin()) {
            ApiClient.getMessageApi().getNewMessageNum(ApiClient.toMap(
                    new String[][]{
                            {"token", getToken()}
                    }), new ApiCallback<UnreadMessage>() {
                @Override
                public void onApiSuccess(UnreadMessage unreadMessage) {
                    if (unreadMessage.getNum() > 0)
                        mRedPoint.setVisibility(View.VISIBLE);
                    else
                        mRedPoint.setVisibility(View.GONE);
                }
            });
        }
    }


    private void getShopType() {
        ApiClient.getShopApi().getShopType(new ApiCallback<List<ShopTypeBean.DataBean>>() {
            @Override
            public void onApiSuccess(List<ShopTypeBean.DataBean> data) {
                if (data == null) {
                    return;
                }
                for (int i = 0; i < data.size(); i++) {
                    pagerAdapter.addData(HomeContentFragment.newInstance(data.get(i).getId()), data.get(i).getName());
                }
                pagerAdapter.notifyDataSetChanged();
            }
        });
    }


}
