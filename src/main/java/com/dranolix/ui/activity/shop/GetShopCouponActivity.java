/*
 * Lists the coupons of one shop in a pull-to-refresh, load-more list and lets a logged-in user
 * claim one by tapping it. start passes shop_id and is_select as extras; initUI reads them and
 * wires refresh and load-more to getShopCouponList, and initData makes the first request. A tap
 * first checks the position and the login, then calls addUserCoupon. On success, showResult shows
 * a dialog naming the coupon, which closes itself after three seconds.
 */
package com.dranolix.ui.activity.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.coupon.CouponInfo;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.dranolix.global.BaseApp;
import com.dranolix.global.ParamKey;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.LoginActivity;
import com.dranolix.ui.adapter.shop.GetShopCouponListAdapter;
import com.dranolix.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 店铺优惠券界面
 */
public class GetShopCouponActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.title)
    CommonTitleBar mToolbar;
    @Bind(R.id.list_view)
    HomeLoadMoreListView mListView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;


    /**
     * Adapter over the PageIndicator's getAll list; getShopCouponList calls notifyDataSetChanged
     * on it after each successful page.
     */
    private GetShopCouponListAdapter mGetShopCouponActivity;
    private PageIndicator<CouponInfo> mPageIndicator = new PageIndicator<>();

    /**
     * Sent as shop_id with every list request; it is 0 when the extra was not supplied.
     */
    private int mShopId;
    private boolean mIsSelect;

    /**
     * Launches with request code REQUEST_GET_SHOP_COUPON, so the caller's onActivityResult must
     * check that code. An unset shop_id reads back as 0.
     */
    public static void start(Activity context, int shopId, boolean isSelect) {
        Intent intent = new Intent(context, GetShopCouponActivity.class);
        intent.putExtra("shop_id", shopId);
        intent.putExtra("is_select", isSelect);
        context.startActivityForResult(intent, ParamKey.REQUEST_GET_SHOP_COUPON);
    }


    @Override
    protected void initUI() {
        mShopId = getIntent().getIntExtra("shop_id", 0);
        mIsSelect = getIntent().getBooleanExtra("is_select", false);

        mToolbar.setLeftTextClickListener(this);
        mToolbar.setRefreshText("");
        mToolbar.setTitleText("领取优惠券");

        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // This flag is the only difference between the two triggers, since
                // getShopCouponList itself reads just the page number.
                mPageIndicator.setPullRefresh(true);
                getShopCouponList();
            }
        });

        mListView.setLoadMoreListener(new HomeLoadMoreListView.HomeLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPageIndicator.setPullRefresh(false);
                getShopCouponList();
            }
        });
        mGetShopCouponActivity = new GetShopCouponListAdapter(this, mPageIndicator.getAll());
        mPageIndicator.bindAdapter(mListView, mGetShopCouponActivity);

        mListView.setOnItemClickListener(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.coupon_list_activity;
    }

    @Override
    protected void initData() {
        getShopCouponList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on positions past the loaded coupons are ignored: with 5 coupons, position 5 or
        // higher returns here.
        if (position >= mPageIndicator.getAll().size()) {
            return;
        }
        // Without a login no claim request is sent, and the user is taken to LoginActivity
        // instead.
        if (!BaseApp.isLogin()) {
            LoginActivity.start(this);
            return;
        }
        // Final so the success callback can pass it to showResult. The request sends the user's
        // token and the coupon's id.
        final CouponInfo couponInfo = mPageIndicator.getAll().get(position);
        ApiClient.getCouponApi().addUserCoupon(ApiClient.toMap(new String[][]{{"token", getToken()}, {"coupon_id", couponInfo.getId() + ""}}), new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void aVoid) {
                showResult(couponInfo);
            }
        });
    }


    private void showResult(CouponInfo info) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.user_get_coupon_dialog);
        TextView tvSubTitle = dialog.findViewById(R.id.tv_sub_title);
        tvSubTitle.setText("获取" + info.getName() + "优惠券，");
        TextView tvMoney = dialog.findViewById(R.id.tv_money);
        tvMoney.setText("￥" + info.getMoney());
        // Not cancelable, so back or an outside tap does not close it; in this code only the
        // delayed runnable below dismisses it.
        dialog.setCancelable(false);
        dialog.getWindow().setWindowAnimations(R.style.in_out);
        dialog.show();

        //使用handle机制延迟消失dialog
        Handler handler = new Handler();
        // Posted through a Handler created on this thread, the runnable runs 3000 ms later and
        // dismisses the dialog only if it is still showing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, 3000);
    }


    private void getShopCouponList() {
        ApiClient.getCouponApi().getShopCoupon(ApiClient.toMap(new String[][]{{"page", mPageIndicator.getPageNum() + ""}, {"shop_id", mShopId + ""}}), new ApiCallback<Page<CouponInfo>>() {
            @Override
            public void onApiSuccess(Page<CouponInfo> page) {
                mPtrFrameLayout.refreshComplete();
                mPageIndicator.clear();
                // A null page or a total of 0 shows the error view and skips the list update.
                if (page == null || page.getTotal() == 0) {
                    showErrorView("暂无优惠券");
                    return;
                }
                mPageIndicator.add(page.getData());
                // The end is found by count, not by page number. A total of 25 with 25 coupons
                // held calls hasNoMoreDatas; with 20 held it calls loadComplete, so scrolling can
                // load more.
                if (page.getTotal() == mPageIndicator.getAll().size()) {
                    mListView.hasNoMoreDatas();
                } else {
                    mListView.loadComplete();
                }
                mGetShopCouponActivity.notifyDataSetChanged();
            }
        });
    }

}
