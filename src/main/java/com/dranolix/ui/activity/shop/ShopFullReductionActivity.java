/*
 * Lists a shop's full-reduction promotions in a paged, pull-to-refresh list and, when not opened
 * as a user, offers a title-bar action to add one. Pull-down, load-more and returning to the
 * screen all lead into getCouponList, after first setting the PageIndicator's pull-refresh flag:
 * true for refresh and restart, false for load-more. getCouponList requests the indicator's
 * current page, feeds the reply into the indicator, whose list backs MineFullReduceListAdapter,
 * and tells the list whether more pages remain.
 */
package com.dranolix.ui.activity.shop;

import android.app.Activity;
import android.content.Intent;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.coupon.CouponInfo;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.dranolix.global.ParamKey;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.adapter.shop.MineFullReduceListAdapter;
import com.dranolix.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class ShopFullReductionActivity extends BaseActivity {

    @Bind(R.id.title)
    CommonTitleBar mToolbar;
    @Bind(R.id.list_view)
    HomeLoadMoreListView mListView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    /**
     * Shared paging state: the page number sent to the server, the refresh flag, and the items the
     * adapter shows.
     */
    private PageIndicator<CouponInfo> mPageIndicator=new PageIndicator<>();
    private int              myShopId;
    private MineFullReduceListAdapter mAdapter;
    private boolean is_user;

    /**
     * Opens this screen for a result with request code REQUEST_GET_SHOP_COUPON, so the caller can
     * react in onActivityResult when it closes.
     */
    public static void start(Activity context, int shopId, boolean is_user) {
        Intent intent = new Intent(context, ShopFullReductionActivity.class);
        intent.putExtra("shop_id", shopId);
        intent.putExtra("is_user", is_user);
        context.startActivityForResult(intent, ParamKey.REQUEST_GET_SHOP_COUPON);
    }


    @Override
    protected void initData() {
        getCouponList();
    }

    @Override
    protected void initUI() {
        // Falls back to -1 and false when the extras are absent; is_user decides both the
        // title-bar action and the adapter's mode.
        myShopId = getIntent().getIntExtra("shop_id", -1);
        is_user = getIntent().getBooleanExtra("is_user", false);
        mToolbar.setLeftTextClickListener(this);
        if (is_user) {
            mToolbar.setRefreshText("");
        } else {
            mToolbar.setRefreshClickListener(v -> ShopAddFullReductionActivity.start(this));
        }
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                mPageIndicator.setPullRefresh(true);
                getCouponList();
            }
        });

        mListView.setLoadMoreListener(() -> {
            mPageIndicator.setPullRefresh(false);
            getCouponList();
        });
        mAdapter = new MineFullReduceListAdapter(this, mPageIndicator.getAll(), is_user);
        mPageIndicator.bindAdapter(mListView, mAdapter);

        // Keeps horizontal drags from starting a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads as a refresh whenever the screen comes back to the foreground, for example after
        // ShopAddFullReductionActivity closes, so a newly added promotion appears.
        mPageIndicator.setPullRefresh(true);
        getCouponList();
    }

    private void getCouponList() {
        ApiClient.getCouponApi().fullDisList(ApiClient.toMap(new String[][]{
                {"token", getToken()},
                {"page", mPageIndicator.getPageNum() + ""},
                {"shop_id", myShopId + ""},
        }), new ApiCallback<Page<CouponInfo>>() {
            @Override
            public void onApiSuccess(Page<CouponInfo> data) {
                // Stops any running pull-down animation first, whatever the reply holds.
                mPtrFrameLayout.refreshComplete();
                mPageIndicator.clear();
                if (data != null && data.getTotal() != 0) {
                    mPageIndicator.add(data.getData());
                    mAdapter.notifyDataSetChanged();
                    // Compares the server's total with the items held so far. With a total of 25
                    // and 10 items held, the footer stays ready for another page; once all 25 are
                    // held, loading more is switched off.
                    if (data.getTotal() == mPageIndicator.getAll().size())
                        mListView.hasNoMoreDatas();
                    else
                        mListView.loadComplete();
                } else {
                    // Null data or a total of 0 shows the empty-state view instead of the list.
                    showErrorView("暂无满减活动");
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_reduction;
    }

}
