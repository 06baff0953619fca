/*
 * Shows a paged coupon list in one of two modes. In shop mode the list holds the coupons of a
 * shop, and the title button opens the add-coupon screen. In user mode the list holds the user's
 * coupons for a shop, sent with the login token. Pull-to-refresh and load-more first set the
 * refresh flag on mPageIndicator and then call getCouponList, whose callback passes the page to
 * clear and add. In user mode, when a shop id and an order price were both passed, tapping a
 * coupon checks it and returns it as the activity result; otherwise the tap opens the coupon's
 * shop.
 */
package com.dranolix.ui.activity.mine.store;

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
import com.dranolix.ui.activity.shop.ShopAddCouponActivity;
import com.dranolix.ui.activity.shop.ShopDetailActivity;
import com.dranolix.ui.adapter.shop.MineCouponListAdapter;
import com.dranolix.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class MineCouponActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.title)
    CommonTitleBar mToolbar;
    @Bind(R.id.list_view)
    HomeLoadMoreListView mListView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    private MineCouponListAdapter mMyCouponListAdapter;
    /**
     * The shop id from the intent, or -1 if it was not given.
     */
    private int myShopId;
    /**
     * True for user mode, false for shop mode; this decides the request used, the title button and
     * the click behaviour.
     */
    private boolean is_user;
    private PageIndicator<CouponInfo> mPageIndicator = new PageIndicator<>();
    private double order_price;  //下单商品总金额


    public static void start(Activity activity,int myShopId,boolean is_user){
        Intent intent = new Intent(activity,MineCouponActivity.class);
        intent.putExtra("shop_id",myShopId);
        intent.putExtra("is_user",is_user);
        // Both start variants use request code REQUEST_GET_SHOP_COUPON, so the caller tells them
        // apart only by the extras given.
        activity.startActivityForResult(intent,ParamKey.REQUEST_GET_SHOP_COUPON);
    }
    public static void start(Activity activity,int myShopId,boolean is_user,double order_price){
        Intent intent = new Intent(activity,MineCouponActivity.class);
        intent.putExtra("shop_id",myShopId);
        intent.putExtra("is_user",is_user);
        intent.putExtra("order_price",order_price);
        activity.startActivityForResult(intent,ParamKey.REQUEST_GET_SHOP_COUPON);
    }

    @Override
    protected void initUI() {
        myShopId = getIntent().getIntExtra("shop_id", -1);
        is_user = getIntent().getBooleanExtra("is_user", false);
        // The three-argument start passes no order price, so the value here stays 0, and 0 turns
        // off coupon selection in onItemClick.
        order_price=getIntent().getDoubleExtra("order_price",0);
        mToolbar.setLeftTextClickListener(this);
        if (is_user) {
            // Users cannot add coupons, so the right-hand title text is blanked and no listener is
            // set.
            mToolbar.setRefreshText("");
        } else {
            mToolbar.setRefreshClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShopAddCouponActivity.start(MineCouponActivity.this);
                }
            });
        }

        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPageIndicator.setPullRefresh(true);
                getCouponList();
            }
        });

        mListView.setLoadMoreListener(new HomeLoadMoreListView.HomeLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPageIndicator.setPullRefresh(false);
                getCouponList();
            }
        });
        // The adapter is built on mPageIndicator.getAll() and bound through the indicator, so
        // pages added there appear after notifyDataSetChanged.
        mMyCouponListAdapter = new MineCouponListAdapter(this, mPageIndicator.getAll(), is_user);
        mPageIndicator.bindAdapter(mListView, mMyCouponListAdapter);
        // Keeps a horizontal swipe from starting a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        getCouponList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads as a refresh when the user returns to this screen, so a coupon just added on the
        // add-coupon screen shows up.
        mPageIndicator.setPullRefresh(true);
        getCouponList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.coupon_list_activity;
    }

    private void getCouponList() {
        if (!is_user) {
            // The page number comes from mPageIndicator, whose refresh flag was set by the caller.
            ApiClient.getCouponApi().getShopCoupon(ApiClient.toMap(new String[][]{
                    {"page", mPageIndicator.getPageNum() + ""},
                    {"shop_id", myShopId + ""}}), new ApiCallback<Page<CouponInfo>>() {
                @Override
                public void onApiSuccess(Page<CouponInfo> data) {
                    // The refresh spinner is stopped before the data is checked, so it also stops
                    // when the list turns out to be empty.
                    mPtrFrameLayout.refreshComplete();
                    mPageIndicator.clear();
                    // A null page or a total of 0 shows the empty message, and the list and footer
                    // are left as they are.
                    if (data == null || data.getTotal() == 0) {
                        showErrorView("暂无优惠券");
                        return;
                    }
                    mPageIndicator.add(data.getData());
                    // Only an exact match ends paging. For example, with a total of 25, 20 loaded
                    // coupons call loadComplete, and 25 call hasNoMoreDatas.
                    if (data.getTotal() == mPageIndicator.getAll().size()) {
                        mListView.hasNoMoreDatas();
                    } else {
                        mListView.loadComplete();
                    }
                    mMyCouponListAdapter.notifyDataSetChanged();
                }
            });
        } else {
            // Same as the shop request, but it also sends the login token, so the server returns
            // this user's coupons.
            ApiClient.getCouponApi().getUserCoupon(ApiClient.toMap(new String[][]{
                    {"token", getToken()},
                    {"page", mPageIndicator.getPageNum() + ""},
                    {"shop_id", myShopId + ""}
            }), new ApiCallback<Page<CouponInfo>>() {
                @Override
                public void onApiSuccess(Page<CouponInfo> data) {
                    mPtrFrameLayout.refreshComplete();
                    mPageIndicator.clear();
                    if (data == null || data.getTotal() == 0) {
                        showErrorView("暂无优惠券");
                        return;
                    }
                    mPageIndicator.add(data.getData());
                    mMyCouponListAdapter.notifyDataSetChanged();
                    if (data.getTotal() == mPageIndicator.getAll().size()) {
                        mListView.hasNoMoreDatas();
                    } else {
                        mListView.loadComplete();
                    }
                }
            });
        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks past the last loaded coupon are ignored.
        if (position >= mPageIndicator.getAll().size()) {
            return;
        }
        if (is_user) {   //如果是用户
            if(myShopId>0 && order_price>0) //并且订单商品金额存在，店铺ID存在，则说明要从订单选择优惠卷过来
            {
                CouponInfo  couponInfo=mPageIndicator.getAll().get(position);
                // expire_time is compared in seconds: the current time in milliseconds is divided
                // by 1000 first.
                if(couponInfo.getExpire_time()<System.currentTimeMillis()/1000){
                    showToastError("优惠券已过期");
                    return;
                }
                // min_money is parsed from a string. For example, an order of 80 with a min_money
                // of "100" is refused.
                if(order_price<Double.valueOf(couponInfo.getMin_money())){
                    showToastError("不满足最低使用金额");
                    return;
                }
                Intent intent=new Intent();
                // The cast selects the Parcelable overload of putExtra. The caller reads the
                // coupon under "data" along with RESULT_OK.
                intent.putExtra("data", (Parcelable) couponInfo);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
            else{  //否则打开优惠券所属店铺详情
                // Shop-mode clicks reach neither branch, so tapping a coupon in shop mode does
                // nothing.
                ShopDetailActivity.start(this, mPageIndicator.getAll().get(position).getShop_id());
            }

        }
    }

}
