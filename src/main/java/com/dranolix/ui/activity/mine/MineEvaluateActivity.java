/*
 * Shows the user's own evaluations as a paged list with pull-to-refresh and load-more. initData
 * loads the current page. Refresh resets the page to 1 and load-more moves to the next page, and
 * both go through getCommentList. The callback stops the refresh spinner and shows an error view
 * when there are no results. Page 1 replaces the list and later pages append to it. When the list
 * size reaches the server total, load-more is ended.
 */
package com.dranolix.ui.activity.mine;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.evaluate.EvaluateItem;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.adapter.EvaluateAdapter;
import com.luck.picture.lib.R;

import java.util.Objects;

public class MineEvaluateActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @Bind(com.dranolix.R.id.refresh)
    SwipeRefreshLayout refresh;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private EvaluateAdapter adapter = new EvaluateAdapter();

    /**
     * Number of the last requested page, starting at 1. Refresh resets it and load-more advances
     * it before each request.
     */
    private int page = 1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MineEvaluateActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return com.dranolix.R.layout.layout_recycler_view;
    }

    @Override
    protected boolean hasToolBar() {
        return true;
    }

    @Override
    protected void initUI() {
        setToolbar("我的评价", true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(Objects.requireNonNull(divider(1)));
        recyclerView.setAdapter(adapter);
        refresh.setOnRefreshListener(this);

        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Turns load-more off when the first page does not fill the screen, so a short list never
        // triggers a load-more request.
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    protected void initData() {
        getCommentList();
    }

    private void getCommentList() {
        ApiClient.getEvaluateApi().getCommentByUser(getToken(), page, new ApiCallback<Page<EvaluateItem>>() {
            @Override
            public void onApiSuccess(Page<EvaluateItem> data) {
                refresh.setRefreshing(false);
                // A null page or a total of 0 shows the empty message on any page. No items are
                // added in that case.
                if (data == null || data.getTotal() == 0) {
                    showErrorView("暂无评价");
                    return;
                }
                // The first page clears old items so that a refresh replaces the list rather than
                // adding duplicates to it.
                if (page == 1) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                adapter.addData(data.getData());
                // Compares the item count to the server total. For example, with a total of 25 and
                // 10 items per page, the sizes go 10, 20, then 25, and only after the third page
                // is load-more ended.
                if (data.getTotal() == adapter.getData().size()) {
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
        getCommentList();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is raised before the request, so a later refresh must reset it to 1.
        page++;
        getCommentList();
    }
}
