/*
 * Shows a paged list of vouchers for one shop, either the shop's own vouchers (merchant mode) or
 * the user's vouchers fetched with the user token (is_user). The start methods pass shop_id,
 * is_user and, in one form, order_price. initUI reads them, wires pull-to-refresh and load-more to
 * getCouponList, and builds the adapter on mPageIndicator's list. Each reply refills the indicator
 * and decides whether paging can go on. In user mode a tap either returns the chosen voucher to
 * the caller or opens its shop.
 */
package com.dranolix.ui.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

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
import com.dranolix.ui.adapter.shop.MineVouchersListAdapter;
import com.dranolix.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class ShopVouchersActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.title)
    CommonTitleBar mToolbar;

    @Bind(R.id.list_view)
    HomeLoadMoreListView mListView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    /**
     * Holds the page number and loaded vouchers; the adapter and onItemClick both read its
     * getAll() list.
     */
    private PageIndicator<CouponInfo> mPageIndicator = new PageIndicator<>();
    private MineVouchersListAdapter mAdapter;

    private int myShopId;
    /**
     * Reads as 0 when started without order_price, which keeps onItemClick out of the
     * select-and-return branch.
     */
    private double order_price;
    private boolean is_user;

    /**
     * No order_price is passed, so taps on this screen never return a voucher.
     */
    public static void start(Activity activity, int shopId,boolean is_user) {
        Intent intent = new Intent(activity, ShopVouchersActivity.class);
        intent.putExtra("shop_id", shopId);
        intent.putExtra("is_user", is_user);
        activity.startActivityForResult(intent, ParamKey.REQUEST_GET_SHOP_COUPON);
    }

    /**
     * Same as the other start, but passes order_price. When the price is above 0 and the shop id is
     * above 0, a user tap returns the chosen voucher as the "data" extra, under request code
     * REQUEST_GET_SHOP_VOUCHER (the order screen's voucher result; REQUEST_GET_SHOP_COUPON is its
     * coupon result).
     */
    public static void start(Activity activity, int shopId,boolean is_user,double order_price) {
        Intent intent = new Intent(activity, ShopVouchersActivity.class);
        intent.putExtra("shop_id", shopId);
        intent.putExtra("is_user", is_user);
        intent.putExtra("order_price", order_price);
        activity.startActivityForResult(intent, ParamKey.REQUEST_GET_SHOP_VOUCHER);
    }

    @Override
    protected void initUI() {
        myShopId     = getIntent().getIntExtra("shop_id", -1);
        is_user      = getIntent().getBooleanExtra("is_user", false);
        order_price  = getIntent().getDoubleExtra("order_price", 0);

        mToolbar.setLeftTextClickListener(this);
        // Users get a blank right-side action; merchants get one that opens
        // ShopAddVouchersActivity.
        if(is_user){
            mToolbar.setRefreshText("");
        }else {
            mToolbar.setRefreshClickListener(v -> ShopAddVouchersActivity.start(ShopVouchersActivity.this));
        }

        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Marks the fetch as a pull refresh; the load-more listener below sets the flag to
                // false before fetching.
                mPageIndicator.setPullRefresh(true);
                getCouponList();
            }
        });

        mListView.setLoadMoreListener(() -> {
            mPageIndicator.setPullRefresh(false);
            getCouponList();
        });

        mAdapter = new MineVouchersListAdapter(this, mPageIndicator.getAll(),is_user);
        mPageIndicator.bindAdapter(mListView, mAdapter);
        // Stops horizontal drags from starting a pull refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        getCouponList();
    }

    /**
     * Runs on return from another screen, such as the add screen, and reloads as a pull refresh so
     * new vouchers appear.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        mPageIndicator.setPullRefresh(true);
        getCouponList();
    }

    private void getCouponList() {
        // Merchant mode sends only page and shop_id; user mode below also sends the token.
        if(!is_user) {//商户
            ApiClient.getCouponApi().getShopVouchers(ApiClient.toMap(new String[][]{
                    {"page", mPageIndicator.getPageNum() + ""},
                    {"shop_id", myShopId + ""}}), new ApiCallback<Page<CouponInfo>>() {
                @Override
                public void onApiSuccess(Page<CouponInfo> page) {
                    mPtrFrameLayout.refreshComplete();
                    mPageIndicator.clear();
                    // A null page or a total of 0 shows the empty-state message instead of rows.
                    if (page == null || page.getTotal() == 0) {
                        showErrorView("暂无代金券");
                    } else {
                        mPageIndicator.add(page.getData());
                        // Paging stops when the server total equals the rows held: total 25 with
                        // 25 held calls hasNoMoreDatas, with 20 held it calls loadComplete.
                        if (page.getTotal() == mPageIndicator.getAll().size()) {
                            mListView.hasNoMoreDatas();
                        } else {
                            mListView.loadComplete();
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
        }else {//用户
            ApiClient.getCouponApi().getUserVouchers(ApiClient.toMap(new String[][]{
                    {"token", getToken()},
                    {"page", mPageIndicator.getPageNum() + ""},
                    {"shop_id", myShopId + ""}}), new ApiCallback<Page<CouponInfo>>() {
                @Override
                public void onApiSuccess(Page<CouponInfo> page) {
                    mPtrFrameLayout.refreshComplete();
                    mPageIndicator.clear();
                    if (page == null || page.getTotal() == 0) {
                        showErrorView("暂无代金券");
                    } else {
                        mPageIndicator.add(page.getData());
                        mAdapter.notifyDataSetChanged();
                        if (page.getTotal() == mPageIndicator.getAll().size()) {
                            mListView.hasNoMoreDatas();
                        } else {
                            mListView.loadComplete();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_vouchers;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions past the loaded vouchers are ignored, so get(position) below stays in range.
        if(position>=mPageIndicator.getAll().size()) return;

        // Selection needs user mode, a shop id above 0 and an order price above 0.
        if (is_user && myShopId>0&& order_price>0) {//直接选取使用代金券
            // expire_time is compared with the current time in seconds and must be strictly
            // earlier to count as expired: 1000 at now 1001 is rejected, at now 1000 it passes.
            CouponInfo data = mPageIndicator.getAll().get(position);
            //判断过期时间
            if (data.getExpire_time() < System.currentTimeMillis() / 1000) {
                showToastError("代金券已过期");
            }else if(order_price<Double.valueOf(data.getMin_money())){
                // min_money is a string parsed as a double; an order of 50 against "80" lands
                // here.
                showToastError("不满足最低使用金额");
            }else {
                // The Parcelable cast requires CouponInfo to implement Parcelable; finish delivers
                // RESULT_OK to the caller.
                Intent data1 = new Intent();
                data1.putExtra("data", (Parcelable) data);
                setResult(RESULT_OK, data1);
                finish();
            }
        }else {
            // Otherwise a user tap opens the voucher's shop, and merchant taps do nothing.
            if(is_user){
                ShopDetailActivity.start(this,mPageIndicator.getAll().get(position).getShop_id());
            }
        }
    }
}
