/*
 * Runs a search screen that lists either shops or goods, with the mode fixed once from the is_shop
 * intent extra, and pages through server results. The start helpers pack the extras, initUI reads
 * them and toggles the header rows, initData fills one of two parameter maps, and requestData
 * routes to the shop or goods API by mode. Pull-to-refresh, load-more, the sort popup callbacks,
 * the sales sort, the city pick result and the keyboard search action each change the shared maps
 * and page indicators and then call requestData. The response handlers clear the matching
 * indicator, refill it, create the adapter on the first data, and set the list footer to no-more
 * or load-complete.
 */
package com.dranolix.ui.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.AreaId;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.goods.SimpleGoodsInfo;
import com.dranolix.bean.shop.ShopInfo;
import com.dranolix.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.dranolix.global.AppConfig;
import com.dranolix.global.ParamKey;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.shop.ShopDetailActivity;
import com.dranolix.ui.adapter.GoodsSearchAdapter;
import com.dranolix.ui.adapter.ShopSearchAdapter;
import com.dranolix.util.KeybordSUtil;
import com.dranolix.util.LogKw;
import com.dranolix.util.PageIndicator;
import com.dranolix.util.PopUtil;
import com.dranolix.util.StatusBarUtil;
import com.zaaach.citypicker.CityPickerActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 商城内搜索 界面
 */

