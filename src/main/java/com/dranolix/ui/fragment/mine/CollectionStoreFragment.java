/*
 * Lists the user's favourited shops vertically with dividers, pull-to-refresh and paged load-more.
 * The flow matches the goods list: onRefresh sets page to 1, onLoadMoreRequested increments it,
 * and getCollectShop fetches that page. The callback reads page to choose between replacing and
 * appending, then ends load-more when the adapter's count equals the reported total.
 */
package com.dranolix.ui.fragment.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranolix.base.BaseKtFragment;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.shop.ShopInfo;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.adapter.home.HomeShopAdapter;
import com.luck.picture.lib.R;

import java.util.Objects;

public class CollectionStoreFragment extends BaseKtFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    @Bind(com.dranolix.R.id.refresh)
    SwipeRefreshLayout refresh;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;


    private HomeShopAdapter adapter = new HomeShopAdapter();
    private int page = 1;

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // divider comes from the base fragment, and requireNonNull throws during setup if it
        // returns null.
        recyclerView.addItemDecoration(Objects.requireNonNull(divider(1)));
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        refresh.setOnRefreshListener(this);
        adapter.disableLoadMoreIfNotFullPage();
        getCollectShop();
    }

    private void getCollectShop() {
        ApiClient.getShopApi().getCollcetList(getToken(), page, new ApiCallback<Page<ShopInfo>>() {
            @Override
            public void onApiSuccess(Page<ShopInfo> data) {
                refresh.setRefreshing(false);
                if (page == 1) {
                    // On page 1 setNewData swaps in the response list whole, which drops shops
                    // shown before a refresh.
                    adapter.setNewData(data.getData());
                } else {
                    adapter.addData(data.getData());
                }
                // For example, a total of 12 with 10 held calls loadMoreComplete; after the next
                // page brings 2, the count is 12 and loadMoreEnd is called.
                if (data.getTotal() == adapter.getData().size()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return com.dranolix.R.layout.personal_collection_fragment;
    }

    @Override
    public void onRefresh() {
        page = 1;
        getCollectShop();
    }

    @Override
    public void onLoadMoreRequested() {
        // The incremented page stays set even if the request fails, so the next load-more asks for
        // the page after it.
        page++;
        getCollectShop();
    }
}
