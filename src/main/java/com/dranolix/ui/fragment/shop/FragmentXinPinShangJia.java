/*
 * Shows a paged list of one shop's newly listed goods for today's date and loads further pages on
 * demand. Each call to requestData builds its parameters from mPage, the last page the server
 * returned. A swipe refresh sets mPage to null, so the next response replaces the list instead of
 * being appended to it. The adapter's load-more callback fetches the page after mPage, and the
 * page counts in each response decide whether load-more stays enabled.
 */
package com.dranolix.ui.fragment.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranolix.R;
import com.dranolix.base.BaseFragment;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.goods.SimpleGoodsInfo;
import com.dranolix.customctrls.recyclerview.EndlessRecyclerOnScrollListener;
import com.dranolix.customctrls.view.LoadingFooter;
import com.dranolix.customctrls.view.SampleDevideHeader;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.home.HomeAdapter;
import com.dranolix.util.RecyclerViewStateUtils;
import com.dranolix.util.TimeUtil;

import java.util.Map;

public class FragmentXinPinShangJia extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView mRecyclerView = null;
    private HomeAdapter mDataAdapter = null;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * Last page returned by the server. Null means the next request asks for page 1, and the
     * adapter is cleared when that response arrives.
     */
    private Page<SimpleGoodsInfo> mPage;
    /**
     * When true, city_id is sent as an empty string instead of the app's current city.
     */
    private boolean mIsMyShop;
    private int mShopID;

    /**
     * Passed to the footer-state helper in mOnScrollListener.
     */
    private static final int REQUEST_COUNT = 15;

    /**
     * Stores the arguments that onCreateView reads back, so the fragment must be created here for
     * getArguments() to be non-null.
     */
    public static FragmentXinPinShangJia newInstance(int shopId , boolean is_my) {
        Bundle args = new Bundle();
        args.putInt("shop_id", shopId);
        args.putBoolean("is_my", is_my);
        FragmentXinPinShangJia fragment = new FragmentXinPinShangJia();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The adapter is created once per fragment instance and reattached in inflateAndSetupView, so
     * loaded items stay in it across view recreation.
     */
    public FragmentXinPinShangJia() {
        mDataAdapter = new HomeAdapter(R.layout.item_goods);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        mShopID = getArguments().getInt("shop_id");
        mIsMyShop = getArguments().getBoolean("is_my", false);
        return inflateAndSetupView(inflater, container, savedInstanceState, R.layout.fragmentxinpinshangjia);
    }


    private View inflateAndSetupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, @LayoutRes int layoutRes) {
        View root = inflater.inflate(layoutRes, container, false);
        mRecyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        mRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.refresh);
        mRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mDataAdapter);
        mDataAdapter.setEnableLoadMore(true);
        mDataAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mDataAdapter.addHeaderView(new SampleDevideHeader(getActivity()));
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestData();
    }

    /**
     * Page number is "1" when mPage is null, otherwise current page + 1. For example, current_page
     * 2 gives "3".
     */
    private void requestData() {
        Map<String, String> params = ApiClient.toMap(
                new String[][]{{"date", TimeUtil.transformLongTimeFormat(System.currentTimeMillis(), "yyyy-MM-dd")},
                        {"shop_id", mShopID + ""},
                        {"page", mPage == null ? "1" : (mPage.getCurrent_page() + 1) + ""},
                        {"city_id", mIsMyShop ? "" : BaseApp.getCityId()}});
        ApiClient.getGoodsApi().getNewGoodsList(params, new ApiCallback<Page<SimpleGoodsInfo>>() {
            @Override
            public void onApiSuccess(Page<SimpleGoodsInfo> data) {
                mRefreshLayout.setRefreshing(false);
                // Clearing happens when the response arrives, not at swipe time, so the old list
                // stays visible until fresh data replaces it.
                if (mPage == null) {
                    mDataAdapter.getData().clear();
                    mDataAdapter.notifyDataSetChanged();
                }
                mPage = data;
                // A null response leaves the list empty after a reset, and the load-more state is
                // left untouched.
                if (mPage == null) {
                    return;
                }
                // For example, page 3 of 3 calls loadMoreEnd, which stops further load-more
                // callbacks. Page 2 of 3 only ends the current loading state.
                if (mPage.getCurrent_page() == mPage.getLast_page()) {
                    mDataAdapter.loadMoreEnd();
                } else {
                    mDataAdapter.loadMoreComplete();
                }
                mDataAdapter.addData(data.getData());
            }
        });
    }

    @Override
    public void onRefresh() {
        mPage = null;
        requestData();
    }

    @Override
    public void onLoadMoreRequested() {
        requestData();
    }





    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            super.onLoadNextPage(view);

            // 正在加载时不重复请求
            if (RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
                return;
            }

            // Requests the next page only while current_page is below last_page. Otherwise the
            // footer switches to the end state.
            if (mPage != null && mPage.getCurrent_page() < mPage.getLast_page()) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                requestData();
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
            }
        }
    };
}
