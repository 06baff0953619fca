/*
 * Shows a paged list of shops under the 每日好店 toolbar, loaded through RetrofitClient's getShopList
 * with swipe-to-refresh and load-more. initUI sets up the adapter, its load-more listener and a
 * hidden empty view, and initData requests currentPage. onRefresh and onLoadMoreRequested only set
 * currentPage before calling initData. The success handler records loadedPage, replaces or appends
 * the items and marks whether more pages exist.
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
import com.dranolix.bean.HotShopBean;
import com.dranolix.retrofit.BaseObjObserver;
import com.dranolix.retrofit.RetrofitClient;
import com.dranolix.retrofit.RxUtils;
import com.dranolix.ui.adapter.shop.HotShopAdapter;

public class HotShopActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private int mId;
    private View emptyView;
    @Bind(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @Bind(com.luck.picture.lib.R.id.recyclerView)
    RecyclerView recyclerView;
    private HotShopAdapter mAdapter = new HotShopAdapter(R.layout.item_shop_list);
    /**
     * Starts at 1. It is reset to 1 on refresh and set to one past the last loaded page on each
     * load-more before initData runs.
     */
    private int currentPage = 1;
    /**
     * The last page that came back with items; load-more asks for the page after it.
     */
    private int loadedPage = 0;


    @Override
    protected boolean hasToolBar() {
        return true;
    }

    public static void start(Context context, int id) {
        Intent intent = new Intent(context, HotShopActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    @Override
    protected void initUI() {
        setToolbar("每日好店", true);
        mId = getIntent().getIntExtra("id", 0);
        emptyView = View.inflate(this, R.layout.empty_view, null);
        emptyView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        // Keeps load-more from firing when the first page does not fill the screen.
        mAdapter.disableLoadMoreIfNotFullPage();
        mAdapter.setEmptyView(emptyView);
        mRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        RetrofitClient.getInstance().createApi().getShopList(currentPage)
                .compose(RxUtils.io_main())
                .subscribe(new BaseObjObserver<HotShopBean.DataBeanX>(this, mRefresh, mAdapter) {
                    @Override
                    protected void onHandleSuccess(HotShopBean.DataBeanX dataBeanX) {
                        // An empty or missing list ends load-more and shows the empty view,
                        // leaving loadedPage and the items as they were.
                        if (dataBeanX.getData() == null || dataBeanX.getData().size() == 0) {
                            mAdapter.loadMoreEnd();
                            emptyView.setVisibility(View.VISIBLE);
                            return;
                        }
                        loadedPage = currentPage;
                        // Page 1 replaces the items, so a refresh starts over; later pages are
                        // appended.
                        if (currentPage == 1) {
                            mAdapter.setNewData(dataBeanX.getData());
                        } else {
                            mAdapter.addData(dataBeanX.getData());
                        }

                        // A current_page equal to last_page ends load-more; otherwise
                        // loadMoreComplete lets the next scroll ask again.
                        if (dataBeanX.getCurrent_page() == dataBeanX.getLast_page()) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop;
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Built from loadedPage rather than currentPage. With loadedPage 2 the request is for page
        // 3; if that request does not succeed, loadedPage stays 2, so the next load-more asks for
        // page 3 again.
        currentPage = loadedPage + 1;
        initData();
    }
}
