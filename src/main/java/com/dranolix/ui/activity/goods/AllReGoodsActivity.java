/*
 * Shows recommended goods in a two-column grid with pull-to-refresh and load-more paging. page
 * holds the page to request: onRefresh resets it to 1 and onLoadMoreRequested increments it, then
 * both call getData. A response for page 1 clears the adapter before adding rows. The page fields
 * in each response decide whether load-more stays open.
 */
package com.dranolix.ui.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.goods.SimpleGoodsInfo;
import com.dranolix.retrofit.BaseObjObserver;
import com.dranolix.retrofit.RetrofitClient;
import com.dranolix.retrofit.RxUtils;
import com.dranolix.ui.adapter.home.GoodsAdapter;
import com.dranolix.util.ScreenUtil;
import com.luck.picture.lib.R;

public class AllReGoodsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * R in this file is the picture library's class, so the app's own IDs and layout use the full
     * com.dranolix.R name.
     */
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(com.dranolix.R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * Created with the activity, so initUI can attach it before any data arrives.
     */
    private GoodsAdapter adapter = new GoodsAdapter();

    private int page = 1;
    /**
     * Sent with every page request; it is 0 when the intent lacks is_hc_shop.
     */
    private int is_hc_shop;

    public static void start(Context context, int isHcShop){
        Intent intent = new Intent(context, AllReGoodsActivity.class);
        intent.putExtra("is_hc_shop",isHcShop);
        context.startActivity(intent);
    }

    @Override
    protected boolean hasToolBar() {
        return true;
    }

    @Override
    protected void initUI() {
        is_hc_shop = getIntent().getIntExtra("is_hc_shop",0);
        setToolbar("推荐商品", true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        setDecoration();
        recyclerView.setAdapter(adapter);
        getData();
        refresh.setOnRefreshListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
    }

    /**
     * Every item gets 10dp on the left and top; even layout positions also get 10dp on the right.
     * Example: in the first row, position 0 gets 10dp on both sides and position 1 gets 10dp on
     * the left only.
     */
    private void setDecoration() {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = ScreenUtil.dp2px(10);
                outRect.top = ScreenUtil.dp2px(10);

                if (parent.getChildLayoutPosition(view) % 2 == 0) {
                    outRect.right = ScreenUtil.dp2px(10);
                }
            }
        });
    }
    private void getData() {
        RetrofitClient.getInstance().createApi().getHotGoodsList(page,is_hc_shop)
                .compose(RxUtils.io_main())
                .subscribe(new BaseObjObserver<Page<SimpleGoodsInfo>>(this, refresh) {
                    @Override
                    protected void onHandleSuccess(Page<SimpleGoodsInfo> pageObjBeanV2) {
                        refresh.setRefreshing(false);
                        // Clearing only on page 1 makes a refresh replace the list, while later
                        // pages append.
                        if (page == 1){
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        }

                        // Example: current_page 3 with last_page 3 ends load-more. current_page 2
                        // of 3 only completes this load, so another can start.
                        if (pageObjBeanV2.getCurrent_page() >= pageObjBeanV2.getLast_page()) {
                            adapter.loadMoreEnd();
                        }else {
                            adapter.loadMoreComplete();
                        }
                        adapter.addData(pageObjBeanV2.getData());
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return com.dranolix.R.layout.activity_all_re_goods;
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request, so this call fetches the following page.
        page++;
        getData();
    }
}
