/*
 * Shows the shop categories returned by getShopType in a three-column grid with swipe-to-refresh.
 * initUI sets up the grid and the listener and makes the first request. Each later pull calls
 * getShopType again, and a successful reply stops the spinner and replaces the adapter's items.
 */
package com.dranolix.ui.activity.shop;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.dranolix.base.BaseActivity;
import com.dranolix.bean.shop.ShopTypeBean;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.adapter.home.HomeShopClassifyAdapter;
import com.luck.picture.lib.R;

import java.util.List;

public class HomeShopClassifyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private HomeShopClassifyAdapter adapter = new HomeShopClassifyAdapter();

    @Bind(com.dranolix.R.id.refresh)
    SwipeRefreshLayout refresh;
    /**
     * R here is com.luck.picture.lib.R from the imports, so this id belongs to that library; the
     * app's own ids are written as com.dranolix.R.
     */
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected boolean hasToolBar() {
        return true;
    }

    @Override
    protected void initUI() {
        setToolbar("全部分类", true);
        recyclerView.setBackgroundColor(ContextCompat.getColor(this, com.dranolix.R.color.white));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        refresh.setOnRefreshListener(this);
        getShopType();
    }

    private void getShopType() {
        ApiClient.getShopApi().getShopType(new ApiCallback<List<ShopTypeBean.DataBean>>() {
            @Override
            public void onApiSuccess(List<ShopTypeBean.DataBean> dataBeans) {
                refresh.setRefreshing(false);
                // A null reply keeps the current items; the spinner was already stopped above.
                if (dataBeans == null)
                    return;
                // Clearing and notifying before addData removes the old categories, so a refresh
                // does not append duplicates.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                adapter.addData(dataBeans);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return com.dranolix.R.layout.layout_recycler_view;
    }

    /**
     * The refresh spinner is stopped when the request succeeds.
     */
    @Override
    public void onRefresh() {
        getShopType();
    }
}
