/*
 * Lists all goods of a shop with sort options (default, price up or down, sales) and a
 * brand/category filter, paging more items in on scroll. mParams is the shared request state:
 * sort, filter, refresh and load-more handlers each rewrite some keys, then call requestData,
 * which sends the whole map. Setting mPage to null marks a reset, so the next response replaces
 * the list instead of being appended to it. The filter tap hands off to a host-supplied
 * OnRightPopListener, and filter results come back through onSelectBrandId.
 */
package com.dranolix.ui.fragment.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranolix.R;
import com.dranolix.base.BaseFragment;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.goods.GoodsInfo;
import com.dranolix.global.BaseApp;
import com.dranolix.listenter.OnRightPopListener;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.goods.ShopGoodsDetailActivity;
import com.dranolix.ui.adapter.shop.ShopGoodsAdapter;
import com.dranolix.util.PopUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 店铺全部商品列表 (排序 / 筛选)
 */
public class ShopAllGoodsFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, PopUtil.OnPopSortClick, BaseQuickAdapter.RequestLoadMoreListener {
    private LinearLayout comprehensive_sort_layout;
    private ImageView mCommonIndicator;
    private TextView mCommonSortText;
    private TextView mSaleSortText;
    private TextView mFilterText;
    /**
     * Must be set through setOnRightListener before the filter area is tapped, because onClick
     * calls it directly.
     */
    private OnRightPopListener listener;
    /**
     * Keys persist across requests. For example, brand_id and cid stay in every later request once
     * set, and so does the last chosen sort.
     */
    private Map<String, String> mParams = new HashMap<String, String>();
    private int mShopID;
    private boolean mIsMyShop;

    private SwipeRefreshLayout mRefreshLayout;
    private ShopGoodsAdapter mDataAdapter = null;
    /**
     * Last page from the server. Null means the next response clears the adapter first.
     */
    private Page<GoodsInfo> mPage;

    public ShopAllGoodsFragment() {
        mDataAdapter = new ShopGoodsAdapter();
    }

    /**
     * The arguments are read in onCreateView, so instances should be created here.
     */
    public static ShopAllGoodsFragment newInstance(int shopId, boolean select, boolean is_my) {
        Bundle args = new Bundle();
        args.putInt("shop_id", shopId);
        args.putBoolean("is_my", is_my);
        args.putBoolean("is_select", select);
        ShopAllGoodsFragment fragment = new ShopAllGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mShopID = getArguments().getInt("shop_id");
        mIsMyShop = getArguments().getBoolean("is_my", false);
        // Runs before any response, so mPage is normally null and page starts at "1" with add_time
        // ascending.
        initRequestParams();
        return inflateAndSetupView(inflater, container, savedInstanceState, R.layout.fragment_shop_all_goods);
    }

    private void initRequestParams() {
        mParams.put("shop_id", mShopID + "");
        mParams.put("page", mPage == null ? "1" : (mPage.getCurrent_page() + 1) + "");
        mParams.put("order_field", "add_time");
        mParams.put("order_sort", "asc");

        // For the user's own shop the city_id key is left out entirely.
        if (!mIsMyShop) {

            mParams.put("city_id", BaseApp.getCityId());
        }
    }

