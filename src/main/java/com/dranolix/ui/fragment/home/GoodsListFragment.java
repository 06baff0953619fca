/*
 * Shows a paged, pull-to-refresh list of goods for one category id, sorted ascending by
 * sell_count, and opens the detail screen for a tapped item. mPage holds the last page received
 * and drives paging: when null the next request asks for page 1 and replaces the list, otherwise
 * it asks for current_page + 1 and appends. Loads start from onLazyInitView, from
 * swipe-to-refresh, which resets mPage first, and from the adapter's load-more callback, all
 * through getNewGoods.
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
import com.dranolix.bean.goods.SimpleGoodsInfo;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.goods.GoodsDetailActivity;
import com.dranolix.util.BaseUtils;

public class GoodsListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private int mCid;
    @Bind(R.id.refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Null before the first non-empty response and after each refresh; otherwise the most recent
     * page appended.
     */
    private Page mPage;
    private View mView;
    private View mEmptyView;
    public static GoodsListFragment newInstance(int Cid) {
        Bundle args = new Bundle();
        args.putInt("cid", Cid);
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.new_goods_fragment, null, false);
        ButterKnife.bind(this, mView);
        // Bundle.getInt returns 0 when no cid argument was set.
        mCid = getArguments().getInt("cid");
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUI();
    }

    private void initUI(){
        initEmptyView();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing mPage makes getNewGoods ask for page 1 and replace the list with
                // setNewData instead of appending.
                mPage =null;
                getNewGoods();
            }
        });
        mRecyclerView.setAdapter(mNewGoodsAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Registers onLoadMoreRequested, which fires when the list scrolls to its end.
        mNewGoodsAdapter.setOnLoadMoreListener(this,mRecyclerView);
        //当数据条数不满一页时，不显示加载更多字样
        mNewGoodsAdapter.disableLoadMoreIfNotFullPage();
        // Shown by the adapter when it holds no items.
        mNewGoodsAdapter.setEmptyView(mEmptyView);
        mNewGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem(position) is the tapped row's goods entry, whose id selects the detail
                // screen.
                GoodsDetailActivity.start(mContext,mNewGoodsAdapter.getItem(position).getId());
            }
        });
    }

    private void initEmptyView(){
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.loading_error,null);
        ((TextView)mEmptyView.findViewById(R.id.loading_error_msg_text)).setText("暂无符合的商品");
    }

    /**
     * Created with the fragment, so it exists before initUI attaches it; convert fills one row's
     * image, name, shop, price, unit and sales text from a SimpleGoodsInfo.
     */
    private  BaseQuickAdapter<SimpleGoodsInfo,BaseViewHolder> mNewGoodsAdapter=new BaseQuickAdapter<SimpleGoodsInfo,BaseViewHolder>(R.layout.group_activity_common_item_layout_no_add) {
        @Override
        protected void convert(BaseViewHolder helper, SimpleGoodsInfo item) {
            ImageView imageView=helper.getView(R.id.item_img);
            TextView nametv=helper.getView(R.id.item_name);
            TextView storeTv=helper.getView(R.id.item_store_name);
            TextView priceTv=helper.getView(R.id.item_price_integer);
            TextView unitTv=helper.getView(R.id.item_unit);
            TextView saleTv=helper.getView(R.id.item_buy_step);
            BaseUtils.glide(item.getGoods_img(),imageView);
            nametv.setText(item.getGoods_name());
            storeTv.setText(item.getShop_name());
            priceTv.setText(item.getPrice());
            // Combines sell count, view count and unit into one line of text.
            saleTv.setText(BaseUtils.getSalesOrViewString(item.getSell_count(),item.getView_num(),item.getUnit()));
            unitTv.setText(item.getUnit());
        }
    };


    @Override
    public void onLoadMoreRequested() {
        // Fetches the page after the one held in mPage and appends it.
        getNewGoods();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        getNewGoods();
    }

    private void getNewGoods(){
        // With mPage at current_page 2 the page value is "3"; the category id goes as a decimal
        // string, so 14 becomes "14".
        String[][] keys={
                {"page",mPage==null?"1":((mPage.getCurrent_page()+1)+"")},
                {"shop_id",""},
                {"city_id",BaseApp.getCityId()},
                {"order_sort","asc"},
                {"order_field","sell_count"},
                {"cid",mCid+""}};
        ApiClient.getGoodsApi().getGoodsList(ApiClient.toMap(keys), new ApiCallback<Page<SimpleGoodsInfo>>() {
            @Override
            public void onApiSuccess(com.dranolix.bean.base.Page<SimpleGoodsInfo> data) {
                // The spinner stops on every success, whether or not the page has goods.
                mSwipeRefreshLayout.setRefreshing(false);
                // A null response or a total of 0 leaves mPage and the list unchanged and only
                // shows the empty view.
                if(data!=null&&data.getTotal()!=0){
                    if(mPage==null){
                        mNewGoodsAdapter.setNewData(data.getData());
                    }else{
                        mNewGoodsAdapter.addData(data.getData());
                    }
                    mPage=data;
                    // For example, current_page 3 with last_page 3 calls loadMoreEnd, stopping
                    // further load-more calls; otherwise loadMoreComplete allows the next one.
                    if(data.getCurrent_page()==data.getLast_page()){
                        mNewGoodsAdapter.loadMoreEnd();
                    }else{
                        mNewGoodsAdapter.loadMoreComplete();
                    }
                }else{
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
