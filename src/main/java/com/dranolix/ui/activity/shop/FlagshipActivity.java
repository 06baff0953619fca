/*
 * Shows a pull-to-refresh, load-more list of recommended shop goods for the user's city under a
 * title bar. initUI wires the pull gesture and the list's load-more callback to getShopList,
 * builds the adapter over the PageIndicator's list and prepares a header view; initData then makes
 * the first request. On success getShopList resets the refresh frame, puts the page into the
 * indicator, sets the list's end-of-data state and redraws the adapter.
 */
package com.dranolix.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.goods.RecomShopGoods;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.adapter.HomeRecomShopGoodsAdapter;
import com.dranolix.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 旗舰店界面
 */
public class FlagshipActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.list_view)
    HomeLoadMoreListView mListView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;


    /**
     * Holds the loaded goods and the page number that getShopList sends; the activity and the
     * adapter share it.
     */
    private PageIndicator<RecomShopGoods> mPageIndicator = new PageIndicator<>();
    private HomeRecomShopGoodsAdapter mRecomShopGoodsAdapter;

    private View mHeaderView;


    public static void start(Context context) {
        Intent intent = new Intent(context, FlagshipActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_pull_to_refresh_activity_divider_8;
    }

    @Override
    protected void initUI() {

        mToolbar.setLeftTextClickListener(this);
        mToolbar.setTitleText("旗舰店");

        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Both triggers call getShopList, which reads only the page number, so this flag,
                // set just before the call, is what marks a pull refresh apart from a load-more.
                mPageIndicator.setPullRefresh(true);
                getShopList();
            }
        });

        mListView.setLoadMoreListener(new HomeLoadMoreListView.HomeLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPageIndicator.setPullRefresh(false);
                getShopList();
            }
        });
        // The adapter is built over the indicator's getAll list, and each successful request ends
        // by calling notifyDataSetChanged on it.
        mRecomShopGoodsAdapter = new HomeRecomShopGoodsAdapter(this, mPageIndicator.getAll());
        mPageIndicator.bindAdapter(mListView, mRecomShopGoodsAdapter);


        initHeaderView();
    }

    private void initHeaderView() {
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.flagship_head_view, null, false);
        mHeaderView.findViewById(R.id.flayout_slider_image).setOnClickListener(this);
        mHeaderView.findViewById(R.id.flag_1).setOnClickListener(this);
        mHeaderView.findViewById(R.id.flag_2).setOnClickListener(this);
        mHeaderView.findViewById(R.id.flag_3).setOnClickListener(this);
        mHeaderView.findViewById(R.id.flag_4).setOnClickListener(this);
    }


    @Override
    protected void initData() {
        getShopList();
    }

    private void getShopList() {
        // Parameters go as string pairs: city_id from BaseApp and page from the indicator. Only
        // onApiSuccess is overridden here.
        ApiClient.getShopApi().getRecommendShop(ApiClient.toMap(new String[][]{{"city_id", BaseApp.getCityId()}, {"page", mPageIndicator.getPageNum() + ""}}), new ApiCallback<Page<RecomShopGoods>>() {
            @Override
            public void onApiSuccess(Page<RecomShopGoods> page) {
                mPtrFrameLayout.refreshComplete();
                mPageIndicator.clear();
                // A null page or a total of 0 shows the error view and returns before the list
                // state or the adapter is touched.
                if (page == null || page.getTotal() == 0) {
                    showErrorView("暂无数据");
                    return;
                }
                mPageIndicator.add(page.getData());
                // Page numbers decide the end. Current 3 with last 3 calls hasNoMoreDatas, while
                // current 2 with last 3 calls loadComplete, so a later scroll can fire onLoadMore
                // again.
                if (page.getCurrent_page() == page.getLast_page()) {
                    mListView.hasNoMoreDatas();
                } else {
                    mListView.loadComplete();
                }
                mRecomShopGoodsAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.flayout_slider_image:
                break;
        }

    }
}
