/*
 * Lists the user's withdrawal records page by page in a RecyclerView. initData loads the first
 * page, pulling down resets page to 1 and reloads, and scrolling to the end increments page and
 * asks for the next one. All three go through getApplyList. Its success callback stops the refresh
 * spinner and shows an empty message when the first page has no records. Otherwise it replaces or
 * appends rows and tells the adapter whether more pages remain.
 */
package com.dranolix.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.user.WithdrawList;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.adapter.wallet.WithdrawListAdapter;

import java.util.Objects;

/**
 * 提现记录: the user's withdrawal applications, paged, with pull-to-refresh and load-more.
 */
public class WalletWithDrawListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private SwipeRefreshLayout refresh;
    private RecyclerView recyclerView;
    private final WithdrawListAdapter adapter = new WithdrawListAdapter();

    /**
     * The page number sent with the next request, starting at 1. Refresh and load-more share it,
     * so each sets it just before calling getApplyList.
     */
    private int page = 1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WalletWithDrawListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler_view;
    }

    @Override
    protected boolean hasToolBar() {
        return true;
    }

    @Override
    protected void initUI() {
        setToolbar("提现记录", true);
        refresh = findViewById(R.id.refresh);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(Objects.requireNonNull(divider(1)));
        recyclerView.setAdapter(adapter);
        refresh.setOnRefreshListener(this);

        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Keeps the load-more footer from firing while the rows still fit on one screen.
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    protected void initData() {
        getApplyList();
    }

    private void getApplyList() {
        // The request carries the login token and the current page as a string, so page 3 is sent
        // as "3".
        ApiClient.getFinanceApi().getApplyList(ApiClient.toMap(new String[][]{
                {"token", getToken()},
                {"page", page + ""}}), new ApiCallback<Page<WithdrawList>>() {
            @Override
            public void onApiSuccess(Page<WithdrawList> data) {
                refresh.setRefreshing(false);
                // Only an empty first page shows the empty message. An empty later page falls
                // through to loadMoreEnd below.
                if (page == 1 && (data == null || data.getTotal() == 0)) {
                    showErrorView("暂无提现记录");
                    return;
                }
                showContent();
                // page 1 replaces the rows, so a refresh never stacks on old ones
                if (page == 1) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                if (data != null && data.getData() != null) {
                    adapter.addData(data.getData());
                }
                // the list ends once every record the server counts is loaded
                if (data == null || adapter.getData().size() >= data.getTotal()) {
                    // For example, with a total of 25: after 20 rows, 20 < 25, so loadMoreComplete
                    // allows another page; once the next page adds 5, 25 >= 25 ends loading. A
                    // null answer on a later page also ends it.
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        getApplyList();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        getApplyList();
    }
}
