/*
 * Shows a shop's hot goods, ordered by sales count descending, in a two-column grid. An optional
 * header carries the shop's rating marks and links to its coupon and hot-goods screens.
 * onCreateView reads the shop id and two flags from the arguments, and inflateAndSetupView wraps
 * the inner DataAdapter in a header-and-footer adapter. onActivityCreated then fetches the first
 * goods page and, when the header is shown, the shop info. mPage holds the last page response; it
 * decides both the next page number and whether DataAdapter replaces or appends. With the header
 * the grid acts as a preview: pages longer than ten items are cut to ten, and scrolling requests
 * no further pages.
 */
package com.dranolix.ui.fragment.shop;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranolix.R;
import com.dranolix.base.BaseFragment;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.goods.SimpleGoodsInfo;
import com.dranolix.bean.shop.ShopInfo;
import com.dranolix.customctrls.SquareImageView;
import com.dranolix.customctrls.recyclerview.EndlessRecyclerOnScrollListener;
import com.dranolix.customctrls.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.dranolix.customctrls.recyclerview.HeaderSpanSizeLookup;
import com.dranolix.customctrls.recyclerview.RecyclerViewUtils;
import com.dranolix.customctrls.view.LoadingFooter;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.goods.GoodsDetailActivity;
import com.dranolix.ui.activity.shop.GetShopCouponActivity;
import com.dranolix.ui.activity.shop.ShopHotGoodsActivity;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.LogKw;
import com.dranolix.util.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentDianpuShouye extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Page size handed to the footer-state helper with every footer update.
     */
    private static final int REQUEST_COUNT = 15;
    private RecyclerView mRecyclerView = null;
    private DataAdapter mDataAdapter = null;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    private TextView mStoreDescMark;
    private TextView mSendSpeedMark;
    private TextView mServiceAttitudeMark;
    private int mShopID;
    /**
     * Null means nothing is loaded yet or a refresh has started. requestData then asks for page 1,
     * and DataAdapter.addAll clears the list.
     */
    private Page<SimpleGoodsInfo> mPage;
    private SwipeRefreshLayout mRefreshLayout;
    private boolean mIsMyShop;
    /**
     * True turns the grid into a preview under a shop header. False gives a plain endlessly paged
     * list with no header views.
     */
    private boolean mIsAddHeader;

    public static FragmentDianpuShouye newInstance(int shopId, boolean isAddHeader, boolean isMyShop) {

        Bundle args = new Bundle();
        args.putInt("shop_id", shopId);
        args.putBoolean("is_my", isMyShop);
        args.putBoolean("is_add_header", isAddHeader);
        FragmentDianpuShouye fragment = new FragmentDianpuShouye();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A missing shop id reads as 0.
        mShopID = getArguments().getInt("shop_id");
        mIsMyShop = getArguments().getBoolean("is_my", false);
        // Missing flags default to a header being shown and the shop not being the user's own.
        mIsAddHeader = getArguments().getBoolean("is_add_header", true);
        return inflateAndSetupView(inflater, container, savedInstanceState, R.layout.fragmentdianpushouye);
    }

    private View inflateAndSetupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layout) {
        View view = inflater.inflate(layout, container, false);
        mRefreshLayout = view.findViewById(R.id.refresh);
        mRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView = (RecyclerView) view.findViewById(com.luck.picture.lib.R.id.recyclerView);
        mDataAdapter = new DataAdapter(mContext);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // The span lookup gets the same wrapping adapter that was just set on the list, plus the
        // grid's span count of 2.
        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) mRecyclerView.getAdapter(), layoutManager.getSpanCount()));
        mRecyclerView.setLayoutManager(layoutManager);
        // Without the header, the three mark TextViews are never assigned; onActivityCreated skips
        // getShopInfo under the same flag, so they are never written.
        if (mIsAddHeader) {
            View headerView = initHeaderView(inflater);

            //add a HeaderView
            RecyclerViewUtils.setHeaderView(mRecyclerView, headerView);
        }

        mRecyclerView.addOnScrollListener(mOnScrollListener);
        return view;
    }

    private View initHeaderView(LayoutInflater inflater) {
        // Inflated without a parent because RecyclerViewUtils attaches it to the list afterwards.
        View headerView = inflater.inflate(R.layout.vip_store_main_adapter_header, null, false);
        mStoreDescMark = headerView.findViewById(R.id.store_desc_mark);
        mSendSpeedMark = headerView.findViewById(R.id.send_speed_mark);
        mServiceAttitudeMark = headerView.findViewById(R.id.service_attitude_mark);

        headerView.findViewById(R.id.coupon_layout).setOnClickListener(this);
        headerView.findViewById(R.id.hot_goods_flag).setOnClickListener(this);
        return headerView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestData();
        if (mIsAddHeader) {
            getShopInfo();
        }
    }

    private void getShopInfo() {
        // A guest sends an empty token; the shop id is sent as text.
        ApiClient.getShopApi().getShopInfo(ApiClient.toMap(new String[][]{
                {"token", BaseApp.isLogin() ? getToken() : ""},
                {"shop_id", "" + mShopID}
        }), new ApiCallback<ShopInfo>() {
            @Override
            public void onApiSuccess(ShopInfo info) {
                // Each of the three scores is formatted together with the same dp_count by
                // BaseUtils.getEvaNum.
                mStoreDescMark.setText(BaseUtils.getEvaNum(Double.valueOf(info.getDesc_score()), info.getDp_count()));
                mSendSpeedMark.setText(BaseUtils.getEvaNum(Double.valueOf(info.getLogistics_score()), info.getDp_count()));
                mServiceAttitudeMark.setText(BaseUtils.getEvaNum(Double.valueOf(info.getService_score()), info.getDp_count()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.coupon_layout:
                GetShopCouponActivity.start(_mActivity, mShopID, false);
                break;
            case R.id.hot_goods_flag:
                ShopHotGoodsActivity.start(_mActivity, mShopID);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Dropping the stored page makes requestData ask for page 1 and makes addAll clear the old
        // goods before adding.
        mPage = null;
        requestData();
    }

    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            // 设置底部加载中视图
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
            // While the footer shows Loading, a request is already pending, so repeated scroll
            // triggers are ignored.
            if (state == LoadingFooter.State.Loading) {
                return;
            }
            // For example, current_page 2 of last_page 5 shows the Loading footer and, without a
            // header, requests page 3. Page 5 of 5 shows TheEnd instead.
            if (mPage != null && mPage.getCurrent_page() < mPage.getLast_page()) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView,
                        REQUEST_COUNT, LoadingFooter.State.Loading, null);
                // Only the headerless list fetches more pages; in header mode the footer changes
                // but no request is made.
                if(!mIsAddHeader){
                    requestData();
                }
                LogKw.e("load more");
            } else {
                // the end
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
            }
        }
    };

    private void requestData() {
        // The page parameter is "1" when mPage is null, otherwise the stored current page plus
        // one. The city is left empty for the user's own shop and otherwise taken from the app's
        // current city.
        ApiClient.getGoodsApi().getGoodsList(ApiClient.toMap(new String[][]{
                {"order_sort", "desc"},
                {"order_field", "sell_count"},
                {"is_hot", "1"},
                {"shop_id", "" + mShopID},
                {"page", mPage == null ? "1" : "" + (mPage.getCurrent_page() + 1)},
                {"city_id", mIsMyShop ? "" : BaseApp.getCityId()}
        }), new ApiCallback<Page<SimpleGoodsInfo>>() {
            @Override
            public void onApiSuccess(Page<SimpleGoodsInfo> page) {
                mRefreshLayout.setRefreshing(false);
                // The response is stored before addAll runs, because addAll reads mPage to decide
                // between replacing and appending.
                mPage = page;
                if (mPage == null) {
                    return;
                }
                // In header mode, a page of, say, 15 items has indices 14 down to 10 removed from
                // the response's own list, leaving 10. Removing from the end means the remaining
                // indices never shift. This branch returns without touching the footer.
                if(mIsAddHeader && page.getData().size()>10){
                    List<SimpleGoodsInfo> data = page.getData();
                    // keep only the first 10 goods in the header layout
                    for(int i=data.size()-1;i>=10;i--){
                        data.remove(i);
                    }
                    mDataAdapter.addAll(data);
                    return;
                }

                // Only the headerless list can reach TheEnd here; every other case resets the
                // footer to Normal so scrolling can trigger again.
                if (mPage.getCurrent_page() == mPage.getLast_page()&&!mIsAddHeader) {
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                }else {
                    RecyclerViewStateUtils.setFooterViewState(getActivity(),mRecyclerView,REQUEST_COUNT,LoadingFooter.State.Normal,null);
                }
                mDataAdapter.addAll(page.getData());
            }
        });
    }


    private class DataAdapter extends RecyclerView.Adapter {

        private List<SimpleGoodsInfo> mDataList = new ArrayList<>();
        private LayoutInflater mLayoutInflater;

        public DataAdapter(Context context) {
            mLayoutInflater = LayoutInflater.from(context);
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            SquareImageView goodsImg;
            TextView goodsName;
            TextView saleCount;
            TextView goodsPrice;
            TextView goodsUnit;
            public ViewHolder(View itemView) {
                super(itemView);
                goodsImg = (SquareImageView) itemView.findViewById(R.id.item1_img);
                goodsName = (TextView) itemView.findViewById(R.id.item1_title);
                saleCount = (TextView) itemView.findViewById(R.id.product_sale_amount1);
                goodsPrice = (TextView) itemView.findViewById(R.id.item1_price_integer);
                goodsUnit = (TextView) itemView.findViewById(R.id.item1_unit);
            }
        }

        /**
         * Replaces the contents when no page is stored or the stored page is 1, otherwise appends.
         * addAll on an empty list returns false, so the second refresh is skipped when nothing was
         * added.
         */
        private void addAll(List<SimpleGoodsInfo> lists) {
            if(mPage==null||mPage.getCurrent_page()==1){
                mDataList.clear();
                notifyDataSetChanged();
            }

            if (mDataList.addAll(lists)) {
                notifyDataSetChanged();
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(mLayoutInflater.inflate(R.layout.sample_item_card, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The item is looked up with the index from RecyclerViewUtils.getAdapterPosition for
            // this list and holder, not with the position argument.
            final SimpleGoodsInfo simpleGoodsInfo = mDataList.get(RecyclerViewUtils.getAdapterPosition(mRecyclerView, holder));
            BaseUtils.glideGoodsImg(simpleGoodsInfo.getGoods_img(), viewHolder.goodsImg);
            viewHolder.goodsName.setText(simpleGoodsInfo.getGoods_name());
            viewHolder.goodsPrice.setText(simpleGoodsInfo.getPrice());
            // The unit is shown after a slash, so a unit of "kg" displays as "/kg" next to the
            // price.
            viewHolder.goodsUnit.setText("/"+simpleGoodsInfo.getUnit());
            viewHolder.saleCount.setText(BaseUtils.getSalesOrViewString(simpleGoodsInfo.getSell_count(), simpleGoodsInfo.getView_num(), simpleGoodsInfo.getUnit()));

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this row's goods object, so a tap opens the detail
                    // screen for that goods id even after the holder is rebound.
                    GoodsDetailActivity.start(mContext, simpleGoodsInfo.getId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }
    }

}
