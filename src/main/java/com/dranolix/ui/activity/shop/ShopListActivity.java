/*
 * Shows a paged, refreshable list of shops of one type. start passes a title and a shop type id.
 * The title is shown in the bar and also picks which shop endpoint to call. The page field is
 * shared by refresh (reset to 1) and load-more (incremented), and each request reads it when it is
 * sent. Every response goes through setData, which replaces or appends rows and tells the adapter
 * whether more pages remain.
 */
package com.dranolix.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.shop.ShopInfo;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.global.AppConfig;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.adapter.home.HomeShopAdapter;

public class ShopListActivity extends BaseActivity implements
        View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.title)
    CommonTitleBar mToolbar;
    @Bind(R.id.refresh)
    SwipeRefreshLayout refresh;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Pages are 1-based; page 1 is the only value that replaces the adapter's rows instead of
     * appending to them.
     */
    private int page = 1;
    private HomeShopAdapter adapter;
    private int shop_type_id;
    private String title;

    public static void start(Context context, String title, int shop_type_id) {
        Intent intent = new Intent(context, ShopListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("shop_type_id", shop_type_id);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        mToolbar.setLeftTextClickListener(this);
        shop_type_id = getIntent().getIntExtra("shop_type_id", 0);
        // The title is also compared in getShopList, so it has to match "附近店铺" exactly to get the
        // nearby list.
        title = getIntent().getStringExtra("title");
        mToolbar.setTitleText(title);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(divider(1));
        adapter = new HomeShopAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // If the first page doesn't fill the screen, load-more is turned off so it doesn't fire
        // immediately.
        adapter.disableLoadMoreIfNotFullPage();
        refresh.setOnRefreshListener(this);

    }

    @Override
    protected void initData() {
        getShopList();
    }

    private void getShopList() {
        // An exact match calls getShopList; any other title calls getHomeRecommendShop. Both send
        // the same page, type and stored location parameters.
        if (title.equals("附近店铺")) {
            ApiClient.getShopApi().getShopList(ApiClient.toMap(
                    new String[][]{
                            {"page", "" + page},
                            {"shop_type", "" + shop_type_id},
                            {"lat", "" + AppConfig.LAT},
                            {"lng", "" + AppConfig.LNG},
                    }), new ApiCallback<Page<ShopInfo>>() {
                @Override
                public void onApiSuccess(Page<ShopInfo> shopInfoPage) {
                    setData(shopInfoPage);
                }
            });
        } else {
            ApiClient.getShopApi().getHomeRecommendShop(ApiClient.toMap(
                    new String[][]{
                            {"page", "" + page},
                            {"shop_type", "" + shop_type_id},
                            {"lat", "" + AppConfig.LAT},
                            {"lng", "" + AppConfig.LNG},
                    }), new ApiCallback<Page<ShopInfo>>() {
                @Override
                public void onApiSuccess(Page<ShopInfo> shopInfoPage) {
                    setData(shopInfoPage);
                }
            });

        }

    }

    /**
     * Example: with total 25 and 10 shops per response, pages 1 and 2 leave 10 and 20 rows, so
     * loadMoreComplete runs. Page 3 adds 5 rows, making 25, which equals total, so loadMoreEnd
     * stops further requests.
     */
    private void setData(Page<ShopInfo> shopInfoPage) {
        // The spinner is stopped first so it also ends on an empty result.
        refresh.setRefreshing(false);
        // A null page or a total of 0 shows the empty message and leaves existing rows untouched.
        if (shopInfoPage == null || shopInfoPage.getTotal() == 0) {
            showErrorView("暂无店铺");
            return;
        }
        // On refresh, the old rows are cleared before the new first page is added.
        if (page == 1) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        adapter.addData(shopInfoPage.getData());
        if (shopInfoPage.getTotal() == adapter.getData().size()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onLoadMoreRequested() {
        // The page moves forward before the request, and setData appends its result because page
        // is no longer 1.
        page++;
        getShopList();
    }


    @Override
    public void onRefresh() {
        // Resetting to 1 makes setData clear the list before adding the fresh first page.
        page = 1;
        getShopList();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_list;
    }
}
