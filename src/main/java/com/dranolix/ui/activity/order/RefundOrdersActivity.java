/*
 * Shows a paged list of refund orders for a shopper or for a shop, depending on which status enum
 * started the screen. initUI picks the mode from the "order_status" extra, hooks pull-to-refresh
 * and load-more to getOrderList, and binds the adapter to the page indicator's list. getOrderList
 * chooses an endpoint and an is_shop flag from the mode. Every request reports to the shared
 * mCallback, which updates the list, the load-more state and the empty view. The list is fetched
 * on first load, on refresh, on load-more and each time the screen restarts.
 */
package com.dranolix.ui.activity.order;

import android.content.Context;
import android.content.Intent;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.order.Order;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.dranolix.enumerate.OrderStatus;
import com.dranolix.enumerate.ShopOrderStatus;
import com.dranolix.enumerate.Type;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.adapter.order.ReturnOrderAdapter;
import com.dranolix.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;

public class RefundOrdersActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.list_view)
    HomeLoadMoreListView mListView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    private ReturnOrderAdapter mMyOrderAdapter;

    private PageIndicator<Order> mPageIndicator = new PageIndicator<>();
    private ShopOrderStatus mShopOrderStatus;
    private OrderStatus mOrderStatus;

    /**
     * Both overloads store their enum under the same key, so initUI tells the modes apart by the
     * runtime type of the extra.
     */
    public static void start(Context context, OrderStatus orderStatus) {
        Intent intent = new Intent(context, RefundOrdersActivity.class);
        intent.putExtra("order_status", orderStatus);
        context.startActivity(intent);
    }

    public static void start(Context context, ShopOrderStatus orderStatus) {
        Intent intent = new Intent(context, RefundOrdersActivity.class);
        intent.putExtra("order_status", orderStatus);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_pull_to_refresh_activity_divider_8;
    }

    @Override
    protected void initUI() {
        Serializable status_type = getIntent().getSerializableExtra("order_status");
        if (status_type instanceof ShopOrderStatus) {
            mShopOrderStatus = (ShopOrderStatus) status_type;
        } else if (status_type instanceof OrderStatus) {
            mOrderStatus = (OrderStatus) status_type;
        }
        mToolbar.setLeftTextClickListener(this);
        // In shop mode mOrderStatus is null, so the title comes from the shop status's name.
        mToolbar.setTitleText(mOrderStatus == null ? mShopOrderStatus.getName() : mOrderStatus.getName());
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh marks the indicator as a refresh before fetching, and load-more
                // clears that mark. How the flag affects paging is up to PageIndicator.
                mPageIndicator.setPullRefresh(true);
                getOrderList();
            }
        });
        mListView.setLoadMoreListener(new HomeLoadMoreListView.HomeLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPageIndicator.setPullRefresh(false);
                getOrderList();
            }
        });
        // The adapter shares the list returned by getAll, and its third argument is true in shop
        // mode.
        mMyOrderAdapter = new ReturnOrderAdapter(this, mPageIndicator.getAll(), mOrderStatus == null);
        mPageIndicator.bindAdapter(mListView, mMyOrderAdapter);
    }

    @Override
    protected void initData() {
        getOrderList();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return from the stopped state reloads the list the same way a pull refresh does.
        mPageIndicator.setPullRefresh(true);
        getOrderList();
    }

    private void getOrderList() {
        // There are four branches. A shop with ALLREFUND uses getOrderList with a fixed status and
        // is_shop YES, and any other shop status uses getReundingOrder with is_shop YES. A shopper
        // with REFUNDING uses getReundingOrder with is_shop NO, and any other shopper status uses
        // getOrderList with its own status value and is_shop NO.
        if (mOrderStatus == null) {
            if (mShopOrderStatus == ShopOrderStatus.ALLREFUND) {
                ApiClient.getOrderApi().getOrderList(
                        ApiClient.toMap(
                                new String[][]{
                                        {"page", "" + mPageIndicator.getPageNum()},
                                        {"token", getToken()},
                                        {"status", "" + 6},
                                        {"is_shop", "" + Type.YES.getValue()}
                                }
                        ), mCallback
                );
            } else {
                ApiClient.getOrderApi().getReundingOrder(
                        ApiClient.toMap(
                                new String[][]{
                                        {"page", "" + mPageIndicator.getPageNum()},
                                        {"token", getToken()},
                                        {"is_shop", "" + Type.YES.getValue()}
                                }
                        ), mCallback
                );
            }

        } else {
            if (mOrderStatus == OrderStatus.REFUNDING) {
                ApiClient.getOrderApi().getReundingOrder(
                        ApiClient.toMap(
                                new String[][]{
                                        {"page", "" + mPageIndicator.getPageNum()},
                                        {"token", getToken()},
                                        {"is_shop", "" + Type.NO.getValue()}
                                }
                        ), mCallback
                );
            } else {
                ApiClient.getOrderApi().getOrderList(
                        ApiClient.toMap(
                                new String[][]{
                                        {"page", "" + mPageIndicator.getPageNum()},
                                        {"token", getToken()},
                                        {"status", mOrderStatus.getValue()},
                                        {"is_shop", "" + Type.NO.getValue()}
                                }
                        ), mCallback
                );
            }

        }
    }

    /**
     * One callback serves all four requests, so each one updates the list the same way.
     */
    private ApiCallback<Page<Order>> mCallback = new ApiCallback<Page<Order>>() {
        @Override
        public void onApiSuccess(Page<Order> result) {
            // refreshComplete runs first so the pull header closes whatever the result is.
            mPtrFrameLayout.refreshComplete();

            mPageIndicator.clear();
            // A null page or a total of 0 shows the empty view without adding anything to the
            // list.
            if (result != null && result.getTotal() != 0) {
                mPageIndicator.add(result.getData());

                // When the held count equals the server total, the list stops offering more. For
                // example, total 25 with 25 held calls hasNoMoreDatas, while total 25 with 10 held
                // calls loadComplete so load-more stays active.
                if (result.getTotal() == mPageIndicator.getAll().size()) {
                    mListView.hasNoMoreDatas();
                } else {
                    mListView.loadComplete();
                }
                notifyAdapterDataChanged();

            } else {
                showErrorView("暂无订单");
            }
        }
    };

    private void notifyAdapterDataChanged() {
        mMyOrderAdapter.notifyDataSetChanged();
    }

}