public class StoreSearchActivity extends BaseActivity implements HomeLoadMoreListView.HomeLoadMoreListener, View
        .OnClickListener, AdapterView.OnItemClickListener, PopUtil.OnPopSortClick, TextView.OnEditorActionListener {

    /**
     * Read once in initUI with a default of false, so both shop_id starters open goods mode; every
     * later branch depends on it and it is never reassigned.
     */
    private boolean is_shop;
    @Bind(R.id.search_text)
    EditText mSearchText;
    @Bind(R.id.header)
    LinearLayout layout_head;
    @Bind(R.id.back_layout)
    LinearLayout back_layout;
    @Bind(R.id.red_point)
    ImageView mMsgRedDotTip;//小红点
    @Bind(R.id.mSrlRefresh)
    PtrClassicFrameLayout mPtrLayout;
    @Bind(R.id.mlistview)
    HomeLoadMoreListView mListView;
    @Bind(R.id.comprehensive_sort_layout)
    LinearLayout comprehensive_sort_layout;
    @Bind(R.id.price_layout)
    RelativeLayout price_layout;
    @Bind(R.id.ll_locatiom)
    LinearLayout ll_locatiom;
    @Bind(R.id.ll_first)
    LinearLayout ll_first;
    @Bind(R.id.comprehensive_sort_text)
            TextView mCommonSortText;//综合排序文字view
    @Bind(R.id.sale_amount_text)
            TextView mSaleSortText;//销量排序文字view
    @Bind(R.id.sift_text)
            TextView mFilterText;//筛选文字view
    @Bind(R.id.city_text)
            TextView mCitySortText;
    @Bind(R.id.comprehensive_sort_triangle)
    ImageView mCommonIndicator;//综合搜索
    @Bind(R.id.city_triangle)
    ImageView mCityIndicator;//城市搜索
    @Bind(R.id.header_container)
    LinearLayout header_container;
    //商品分页器
    private PageIndicator<SimpleGoodsInfo> mGoodsPagerIndicator = new PageIndicator<>();
    /**
     * Each mode has its own indicator and parameter map; refresh, load-more and keyword search
     * update both, but requestData sends only the current mode's map.
     */
    private PageIndicator<ShopInfo> mShopPageIndicator = new PageIndicator<>();
    /**
     * The maps persist across requests and each action overwrites only some keys, so values set in
     * initData, such as city_id, shop_id and cid, stay in every later goods request.
     */
    private Map<String, String> mGoodsParams = new HashMap<>();
    private Map<String, String> mShopParams = new HashMap<>();
    private GoodsSearchAdapter mGoodsSearchAdapter;
    private ShopSearchAdapter mShopSearchAdapter;
    /**
     * Starts as the launch extra and is replaced only by a non-empty trimmed keyword from the
     * keyboard search action.
     */
    private String mKeyWord;
    /**
     * Both ids default to 0 when the extra is absent and are then sent as the string "0".
     */
    private int mShop_id;
    private int mCid;

    /**
     * Used for keyword searches in either mode; shop_id and cid are not set, so they read back as
     * 0.
     */
    public static void start(Context context, boolean is_shop, String key_word) {
        Intent intent = new Intent(context, StoreSearchActivity.class);
        intent.putExtra("is_shop", is_shop);
        intent.putExtra("keyword", key_word);
        context.startActivity(intent);
    }

    /**
     * Opens goods mode with an empty keyword, filtered to one shop and category; is_shop is not
     * set, so it reads back as false.
     */
    public static void start(Context context, int shop_id, int cid) {
        Intent intent = new Intent(context, StoreSearchActivity.class);
        intent.putExtra("shop_id", shop_id);
        intent.putExtra("cid", cid);
        intent.putExtra("keyword", "");
        context.startActivity(intent);
    }

    /**
     * Searches goods within one shop; cid is not set and reads back as 0.
     */
    public static void start(Context context, int shop_id, String key_word) {
        Intent intent = new Intent(context, StoreSearchActivity.class);
        intent.putExtra("shop_id", shop_id);
        intent.putExtra("keyword", key_word);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.store_search_activity;
    }

    @Override
    protected void initUI() {
        // 状态栏透明和间距处理
        StatusBarUtil.Companion.setPaddingSmart(this, layout_head);
        // initData branches on is_shop and the stored ids, so these extras must be read before
        // initData runs.
        is_shop = getIntent().getBooleanExtra("is_shop", false);
        mKeyWord = getIntent().getStringExtra("keyword");
        mSearchText.setText(mKeyWord);
        // Shop mode hides ll_first and header_container and shows ll_locatiom; goods mode does the
        // reverse.
        if (is_shop) {
            ll_first.setVisibility(View.GONE);
            header_container.setVisibility(View.GONE);
            ll_locatiom.setVisibility(View.VISIBLE);
        } else {
            header_container.setVisibility(View.VISIBLE);
            ll_first.setVisibility(View.VISIBLE);
            ll_locatiom.setVisibility(View.GONE);
        }
        mShop_id = getIntent().getIntExtra("shop_id", 0);
        mCid = getIntent().getIntExtra("cid", 0);
        initListener();
    }

    private void initListener() {
        // A pull sets the refresh flag on both indicators and rewrites both page keys, then
        // requests only the current mode's list.
        mPtrLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mGoodsPagerIndicator.setPullRefresh(true);
                mShopPageIndicator.setPullRefresh(true);
                mGoodsParams.put("page", mGoodsPagerIndicator.getPageNum() + "");
                mShopParams.put("page", mShopPageIndicator.getPageNum() + "");
                requestData();
            }
        });
        back_layout.setOnClickListener(this);
        mSearchText.setOnClickListener(this);
        mListView.setLoadMoreListener(this);
        mListView.setOnItemClickListener(this);
        comprehensive_sort_layout.setOnClickListener(this);
        price_layout.setOnClickListener(this);
        mSearchText.setOnEditorActionListener(this);
    }

    @Override
    protected void initData() {
        // In shop mode the results are ordered by add_time ascending, and lat and lng are captured
        // from AppConfig only here; no later step rewrites them.
        if (is_shop) {
            mShopParams.put("keyword", mKeyWord);
            mShopParams.put("page", mShopPageIndicator.getPageNum() + "");
            mShopParams.put("order_sort", "asc");
            mShopParams.put("city_id", getCityId());
            mShopParams.put("order_field", "add_time");
            mShopParams.put("lat", AppConfig.LAT + "");
            mShopParams.put("lng", AppConfig.LNG + "");
        } else {
            mGoodsParams.put("city_id", getCityId());
            mGoodsParams.put("keyword", mKeyWord);
            mGoodsParams.put("page", mGoodsPagerIndicator.getPageNum() + "");
            mGoodsParams.put("order_sort", "asc");
            // With the keyword-only starter this sends "0" for both shop_id and cid.
            mGoodsParams.put("shop_id", mShop_id + "");
            mGoodsParams.put("order_field", "create_time");
            mGoodsParams.put("cid", "" + mCid);
        }
        requestData();
    }

    private void requestData() {
        if (is_shop) {
            requestShopList(mShopParams);
        } else {
            requestGoodsList(mGoodsParams);
        }
    }


    //请求店铺数据接口
    private void requestShopList(Map<String, String> params) {
        ApiClient.getShopApi().getShopList(params, new ApiCallback<Page<ShopInfo>>() {
            @Override
            public void onApiSuccess(Page<ShopInfo> data) {
                // Closing the pull header comes first so it also closes when the result is empty.
                mPtrLayout.refreshComplete();
                // The indicator is cleared before the empty check, so a null or zero-total page
                // leaves it empty and onItemClick's size check then ignores taps.
                mShopPageIndicator.clear();
                if (data == null || data.getTotal() == 0) {
                    showErrorView("没有找到你要的店铺");
                    return;
                }
                mShopPageIndicator.add(data.getData());
                // The adapter is built once around the indicator's list and bound to the list
                // view; later pages reuse it and only need notifyDataSetChanged.
                if (mShopSearchAdapter == null) {
                    mShopSearchAdapter = new ShopSearchAdapter(StoreSearchActivity.this, mShopPageIndicator.getAll());
                    mShopPageIndicator.bindAdapter(mListView, mShopSearchAdapter);
                }
                int currentPage = data.getCurrent_page();
                int lastPage = data.getLast_page();
                // For example, page 3 of 3 calls hasNoMoreDatas to stop further loading, while
                // page 1 of 3 calls loadComplete so load-more can fire again.
                if (currentPage == lastPage) {
                    mListView.hasNoMoreDatas();
                } else {
                    mListView.loadComplete();
                }
                mShopSearchAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 请求商品列表数据
     */
    private void requestGoodsList(Map<String, String> params) {
        // SEARCH_TYPE 2 uses getGoodsList and any other value uses getHcGoodsSearch; both feed
        // setGoodsData, so both must return the same Page shape.
        if (AppConfig.SEARCH_TYPE == 2) {
            ApiClient.getGoodsApi().getGoodsList(params, new ApiCallback<Page<SimpleGoodsInfo>>() {
                @Override
                public void onApiSuccess(Page<SimpleGoodsInfo> data) {
                    setGoodsData(data);
                }
            });
        } else {
            ApiClient.getGoodsApi().getHcGoodsSearch(params, new ApiCallback<Page<SimpleGoodsInfo>>() {
                @Override
                public void onApiSuccess(Page<SimpleGoodsInfo> data) {
                    setGoodsData(data);
                }
            });
        }
    }

    /**
     * 设置数据
     *
     * @param data
     */
    private void setGoodsData(Page<SimpleGoodsInfo> data) {
        // Follows the same steps as the shop handler: close the header, clear, stop on empty,
        // fill, create the adapter once, then set the footer.
        mPtrLayout.refreshComplete();
        mGoodsPagerIndicator.clear();
        if (data == null || data.getTotal() == 0) {
            showErrorView("没有找到你要的商品");
            return;
        }
        mGoodsPagerIndicator.add(data.getData());
        if (mGoodsSearchAdapter == null) {
            mGoodsSearchAdapter = new GoodsSearchAdapter(StoreSearchActivity.this, mGoodsPagerIndicator.getAll());
            mGoodsPagerIndicator.bindAdapter(mListView, mGoodsSearchAdapter);
        }
        int currentPage = data.getCurrent_page();
        int lastPage = data.getLast_page();
        if (currentPage == lastPage) {
            mListView.hasNoMoreDatas();
        } else {
            mListView.loadComplete();
        }
        mGoodsSearchAdapter.notifyDataSetChanged();
    }

    // 开始加载更多
    @Override
    public void onLoadMore() {
        // Load-more clears both refresh flags before reading each indicator's page number, so the
        // flag state at this point decides which page is written into both maps.
        mGoodsPagerIndicator.setPullRefresh(false);
        mShopPageIndicator.setPullRefresh(false);
        mGoodsParams.put("page", mGoodsPagerIndicator.getPageNum() + "");
        mShopParams.put("page", mShopPageIndicator.getPageNum() + "");
        requestData();
    }

    //item的点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the current item count are ignored, which includes any tap made
        // after an empty result has cleared the indicator.
        if (is_shop) {
            if (position < mShopPageIndicator.getAll().size()) {
                ShopDetailActivity.start(this, mShopPageIndicator.get(position).getId());
            }
        } else {
            if (position < mGoodsPagerIndicator.getAll().size()) {
                // SEARCH_TYPE 1 opens ShopGoodsDetailActivity and any other value opens
                // GoodsDetailActivity; together with requestGoodsList, value 2 pairs getGoodsList
                // with GoodsDetailActivity.
                if (AppConfig.SEARCH_TYPE == 1) {
                    ShopGoodsDetailActivity.start(this, (mGoodsPagerIndicator.get(position).getId()));
                } else {
                    GoodsDetailActivity.start(this, (mGoodsPagerIndicator.get(position).getId()));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // mSearchText is also registered with this listener but has no case here, so tapping it
        // does nothing in this method.
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.comprehensive_sort_layout:
                // The popup reports the chosen sort back through the OnPopSortClick callbacks
                // below.
                PopUtil.showPopupSort(this, v, this);
                break;
            case R.id.price_layout:
                // price_layout serves two purposes: in shop mode it opens the city picker, whose
                // result is handled in onActivityResult, and in goods mode it sorts by sales.
                if (is_shop) {
                    // REQUEST_CODE_GET_CITY must match the request code checked in
                    // onActivityResult.
                    startActivityForResult(new Intent(this, CityPickerActivity.class), ParamKey.REQUEST_CODE_GET_CITY);
                } else {
                    // The labels are restyled before the request starts, so the highlight changes
                    // even if the request fails.
                    selectSaleCountStatus();
                    initSaleFirstParam();
                }
                break;
        }
    }

    /*
     * 按销量从高到低排序
     * */

    private void initSaleFirstParam() {
        // Sorts goods by sell_count descending; setting the refresh flag before reading the page
        // number changes the page the indicator reports.
        mGoodsPagerIndicator.setPullRefresh(true);
        mGoodsParams.put("order_sort", "desc");
        mGoodsParams.put("order_field", "sell_count");
        mGoodsParams.put("page", mGoodsPagerIndicator.getPageNum() + "");
        requestData();
    }

    /**
     * Resets all four labels to black_2 and both triangles to the normal icon, so each select
     * helper leaves exactly its own control highlighted.
     */
    private void initSortTextColor() {
        mCitySortText.setTextColor(ContextCompat.getColor(StoreSearchActivity.this, R.color.black_2));
        mCommonSortText.setTextColor(ContextCompat.getColor(StoreSearchActivity.this, R.color.black_2));
        mSaleSortText.setTextColor(ContextCompat.getColor(StoreSearchActivity.this, R.color.black_2));
        mFilterText.setTextColor(ContextCompat.getColor(StoreSearchActivity.this, R.color.black_2));
        mCityIndicator.setImageResource(R.drawable.ico_triangle_xia_normal);
        mCommonIndicator.setImageResource(R.drawable.ico_triangle_xia_normal);
    }

    // 综合搜索
    @Override
    public void onClickCommon() {
        selectCommonStatus("综合排序");
        if (is_shop) {
            mShopPageIndicator.setPullRefresh(true);
        } else {
            mGoodsPagerIndicator.setPullRefresh(true);
            mGoodsParams.put("order_sort", "asc");
            mGoodsParams.put("order_field", "create_time");
            mGoodsParams.put("page", mGoodsPagerIndicator.getPageNum() + "");
        }
        requestData();
    }

    //价格从低到高
    @Override
    public void onClickPriceAsc() {
        // Goods mode sorts by price ascending; in shop mode the shop query repeats unchanged.
        selectCommonStatus("价格从低到高");
        if (is_shop) {
            mShopPageIndicator.setPullRefresh(true);
        } else {
            mGoodsPagerIndicator.setPullRefresh(true);
            mGoodsParams.put("order_sort", "asc");
            mGoodsParams.put("order_field", "price");
            mGoodsParams.put("page", mGoodsPagerIndicator.getPageNum() + "");
        }
        requestData();
    }

    //价格从高到低
    @Override
    public void onClickPriceDesc() {
        // Goods mode sorts by price descending; in shop mode the shop query repeats unchanged.
        selectCommonStatus("价格从高到低");
        if (is_shop) {
            mShopPageIndicator.setPullRefresh(true);
        } else {
            mGoodsPagerIndicator.setPullRefresh(true);
            mGoodsParams.put("order_sort", "desc");
            mGoodsParams.put("order_field", "price");
            mGoodsParams.put("page", mGoodsPagerIndicator.getPageNum() + "");
        }
        requestData();
    }

    //選擇综合搜索
    private void selectCommonStatus(String sort) {
        // The reset must run first, or the previously chosen control would stay red next to the
        // new one.
        initSortTextColor();
        mCommonIndicator.setImageResource(R.drawable.ico_triangle_xia_hl);
        mCommonSortText.setText(sort);
        mCommonSortText.setTextColor(ContextCompat.getColor(StoreSearchActivity.this, R.color.red_1));
    }

    //選擇销量
    private void selectSaleCountStatus() {
        initSortTextColor();
        mSaleSortText.setTextColor(ContextCompat.getColor(StoreSearchActivity.this, R.color.red_1));
    }

    //選擇城市
    private void selectCityStatus(String cityName) {
        // Called right after the area lookup starts, so the city label updates before the server
        // replies and even if the lookup fails.
        initSortTextColor();
        mCityIndicator.setImageResource(R.drawable.ico_triangle_xia_hl);
        mCitySortText.setText(cityName);
        mCitySortText.setTextColor(ContextCompat.getColor(StoreSearchActivity.this, R.color.red_1));
    }

    //狀態>>筛选
    private void selectFilterStatus() {
        initSortTextColor();
        mFilterText.setTextColor(ContextCompat.getColor(StoreSearchActivity.this, R.color.red_1));
    }

    //城市选择返回后按所选城市重新请求店铺
    @SuppressWarnings("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled picks, other request codes and a null Intent are
        // ignored.
        if (resultCode == -1 && requestCode == ParamKey.REQUEST_CODE_GET_CITY && data != null) {
            String cityName = data.getStringExtra("picked_city");
            // The shop reload happens only inside the success callback, once the city name has
            // been turned into an area id; the callback's data parameter hides the Intent of the
            // same name.
            ApiClient.getPublicApi().getAreaId(cityName, new ApiCallback<AreaId>() {
                @Override
                public void onApiSuccess(AreaId data) {
                    // The city picker is opened only in shop mode, so this requestData call
                    // reloads the shop list with the new city_id, using the page number read after
                    // the flag is set.
                    mShopPageIndicator.setPullRefresh(true);
                    mShopParams.put("page", mShopPageIndicator.getPageNum() + "");
                    mShopParams.put("city_id", data.getArea_id());
                    requestData();
                }
            });
            selectCityStatus(cityName);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        LogKw.e("" + actionId);//键盘右下角的 繁忙/搜索/前进
        // Only the search field's IME search action is acted on; every other action falls through
        // to return false.
        if (v.getId() == R.id.search_text) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String key_word = mSearchText.getText().toString().trim();
                // Input that is only spaces trims to empty, so the toast is shown and the maps
                // keep their previous keyword.
                if (TextUtils.isEmpty(key_word)) {
                    showToastError("请输入关键字");
                    return false;
                }
                mKeyWord = key_word;
                // The keyword is written to both maps, while sort, city and page keys from earlier
                // choices stay in place.
                mShopParams.put("keyword", mKeyWord);
                mGoodsParams.put("keyword", mKeyWord);
                mGoodsPagerIndicator.setPullRefresh(true);
                mShopPageIndicator.setPullRefresh(true);
                mGoodsParams.put("page", mGoodsPagerIndicator.getPageNum() + "");
                mShopParams.put("page", mShopPageIndicator.getPageNum() + "");
                requestData();
                // The progress indicator is shown here, after the request is sent, and this method
                // does not hide it.
                showProgress();
                KeybordSUtil.closeKeybord(mSearchText, this);
            }
        }
        // Returns false even after handling a search, so the editor's default handling of the
        // action still runs.
        return false;
    }
}