    private View inflateAndSetupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, @LayoutRes int layoutRes) {
        View root = inflater.inflate(layoutRes, container, false);

        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        mRefreshLayout = root.findViewById(R.id.refresh);
        mRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mRefreshLayout.setOnRefreshListener(this);
        comprehensive_sort_layout = (LinearLayout) root.findViewById(R.id.comprehensive_sort_layout);
        comprehensive_sort_layout.setOnClickListener(this);
        LinearLayout mFiltrateContainer = (LinearLayout) root.findViewById(R.id.sift_container);
        mFiltrateContainer.setOnClickListener(this);
        RelativeLayout layout = (RelativeLayout) root.findViewById(R.id.sale_amount_layout);
        layout.setOnClickListener(this);
        mCommonIndicator = (ImageView) root.findViewById(R.id.comprehensive_sort_triangle);
        mCommonSortText = (TextView) root.findViewById(R.id.comprehensive_sort_text);
        mSaleSortText = (TextView) root.findViewById(R.id.sale_amount_text);
        mFilterText = (TextView) root.findViewById(R.id.sift_text);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mDataAdapter);
        mDataAdapter.setEnableLoadMore(true);
        mDataAdapter.setOnLoadMoreListener(this, recyclerView);
        // position indexes the adapter's data list, so the id comes from the tapped goods item.
        mDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                ShopGoodsDetailActivity.start(mContext, mDataAdapter.getData().get(position).getId());
            }
        });

        return root;
    }

    public void setOnRightListener(OnRightPopListener onRightListener) {
        this.listener = onRightListener;
    }

    @Override
    public void onClick(View v) {
        // The default-sort area opens a popup that reports back through onClickCommon,
        // onClickPriceAsc or onClickPriceDesc on this fragment.
        switch (v.getId()) {
            case R.id.comprehensive_sort_layout:
                //综合排序
                PopUtil.showPopupSort(_mActivity, comprehensive_sort_layout, this);
                break;
            case R.id.sale_amount_layout:
                // Highlights the sales label first, then resets paging and requests sales in
                // descending order.
                selectSaleCountStatus();
                initSaleFirstParam();
                //销量排序
                break;
            case R.id.sift_container:
                // Only highlights the label and opens the host's panel. No request is made here.
                selectFilterStatus();
                //按照筛选，按需求,品牌筛选，其他筛选 等
                listener.showRightPop();
                break;
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // Makes the first request with the parameters prepared in onCreateView.
        super.onLazyInitView(savedInstanceState);
        requestData();
    }

    @Override
    public void onRefresh() {
        mPage = null;
        mParams.put("page", "1");
        requestData();
    }

    private void initSaleFirstParam() {
        // Switching sort resets mPage so the result replaces the list instead of being appended
        // after the old ordering.
        mPage = null;
        mParams.put("order_sort", "desc");
        mParams.put("order_field", "sell_count");
        mParams.put("page", "1");
        requestData();
    }

    @Override
    public void onClickCommon() {
        selectCommonStatus("综合排序");
        mPage = null;
        mParams.put("order_sort", "asc");
        mParams.put("order_field", "add_time");
        mParams.put("page", "1");
        requestData();
    }

    @Override
    public void onClickPriceAsc() {
        selectCommonStatus("价格从低到高");
        mPage = null;
        mParams.put("order_sort", "asc");
        mParams.put("order_field", "price");
        mParams.put("page", "1");
        requestData();
    }

    @Override
    public void onClickPriceDesc() {
        selectCommonStatus("价格从高到低");
        mPage = null;
        mParams.put("order_sort", "desc");
        mParams.put("order_field", "price");
        mParams.put("page", "1");
        requestData();
    }


    /**
     * Adds the filter on top of whatever sort is already in mParams and restarts from page 1.
     */
    public void onSelectBrandId(String brandId, String cid) {
        mPage = null;
        mParams.put("brand_id", brandId);
        mParams.put("cid", cid);
        mParams.put("page", "1");
        requestData();
    }

    /**
     * Puts all three labels and the dropdown indicator back to their unselected look before one is
     * highlighted.
     */
    private void initSortTextColor() {
        mCommonSortText.setTextColor(ContextCompat.getColor(mContext, R.color.black_2));
        mSaleSortText.setTextColor(ContextCompat.getColor(mContext, R.color.black_2));
        mFilterText.setTextColor(ContextCompat.getColor(mContext, R.color.black_2));
        mCommonIndicator.setImageResource(R.drawable.ico_triangle_xia_normal);
    }

    private void selectCommonStatus(String text) {
        initSortTextColor();
        mCommonIndicator.setImageResource(R.drawable.ico_triangle_xia_hl);
        mCommonSortText.setText(text);
        mCommonSortText.setTextColor(ContextCompat.getColor(mContext, R.color.red_1));
    }

    private void selectSaleCountStatus() {
        initSortTextColor();
        mSaleSortText.setTextColor(ContextCompat.getColor(mContext, R.color.red_1));
    }

    private void selectFilterStatus() {
        initSortTextColor();
        mFilterText.setTextColor(ContextCompat.getColor(mContext, R.color.red_1));
    }

    /**
     * Sends mParams as it stands, so callers must set page (and mPage) before calling. The success
     * path clears the list only when mPage was null, then stores the new page.
     */
    public void requestData() {
        ApiClient.getGoodsApi().getHcGoodsList(mParams, new ApiCallback<Page<GoodsInfo>>() {
            @Override
            public void onApiSuccess(Page<GoodsInfo> data) {
                mRefreshLayout.setRefreshing(false);
                if (mPage == null) {
                    mDataAdapter.getData().clear();
                    mDataAdapter.notifyDataSetChanged();
                }
                mPage = data;
                if (mPage == null) {
                    return;
                }
                // On the last page loadMoreEnd stops further load-more callbacks. Otherwise the
                // loading state just ends.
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
    public void onLoadMoreRequested() {
        // For example, current_page 1 sends "2". If mPage is null because of a reset or a null
        // response, page "1" is requested instead.
        mParams.put("page", mPage == null ? "1" : (mPage.getCurrent_page() + 1) + "");
        requestData();
    }
}
