/*
 * Lists discount goods page by page. Pull-to-refresh, load-more and every return to the screen all
 * call getShopDiscountList, which sends the page number kept by mPageIndicator and feeds the reply
 * back into it before refreshing the adapter. Tapping a row fetches that item's details and opens
 * ShopAddDiscountGoodsActivity with them. The bottom button opens that activity with no goods.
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
import com.dranolix.ui.adapter.shop.ShopDiscountGoodsAdapter;
import com.dranolix.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * @Function: 折扣商品
 */
public class ShopDiscountGoodsListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Holds the loaded items, the page number and the refresh flag. The adapter is built from its
     * getAll list and bound to the list view through it.
     */
    private PageIndicator<UnionGoods> mPageIndicator = new PageIndicator<>();

    @Bind(R.id.title)
    CommonTitleBar mToolbar;
    @Bind(R.id.list_view)
    HomeLoadMoreListView mListView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, ShopDiscountGoodsListActivity.class);
        context.startActivity(intent);
    }

    private ShopDiscountGoodsAdapter mShopDiscountGoodsAdapter;

    @Override
    protected void initUI() {
        mToolbar.setLeftTextClickListener(this);
        mToolbar.setTitleText("折扣商品");
        // Each gesture sets the refresh flag on mPageIndicator before the shared fetch: true for
        // pull refresh, false for load more.
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPageIndicator.setPullRefresh(true);
                getShopDiscountList();
            }
        });
        mListView.setLoadMoreListener(new HomeLoadMoreListView.HomeLoadMoreListener() {
            public void onLoadMore() {
                mPageIndicator.setPullRefresh(false);
                getShopDiscountList();
            }
        });
        mShopDiscountGoodsAdapter = new ShopDiscountGoodsAdapter(this, mPageIndicator.getAll());
        mPageIndicator.bindAdapter(mListView, mShopDiscountGoodsAdapter);
        // Horizontal drags do not start a pull refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        getShopDiscountList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from another screen reloads in pull-refresh mode.
        mPageIndicator.setPullRefresh(true);
        getShopDiscountList();
    }


    private void getShopDiscountList() {

        ApiClient.getUnionApi().getDisGoodsList(ApiClient.toMap(
                new String[][]{{"page", "" + mPageIndicator.getPageNum()}, {"token", "" + getToken()}})
                , new ApiCallback<Page<UnionGoods>>() {
                    public void onApiSuccess(Page<UnionGoods> result) {
                        // The refresh spinner is stopped first, so it ends even when the result is
                        // empty.
                        mPtrFrameLayout.refreshComplete();
                        mPageIndicator.clear();
                        // A null page or a total of 0 shows the empty message and returns before
                        // the adapter is notified.
                        if (result == null || result.getTotal() == 0) {
                            showErrorView("暂无符合的商品");
                            return;
                        }
                        mPageIndicator.add(result.getData());
                        // Ends load-more once the held items reach the server total: a total of 25
                        // with 25 held stops it, while 20 held re-enables load more.
                        if (result.getTotal() == mPageIndicator.getAll().size()) {
                            mListView.hasNoMoreDatas();
                        } else {
                            mListView.loadComplete();
                        }
                        mShopDiscountGoodsAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Opens the add screen with no goods, unlike a row tap, which passes the fetched goods.
     */
    @OnClick({R.id.btn_next})
    public void onViewClick(View view) {
        //开始选择商品
        ShopAddDiscountGoodsActivity.start(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions past the loaded items are ignored, so get cannot throw.
        if (position >= mPageIndicator.getAll().size()) {
            return;
        }
        showProgress();
        UnionGoods good = mPageIndicator.getAll().get(position);
        ApiClient.getUnionApi().getDisGoodsInfo(ApiClient.toMap(new String[][]{
                new String[]{"goods_id", "" + good.getId()},
                new String[]{"token", BaseApp.isLogin() ? getToken() : ""}
        }), new ApiCallback<UnionGoods>() {
            @Override
            public void onApiSuccess(UnionGoods goods) {
                // No new screen is started once this activity is finishing, and a null reply opens
                // nothing.
                if (isFinishing()) return;
                if (goods != null) {
                    ShopAddDiscountGoodsActivity.start(ShopDiscountGoodsListActivity.this, goods);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_shop_union_goods_activity;
    }
}
