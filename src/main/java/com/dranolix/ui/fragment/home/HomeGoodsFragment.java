package com.dranolix.ui.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranolix.R;
import com.dranolix.base.BaseFragment;
import com.dranolix.bean.ClassifyBean;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.goods.SimpleGoodsInfo;
import com.dranolix.customctrls.widget.HorizontalRecyclerView;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.home.HomeAdapter;
import com.dranolix.ui.adapter.HomeGoodsClassifyAdapter;

public class HomeGoodsFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    @Bind(R.id.refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.recycler_classify)
    HorizontalRecyclerView recycler_classify;

    private View mEmptyView;
    private Page mPage;
    private String order_field = "add_time";
    private String order_sort = "asc";
    private String keyword = "";
    private int type;
    private int cid;
    private int isShop = 1;
    private int is_member = 0;
    private int is_yushou = 0;
    private int is_good = 0;
    private int is_super = 0;
    private int is_new = 0;
    private int is_dis = 0;
    private int is_recommend = 0;
    private ClassifyBean.DataBean classifyBean;
    private HomeAdapter mNewGoodsAdapter = new HomeAdapter(R.layout.item_goods);
    private HomeGoodsClassifyAdapter classifyAdapter = new HomeGoodsClassifyAdapter(R.layout.item_flow);

    public static HomeGoodsFragment newInstance(ClassifyBean.DataBean bean, int cid, int type) {
        Bundle args = new Bundle();
        args.putSerializable("data",bean);
        args.putInt("cid",cid);
        args.putInt("type",type);
        HomeGoodsFragment fragment = new HomeGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_goods,null,false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    protected void initView(View view) {
        classifyBean  = (ClassifyBean.DataBean) getArguments().getSerializable("data");
        cid = getArguments().getInt("cid",0);
        type = getArguments().getInt("type",0);
        initDataType();
        initEmptyView();
        initChildClassifyView();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setAdapter(mNewGoodsAdapter);
        mRecyclerView.addItemDecoration(divider(1));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mNewGoodsAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mNewGoodsAdapter.disableLoadMoreIfNotFullPage();
        mNewGoodsAdapter.setEmptyView(mEmptyView);
        getInitData();
    }

    private void initDataType(){
        if (type == 1){
            is_member = 1;
        }else if (type == 2){
            is_yushou = 1;
        }else if (type == 3){
            is_good = 1;
        }else if (type == 4){
            is_super = 1;
        }else if (type == 5){
            is_new = 1;
        }else if (type == 6){
            is_dis = 1;
        }else if (type == 7){
            is_recommend = 1;
        }
    }

    private void initChildClassifyView() {
        // "all" entry at the front, carrying the parent category id
        ClassifyBean.DataBean.ChildBean childBeanAll = new ClassifyBean.DataBean.ChildBean();
        childBeanAll.setName("全部");
        childBeanAll.setId(cid);
        List<ClassifyBean.DataBean.ChildBean> children = new ArrayList<>(classifyBean.getChild());
        children.add(0,childBeanAll);
        recycler_classify.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        recycler_classify.setAdapter(classifyAdapter);
        classifyAdapter.setNewData(children);
        classifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                classifyAdapter.setSelPosition(position);
                cid = classifyAdapter.getData().get(position).getId();
                getInitData();
            }
        });
    }

    private void initEmptyView() {
        mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.loading_error, null);
        TextView msg_text = (TextView)mEmptyView.
                findViewById(R.id.loading_error_msg_text);
        msg_text.setText("暂无商品");
    }


    private void getInitData() {
        mPage = null;
        getNewGoods();
    }

    @Override
    public void onLoadMoreRequested() {
        getNewGoods();
    }

    private void getNewGoods() {
        ApiClient.getGoodsApi().getGoodsList(ApiClient.toMap(new String[][]{
                        {"page", mPage == null ? "1" : "" + (mPage.getCurrent_page() + 1)},
                        {"order_sort", order_sort},
                        {"is_member",is_member == 0 ? "0" : "1"},
                        {"is_yushou",is_yushou == 0 ? "0" : "1"},
                        {"is_good",is_good == 0 ? "0" : "1"},
                        {"is_super",is_super == 0 ? "0" : "1"},
                        {"is_new",is_new == 0 ? "0" : "1"},
                        {"is_dis",is_dis == 0 ? "0" : "1"},
                        {"is_recommend",is_recommend == 0 ? "0" : "1"},
                        {"search_type", isShop + ""},
                        {"keyword", keyword},
                        {"order_field", order_field},
                        {"cid",cid + ""},
                }
        ), new ApiCallback<Page<SimpleGoodsInfo>>() {
            @Override
            public void onApiSuccess(Page<SimpleGoodsInfo> data) {
                mSwipeRefreshLayout.setRefreshing(false);
                if (data != null && data.getTotal() != 0) {
                    if (mPage == null) {
                        mNewGoodsAdapter.setNewData(data.getData());
                    } else {
                        mNewGoodsAdapter.addData(data.getData());
                    }
                    mPage = data;
                    if (data.getCurrent_page() == data.getLast_page()) {
                        mNewGoodsAdapter.loadMoreEnd();
                    } else {
                        mNewGoodsAdapter.loadMoreComplete();
                    }
                } else {
                    mNewGoodsAdapter.getData().clear();
                    mNewGoodsAdapter.notifyDataSetChanged();
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onApiError(Result result) {
                super.onApiError(result);
                mSwipeRefreshLayout.setRefreshing(false);
                mNewGoodsAdapter.loadMoreFail();
                if (result.getMessage().equals("未搜索到商品")) {
                    mNewGoodsAdapter.getData().clear();
                    mNewGoodsAdapter.notifyDataSetChanged();
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        getInitData();
    }
}
