/*
 * The goods tab. It shows a banner and a category grid in a list header above a two-column list of
 * hot goods. The is_hc_shop flag from the arguments picks the header visibility, the banner
 * position, the category endpoint and the goods query. initView builds the header, attaches the
 * adapters and calls getData. getData fires three independent requests and is run again on
 * pull-to-refresh, so every callback rebuilds its data rather than appending to it.
 */
package com.dranolix.ui.fragment.home;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranolix.R;
import com.dranolix.base.BaseKtFragment;
import com.dranolix.bean.BannerInfo;
import com.dranolix.bean.ClassifyBean;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.goods.SimpleGoodsInfo;
import com.dranolix.enumerate.AdType;
import com.dranolix.global.AppConfig;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.retrofit.BaseObjObserver;
import com.dranolix.retrofit.RetrofitClient;
import com.dranolix.retrofit.RxUtils;
import com.dranolix.ui.activity.goods.AllReGoodsActivity;
import com.dranolix.ui.activity.goods.ClassifyActivity;
import com.dranolix.ui.activity.goods.SearchCommonActivity;
import com.dranolix.ui.adapter.home.GoodsAdapter;
import com.dranolix.ui.adapter.home.ShopClassifyAdapter;
import com.dranolix.ui.holderview.HomeHolderView;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.ScreenUtil;
import com.dranolix.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：商品tab
 */

public class ShopFragment extends BaseKtFragment implements BaseQuickAdapter.OnItemClickListener {
    @Bind(R.id.refresh)
    SwipeRefreshLayout refresh;
    @Bind(R.id.header)
    LinearLayout header;
    @Bind(com.luck.picture.lib.R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.search_layout)
    TextView search_layout;


    /**
     * The banner and its URL list live inside mHeaderView and are refilled on each banner
     * response.
     */
    ConvenientBanner<String> mBanner;
    ArrayList<String> mBannerUrl = new ArrayList<>();
    private GoodsAdapter adapter = new GoodsAdapter();
    private ShopClassifyAdapter shopClassifyAdapter = new ShopClassifyAdapter();
    private View mHeaderView;
    /**
     * A value of 1 selects the alternate mode, and any other value or a missing argument falls
     * back to the regular goods.
     */
    private int is_hc_shop;

    private View layoutClassify;

    public static ShopFragment newInstance(int is_hc_shop) {
        Bundle bundle = new Bundle();
        ShopFragment fragment = new ShopFragment();
        bundle.putInt("is_hc_shop", is_hc_shop);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        StatusBarUtil.Companion.setPaddingSmart(getActivity(), header);
        // This is read before initHeadView and the requests, because each of them depends on it.
        is_hc_shop = getArguments().getInt("is_hc_shop", 0);
        if (is_hc_shop == 1) {
            header.setVisibility(View.GONE);
        }
        // The header must be inflated before it is added to the adapter a few lines below.
        initHeadView();
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        setDecoration();
        recyclerView.setAdapter(adapter);
        // The header takes adapter position 0, which setDecoration skips.
        adapter.addHeaderView(mHeaderView);
        getData();

        refresh.setOnRefreshListener(this::getData);

        shopClassifyAdapter.setOnItemClickListener(this);
        search_layout.setOnClickListener(v->{
            // The search type is stored in a static field before the activity starts, so the
            // search screen reads it from AppConfig rather than from an extra.
            AppConfig.SEARCH_TYPE=2;
            SearchCommonActivity.start(mContext);
        });
    }

    private void initHeadView() {
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.head_shop, null, false);
        mBanner = mHeaderView.findViewById(R.id.home_banner);
        layoutClassify = mHeaderView.findViewById(R.id.layout_classify);
        BaseUtils.setViewHeightRadio(mContext, mBanner, BaseUtils.getHomeBannerRadio());
        // This is a local recycler inside the header for categories, four per row, separate from
        // the outer goods list field.
        RecyclerView recyclerView = mHeaderView.findViewById(com.luck.picture.lib.R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setAdapter(shopClassifyAdapter);
        mHeaderView.findViewById(R.id.layout_hot).setOnClickListener(view -> {
            AllReGoodsActivity.start(getActivity(), is_hc_shop);
        });
    }

    /**
     * The three requests run independently, so their callbacks may arrive in any order.
     */
    private void getData() {
        getBanner();
        getClassify();
        getGoodsList();
    }

