/*
 * A paged list of new goods for one date, with pull-to-refresh and load-more. The view is inflated
 * and bound in onCreateView, and the widgets are wired in onActivityCreated. The first request
 * fires from onLazyInitView. getNewGoods is the single loader used by the first load, refresh and
 * load-more. mPage is the state they share: null means "start from page 1 and replace the list",
 * and a stored page means "fetch the next page and append". Each response either updates mPage and
 * the adapter's load-more state, or marks load-more as failed.
 */
package com.dranolix.ui.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranolix.R;
import com.dranolix.base.BaseFragment;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.goods.SimpleGoodsInfo;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.goods.GoodsDetailActivity;
import com.dranolix.util.BaseUtils;

import java.util.Map;

import retrofit.RetrofitError;

/**
 * 新品列表Fragment
 */
public class NewGoodsFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private View mView;
    private View mEmptyView;
    /**
     * Date filter taken from the arguments and sent unchanged with every request.
     */
    private String mDate;
    /**
     * Last page received from the server; null until the first success and after a
     * pull-to-refresh.
     */
    private Page mPage;
    /**
     * Each row shows image, goods name, shop name, price and unit from one SimpleGoodsInfo.
     */
    private BaseQuickAdapter<SimpleGoodsInfo, BaseViewHolder> mNewGoodsAdapter = new BaseQuickAdapter<SimpleGoodsInfo, BaseViewHolder>(R.layout.group_activity_common_item_layout_no_add) {
        @Override
        protected void convert(BaseViewHolder helper, SimpleGoodsInfo item) {
            ImageView imageView = helper.getView(R.id.item_img);
            TextView nameText = helper.getView(R.id.item_name);
            TextView storeNameText = helper.getView(R.id.item_store_name);
            TextView priceText = helper.getView(R.id.item_price_integer);
            TextView unitText = helper.getView(R.id.item_unit);

            BaseUtils.glide(item.getGoods_img(), imageView);
            nameText.setText(item.getGoods_name());
            storeNameText.setText(item.getShop_name());
            priceText.setText(item.getPrice());
            unitText.setText(item.getUnit());
        }
    };

    /**
     * The date travels through the arguments Bundle, so it is read back in onCreateView rather
     * than kept in a constructor field.
     */
    public static NewGoodsFragment newInstance(String date) {
        Bundle args = new Bundle();
        args.putString("date", date);
        NewGoodsFragment fragment = new NewGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.new_goods_fragment, null, false);
        ButterKnife.bind(this, mView);
        // getArguments() is non-null only for instances built by newInstance.
        mDate = getArguments().getString("date");

        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initUI();
    }

    private void initUI() {
        initEmptyView();
        // 下拉刷新
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing mPage makes the next response request page 1 and replace the list
                // instead of appending to it.
                mPage = null;
                getNewGoods();
            }
        });
        // 列表
        mRecyclerView.setAdapter(mNewGoodsAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Load-more reaches this fragment through onLoadMoreRequested. It is suppressed while the
        // first page does not fill the screen.
        mNewGoodsAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mNewGoodsAdapter.disableLoadMoreIfNotFullPage();
        // mEmptyView is inflated by initEmptyView first, so it is non-null here.
        mNewGoodsAdapter.setEmptyView(mEmptyView);
        mNewGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data list, which holds the goods rows.
                GoodsDetailActivity.start(mContext, mNewGoodsAdapter.getItem(position).getId());
            }
        });
    }

    private void initEmptyView() {
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.loading_error, null);
        TextView tv = (TextView) mEmptyView.findViewById(R.id.loading_error_msg_text);
        tv.setText("暂无符合的商品");
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is derived from mPage inside getNewGoods, so load-more needs no
        // arguments.
        getNewGoods();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // The first fetch is deferred to this lazy-init callback instead of running in
        // onCreateView.
        super.onLazyInitView(savedInstanceState);

        // 获取数据
        getNewGoods();
    }

    private void getNewGoods() {
        // The page parameter follows mPage. With null it sends "1", and with a stored current_page
        // of 2 it sends "3".
        Map<String, String> params = ApiClient.toMap(new String[][]{
                new String[]{"page", mPage == null ? "1" : (mPage.getCurrent_page() + 1) + ""},
                new String[]{"shop_id", ""},
                new String[]{"date", mDate},
                new String[]{"city_id", BaseApp.getCityId()}
        });
        ApiClient.getGoodsApi().getNewGoodsList(params, new ApiCallback<Page<SimpleGoodsInfo>>() {
            @Override
            public void onApiSuccess(Page<SimpleGoodsInfo> data) {
                mSwipeRefreshLayout.setRefreshing(false);

                // On an empty or missing response, mPage and the adapter are left as they were,
                // and only the empty view is shown.
                if (data == null || data.getTotal() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    return;
                }

                // A null mPage marks a first load or a refresh, so the list is replaced; otherwise
                // the page is appended.
                if (mPage == null) {
                    mNewGoodsAdapter.setNewData(data.getData());
                } else {
                    mNewGoodsAdapter.addData(data.getData());
                }

                mPage = data;
                // Reaching last_page tells the adapter no more pages exist. Otherwise it stops the
                // spinner and allows the next load-more.
                if (data.getCurrent_page() == data.getLast_page()) {
                    mNewGoodsAdapter.loadMoreEnd();
                } else {
                    mNewGoodsAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onApiError(Result result) {
                // mPage is not advanced on failure, so a retry requests the same page again.
                super.onApiError(result);
                mSwipeRefreshLayout.setRefreshing(false);
                mNewGoodsAdapter.loadMoreFail();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                mSwipeRefreshLayout.setRefreshing(false);
                mNewGoodsAdapter.loadMoreFail();
            }
        });
    }

}
