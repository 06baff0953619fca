/*
 * Lists union goods in pages, using a PageIndicator for the page number and the loaded items.
 * Pull-to-refresh, load-more, the first load and a restart all call getShopCouponList. Each first
 * sets the indicator's pull-refresh flag, except the first load, which keeps the indicator's
 * starting state. Tapping a row fetches that goods item's details and opens
 * ShopAddUnionGoodsActivity with them. The next button opens the same screen with no goods item.
 */
package com.dranolix.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.goods.UnionGoods;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.adapter.shop.ShopUnionGoodsAdapter;
import com.dranolix.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class ShopUnionGoodsListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.title)
    CommonTitleBar mToolbar;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    @Bind(R.id.list_view)
    HomeLoadMoreListView mListView;

    private ShopUnionGoodsAdapter mShopUnionGoodsAdapter;
    /**
     * The same instance supplies the request's page number, the list the adapter is built from,
     * and the items read by onItemClick.
     */
    private PageIndicator<UnionGoods> mPageIndicator = new PageIndicator<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, ShopUnionGoodsListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        mToolbar.setLeftTextClickListener(this);

        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // The flag is set before the request so the indicator knows this load is a
                // refresh.
                mPageIndicator.setPullRefresh(true);
                getShopCouponList();
            }
        });

        mListView.setLoadMoreListener(new HomeLoadMoreListView.HomeLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more sets the flag to false before requesting, which separates it from a
                // refresh.
                mPageIndicator.setPullRefresh(false);
                getShopCouponList();
            }
        });
        // The adapter is created from the indicator's item list, and bindAdapter then links the
        // indicator, the list view and the adapter.
        mShopUnionGoodsAdapter = new ShopUnionGoodsAdapter(this, mPageIndicator.getAll());
        mPageIndicator.bindAdapter(mListView, mShopUnionGoodsAdapter);
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mListView.setOnItemClickListener(this);

    }

    @Override
    protected void initData() {
        getShopCouponList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen, for example after the add-goods screen, reloads the list as a
        // refresh.
        mPageIndicator.setPullRefresh(true);
        getShopCouponList();
    }

    private void getShopCouponList() {
        // The page number is read from the indicator at send time. The token is always sent, with
        // no logged-in check.
        ApiClient.getUnionApi().getShopGoodsList(
                ApiClient.toMap(new String[][]{
                        {"page", "" + mPageIndicator.getPageNum()},
                        {"token", "" + getToken()},
                }), new ApiCallback<Page<UnionGoods>>() {
                    @Override
                    public void onApiSuccess(Page<UnionGoods> unionGoodsPage) {
                        // The pull header is released before any other step, so it also stops on
                        // an empty result.
                        mPtrFrameLayout.refreshComplete();
                        mPageIndicator.clear();
                        // A null page or a total of 0 shows the empty message and returns before
                        // add, so notifyDataSetChanged is not called.
                        if (unionGoodsPage == null || unionGoodsPage.getTotal() == 0) {
                            showErrorView("暂无符合的商品");
                            return;
                        }
                        mPageIndicator.add(unionGoodsPage.getData());
                        // Example: with total 30, the list is marked as having no more data once
                        // the indicator holds 30 items. With 20 items, loadComplete lets the list
                        // ask for another page.
                        if (unionGoodsPage.getTotal() == mPageIndicator.getAll().size()) {
                            mListView.hasNoMoreDatas();
                        } else {
                            mListView.loadComplete();
                        }
                        mShopUnionGoodsAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_shop_union_goods_activity;
    }

    @OnClick(R.id.btn_next)
    public void onViewClick(View view) {
        // Opens the add screen with no goods argument; onItemClick uses the overload that takes a
        // goods item.
        ShopAddUnionGoodsActivity.start(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Positions at or past the number of loaded items are ignored, so the get(i) below stays
        // in range.
        if (i >= mPageIndicator.getAll().size()) {
            return;
        }
        showProgress();
        // The row's item supplies only the id; the screen opened below gets the freshly fetched
        // object passed to the callback.
        final UnionGoods unionGoods = mPageIndicator.getAll().get(i);
        ApiClient.getUnionApi().getGoodsInfo(
                ApiClient.toMap(new String[][] {
                        {"goods_id", "" + unionGoods.getId()},
                        {"token", BaseApp.isLogin() ? getToken() : ""}
                }), new ApiCallback<UnionGoods>() {
                    @Override
                    public void onApiSuccess(UnionGoods unionGoods) {
                        // If the response arrives while the activity is finishing, no new screen
                        // is started from it.
                        if (isFinishing()) {
                            return;
                        }
                        // A null detail result opens nothing.
                        if (unionGoods != null) {
                            ShopAddUnionGoodsActivity.start(ShopUnionGoodsListActivity.this, unionGoods);
                        }
                    }
                });
    }
}
