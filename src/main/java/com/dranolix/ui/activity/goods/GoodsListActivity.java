/*
 * Lists goods page by page from the goods API, with pull-to-refresh, load-more on scroll, a
 * keyword search box and sort choices. Launch extras give a category, a title shown as the search
 * hint, a filter type and the is_haocai value, and the type turns on at most one of seven is_*
 * filters. Every reload goes through getInitData, which drops the saved Page so getNewGoods asks
 * for page 1 and replaces the list. Load-more calls getNewGoods with the saved Page to fetch the
 * following page and append it.
 */
package com.dranolix.ui.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.goods.SimpleGoodsInfo;
import com.dranolix.customctrls.view.FaunaEditText;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.home.HomeAdapter;
import com.dranolix.util.PopUtil;
import com.dranolix.util.StatusBarUtil;

public class GoodsListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.comprehensive_sort_text)
    TextView comprehensive_sort_text;
    @Bind(R.id.search_text)
    FaunaEditText search_text;
    @Bind(R.id.sale_amount_text)
    TextView mSaleSortText;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private HomeAdapter mNewGoodsAdapter = new HomeAdapter(R.layout.item_goods);
    private View mEmptyView;
    /**
     * Holds the last page the server returned, or null before the first success and after any
     * reset. While it is null the next request asks for page 1.
     */
    private Page mPage;
    private String order_field = "add_time";
    private String order_sort = "asc";
    private String keyword = "";
    /**
     * Never changed in the shown code, so search_type is always sent as "1".
     */
    private int isShop = 1;
    private int is_member = 0;
    private int is_yushou = 0;
    private int is_good = 0;
    private int is_super = 0;
    private int is_new = 0;
    private int is_dis = 0;
    private int is_recommend = 0;
    private String is_haocai;
    private String cid;
    private int type;


    /**
     * The type picks the filter flag in initUI, where 0 and any value outside 1 to 7 set none. The
     * cid and is_haocai values are passed to the API unchanged.
     */
    public static void start(Context context, String title, String cid, int type, String is_haocai) {
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("cid", cid);
        intent.putExtra("type", type);
        intent.putExtra("is_haocai", is_haocai);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        StatusBarUtil.Companion.setPaddingSmart(this, toolbar);
        type = getIntent().getIntExtra("type", 0);
        String title = getIntent().getStringExtra("title");
        cid = getIntent().getStringExtra("cid");
        is_haocai = getIntent().getStringExtra("is_haocai");
        // No flag is cleared later, because the extras are read only once per activity. For
        // example, type 4 sets is_super, so every request sends is_super=1 and the other six flags
        // as 0.
        switch (type) {
            case 0:
                break;
            case 1:
                is_member = 1;
                break;
            case 2:
                is_yushou = 1;
                break;
            case 3:
                is_good = 1;
                break;
            case 4:
                is_super = 1;
                break;
            case 5:
                is_new = 1;
                break;
            case 6:
                is_dis = 1;
                break;
            case 7:
                is_recommend = 1;
                break;
        }
        search_text.setHint(title);
        initEmptyView();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setAdapter(mNewGoodsAdapter);
        mRecyclerView.addItemDecoration(divider(1));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tying load-more to the recycler view means scrolling to the end calls
        // onLoadMoreRequested, which fetches the page after mPage.
        mNewGoodsAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mNewGoodsAdapter.disableLoadMoreIfNotFullPage();
        mNewGoodsAdapter.setEmptyView(mEmptyView);
        getInitData();
        setListener();
    }


    private void initEmptyView() {
        mEmptyView = LayoutInflater.from(this).inflate(R.layout.loading_error, null);
        ((TextView) mEmptyView.findViewById(R.id.loading_error_msg_text)).setText("暂无商品");

    }

    private void getInitData() {
        // Clearing the page is what makes the success callback replace the rows instead of
        // appending. Any reload through here also turns the sales label back to its plain colour.
        mPage = null;
        mSaleSortText.setTextColor(ContextCompat.getColor(this, R.color.black_2));
        getNewGoods();
    }


    /**
     * Each popup sort choice sets the label, order_field and order_sort, then reloads from page 1
     * and keeps the current keyword.
     */
    private void setListener() {
        findViewById(R.id.comprehensive_sort_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUtil.showPopupSort(GoodsListActivity.this, v, new PopUtil.OnPopSortClick() {
                    @Override
                    public void onClickCommon() {
                        comprehensive_sort_text.setText("综合排序");
                        // Sends empty strings for both sort parameters, unlike onRefresh, which
                        // restores add_time ascending.
                        order_sort = "";
                        order_field = "";
                        getInitData();
                    }

                    @Override
                    public void onClickPriceAsc() {
                        comprehensive_sort_text.setText("价格从低到高");
                        order_sort = "asc";
                        order_field = "price";
                        getInitData();

                    }

                    @Override
                    public void onClickPriceDesc() {
                        comprehensive_sort_text.setText("价格从高到低");
                        order_sort = "desc";
                        order_field = "price";
                        getInitData();
                    }
                });
            }
        });
        // The box text becomes the keyword only when this button is tapped. Typing alone does not
        // change the request.
        findViewById(R.id.head_right_text).setOnClickListener(v -> {
            keyword = search_text.getText().toString();
            getInitData();
        });
        mSaleSortText.setOnClickListener(v -> {
            selectSaleCountStatus();

        });
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
    }


    /**
     * Only order_field changes here, so the direction stays whatever was last chosen: asc by
     * default, or desc after choosing price high-to-low. The popup label is not changed. Calling
     * getInitData here would reset the colour to black, which is why mPage is cleared directly.
     */
    private void selectSaleCountStatus() {
        mSaleSortText.setTextColor(ContextCompat.getColor(this, R.color.red_1));
        mPage = null;
        order_field = "sell_count";
        getNewGoods();
    }


    @Override
    public void onLoadMoreRequested() {
        getNewGoods();
    }


    /**
     * Builds the request from the current fields. With a saved current_page of 2, the page value
     * is 2 + 1 = 3 and then "3", because the integer sum is done before the string concatenation.
     */
    private void getNewGoods() {
        ApiClient.getGoodsApi().getGoodsList(ApiClient.toMap(
                new String[][]{{"page", (mPage == null ? "1" : mPage.getCurrent_page() + 1 + "")},
                        {"order_sort", order_sort},
                        {"is_member", is_member == 0 ? "0" : "1"},
                        {"is_yushou", is_yushou == 0 ? "0" : "1"},
                        {"is_good", is_good == 0 ? "0" : "1"},
                        {"is_super", is_super == 0 ? "0" : "1"},
                        {"is_new", is_new == 0 ? "0" : "1"},
                        {"is_dis", is_dis == 0 ? "0" : "1"},
                        {"is_recommend", is_recommend == 0 ? "0" : "1"},
                        {"search_type", isShop + ""},
                        {"keyword", keyword},
                        {"order_field", order_field},
                        {"is_haocai", is_haocai},
                        {"cid", cid}
                }), new ApiCallback<Page<SimpleGoodsInfo>>() {
            @Override
            public void onApiSuccess(Page<SimpleGoodsInfo> m) {
                mSwipeRefreshLayout.setRefreshing(false);
                // A null or empty result clears the list and shows the empty view but leaves mPage
                // unchanged.
                if (m == null || m.getTotal() == 0) {
                    mNewGoodsAdapter.getData().clear();
                    mNewGoodsAdapter.notifyDataSetChanged();
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    // If mPage is still null, this response answers a reset and replaces the rows;
                    // otherwise it is a further page and is appended. Saving m afterwards lets the
                    // next load-more ask for the page after it.
                    if (mPage == null) {
                        mNewGoodsAdapter.setNewData(m.getData());
                    } else {
                        mNewGoodsAdapter.addData(m.getData());
                    }
                    mPage = m;
                    // On the last page, load-more is ended so no further request is made.
                    // Otherwise the footer is reset so the next page can load.
                    if (m.getCurrent_page() == m.getLast_page()) {
                        mNewGoodsAdapter.loadMoreEnd();
                    } else {
                        mNewGoodsAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onApiError(Result result) {
                super.onApiError(result);
                mSwipeRefreshLayout.setRefreshing(false);
                // The load-more footer is put in its failed state on any error, including an error
                // on a first-page request.
                mNewGoodsAdapter.loadMoreFail();
                // Only this exact server message, which says no goods were found, clears the list
                // and shows the empty view. Other errors keep the rows already shown.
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
        // Pull-to-refresh restores the default sort and labels but keeps the last submitted
        // keyword.
        order_field = "add_time";
        order_sort = "asc";
        comprehensive_sort_text.setText("综合排序");
        mSaleSortText.setTextColor(ContextCompat.getColor(this, R.color.black_2));
        getInitData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list;
    }
}