    private void getClassify() {
        if (is_hc_shop == 1) {
            // Mode 1 loads categories from a separate endpoint. Both branches feed the same
            // setData.
            ApiClient.getGoodsApi().getCategoryHcList(0, new ApiCallback<List<ClassifyBean.DataBean>>() {
                @Override
                public void onApiSuccess(List<ClassifyBean.DataBean> model) {
                    setData(model);
                }
            });
        } else {
            //普通商品
            ApiClient.getGoodsApi().getCategoryList2(0, new ApiCallback<List<ClassifyBean.DataBean>>() {
                @Override
                public void onApiSuccess(List<ClassifyBean.DataBean> model) {
                    setData(model);
                }
            });
        }
    }

    private void setData(List<ClassifyBean.DataBean> model) {
        // The refresh spinner is stopped here when the category response arrives.
        refresh.setRefreshing(false);
        if (model == null || model.size() == 0) {
            layoutClassify.setVisibility(View.GONE);
        } else {
            layoutClassify.setVisibility(View.VISIBLE);
            // Clearing first keeps a refresh from duplicating categories. Example: 10 categories
            // give items 0–6 plus a "更多" entry with id -1, 8 in all. With 7 or fewer categories,
            // all of them are shown and no "更多" entry is added.
            shopClassifyAdapter.getData().clear();
            shopClassifyAdapter.notifyDataSetChanged();
            for (int i = 0; i < model.size(); i++) {
                //最多7个分类
                if (i < 7) {
                    shopClassifyAdapter.addData(model.get(i));
                } else {
                    ClassifyBean.DataBean def = new ClassifyBean.DataBean();
                    def.setId(-1);
                    def.setName("更多");
                    shopClassifyAdapter.addData(def);
                    break;
                }
            }
        }
    }


    private void getGoodsList() {
        // Only page 1 is requested, and each response replaces the whole list. The refresh layout
        // is handed to the observer together with the context.
        RetrofitClient.getInstance().createApi().getHotGoodsList(1, is_hc_shop).compose(RxUtils.io_main()).subscribe(new BaseObjObserver<Page<SimpleGoodsInfo>>(mContext, refresh) {
            @Override
            protected void onHandleSuccess(Page<SimpleGoodsInfo> model) {

                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                adapter.addData(model.getData());
            }
        });
    }

    private void getBanner() {
        ApiClient.getHomeApi().getAdList(ApiClient.toMap(new String[][]
                        {
                                new String[]{"city", BaseApp.getCityId()},
                                new String[]{"position_id", is_hc_shop == 1 ? AdType.NEW_EVERY.getType() + "" : AdType.BANNER.getType() + ""}
                        }),
                new ApiCallback<List<BannerInfo>>() {
                    @Override
                    public void onApiSuccess(List<BannerInfo> data) {
                        // mBannerUrl is cleared before refilling, so a refresh replaces the pages
                        // rather than adding to them.
                        if (mBanner != null) {
                            if (mBannerUrl.size() > 0) {
                                mBannerUrl.clear();
                            }
                            for (int i = 0; i < data.size(); i++) {
                                mBannerUrl.add(data.get(i).getPic());
                            }
                            mBanner.setPages(() -> new HomeHolderView(), mBannerUrl)
                                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                            // The click looks up the BannerInfo by position in this response's
                            // list, which lines up with mBannerUrl because that list was built
                            // from it in the same order.
                            mBanner.setOnItemClickListener((position) -> {
                                BannerInfo bannerInfo = data.get(position);
                                BaseUtils.clickBanner(getActivity(), bannerInfo);
                            }).startTurning(5000);

                        }
                    }
                });
    }

    private void setDecoration() {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Position 0 is the header and gets no spacing. Every goods item gets 10dp on the
                // left and bottom. Even positions such as 2 and 4 also get 10dp on the right.
                if (parent.getChildLayoutPosition(view) == 0) return;
                outRect.left = ScreenUtil.dp2px(10f);
                outRect.bottom = ScreenUtil.dp2px(10f);
                if (parent.getChildLayoutPosition(view) % 2 == 0) {
                    outRect.right = ScreenUtil.dp2px(10f);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The synthetic "更多" entry (id -1) opens the category screen at index 0. A real category
        // passes its own position, which matches its index in the full category list because the
        // first 7 are kept in order.
        if (shopClassifyAdapter.getData().get(position).getId() == -1) {
            ClassifyActivity.start(mContext, 0, is_hc_shop);
        } else {
            ClassifyActivity.start(mContext, position, is_hc_shop);
        }
    }
}
