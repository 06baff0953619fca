/*
 * Lists shop statements page by page. The page field is the shared cursor: onRefresh resets it to
 * 1, onLoadMoreRequested increments it, and both then call getData for that page. On success,
 * getData stops the refresh spinner and empties the adapter when page is 1. It shows an empty
 * message when nothing came back, and otherwise appends the page. It ends load-more once the
 * current page equals the last page.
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
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.shop.ShopStatement;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.adapter.ShopBillListAdapter;
import com.luck.picture.lib.R;

import java.util.Objects;

/**
 * Handles both swipe-to-refresh and adapter load-more through onRefresh and onLoadMoreRequested,
 * which share the page counter.
 */
public class ShopBillListActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * R here is the imported com.luck.picture.lib.R, which is why other resources in this class
     * use com.dranolix.R in full.
     */
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(com.dranolix.R.id.refresh)
    SwipeRefreshLayout refresh;
    private int page = 1;
    /**
     * Created with the activity and reused across refreshes. Refresh clears its data instead of
     * replacing it.
     */
    private ShopBillListAdapter adapter = new ShopBillListAdapter();


    public static void start(Context context) {
        context.startActivity(new Intent(context, ShopBillListActivity.class));
    }

    @Override
    protected void initUI() {
        setToolbar("对账单列表", true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // requireNonNull makes a null divider fail at once instead of being passed to the
        // RecyclerView.
        recyclerView.addItemDecoration(Objects.requireNonNull(divider(1)));
        recyclerView.setAdapter(adapter);
        refresh.setOnRefreshListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // The first page is fetched from initUI, with page still at 1.
        getData();
    }

    private void getData() {
        ApiClient.getShopApi().getShopStatementList(ApiClient.toMap(new String[][]{{"token", getToken()}, {"page", page + ""}}), new ApiCallback<Page<ShopStatement>>() {
            @Override
            public void onApiSuccess(Page<ShopStatement> shopStatementPage) {
                refresh.setRefreshing(false);
                // Only a first-page result replaces the list. Later pages are appended to what is
                // already shown.
                if (page == 1) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                // A null page or a total of 0 shows the empty message and returns before any
                // load-more state is set.
                if (shopStatementPage == null || shopStatementPage.getTotal() == 0) {
                    showErrorView("暂无对账单");
                    return;
                }
                adapter.addData(shopStatementPage.getData());
                // Example: current_page 3 with last_page 3 ends load-more. current_page 2 with
                // last_page 3 allows another request.
                if (shopStatementPage.getCurrent_page() == shopStatementPage.getLast_page()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                adapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return com.dranolix.R.layout.activity_shop_bill_list;
    }

    @Override
    protected boolean hasToolBar() {
        return true;
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next success clear the old rows first.
        page = 1;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is advanced before the request, so getData asks for the next page.
        page++;
        getData();
    }
}
