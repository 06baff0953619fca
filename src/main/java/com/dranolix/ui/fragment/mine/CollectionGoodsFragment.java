/*
 * Shows the user's favourited goods in a two-column grid with pull-to-refresh and paged load-more.
 * initView sets up the list and sends the first request. onRefresh resets page to 1 and
 * onLoadMoreRequested advances it, and both then call getCollectGoods. The callback reads the
 * shared page field when the response arrives. Page 1 clears the list before adding, later pages
 * are appended, and load-more stops once the adapter holds as many items as the server's total.
 */
package com.dranolix.ui.fragment.mine;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranolix.base.BaseKtFragment;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.goods.SimpleGoodsInfo;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.adapter.home.GoodsAdapter;
import com.dranolix.util.ScreenUtil;
import com.luck.picture.lib.R;

public class CollectionGoodsFragment extends BaseKtFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @Bind(com.dranolix.R.id.refresh)
    SwipeRefreshLayout refresh;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;


    private GoodsAdapter adapter = new GoodsAdapter();
    /**
     * Page numbers start at 1 and are sent with each request. The callback reads this field again,
     * so a change before the response arrives alters whether the list is cleared.
     */
    private int page = 1;

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        // The 10dp left padding plus the 10dp right offset from the decoration gives both columns
        // a 10dp gap on each side.
        recyclerView.setPadding(ScreenUtil.dp2px(10),0,0,0);
        setDecoration();
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        refresh.setOnRefreshListener(this);
        adapter.disableLoadMoreIfNotFullPage();
        getCollectGoods();
    }

    /**
     * 获取收藏的商品列表
     */
    private void getCollectGoods() {
        ApiClient.getGoodsApi().getCollcetList(getToken(), page, new ApiCallback<Page<SimpleGoodsInfo>>() {
            @Override
            public void onApiSuccess(Page<SimpleGoodsInfo> data) {
                refresh.setRefreshing(false);
                // Page 1 means a first load or a pull-to-refresh, so the items held so far are
                // dropped first.
                if (page == 1) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                adapter.addData(data.getData());
                // For example, with a total of 25 and pages of 10, 10 and 5, the size reaches 25
                // after the third page and loadMoreEnd stops further requests. Until then,
                // loadMoreComplete lets the next page be asked for.
                if (data.getTotal() == adapter.getData().size()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    private void setDecoration() {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every cell gets 10dp on the right and top and 5dp at the bottom.
                outRect.right = ScreenUtil.dp2px(10);
                outRect.top = ScreenUtil.dp2px(10);
                outRect.bottom=ScreenUtil.dp2px(5);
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
        getCollectGoods();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, so the callback appends that next page.
        page++;
        getCollectGoods();
    }
}
