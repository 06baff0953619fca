/*
 * Lets the user pick one on-sale goods item and returns it to the caller as the "data" extra.
 * start launches it for a result with a type. Pull-to-refresh and load-more both call
 * getShopGoodsList after setting mPageIndicator's pull-refresh flag. mPageIndicator supplies the
 * page number and holds the items the adapter shows. Tapping a row fetches the full GoodsInfo.
 * Goods with specs go to a spec price screen chosen by type, and other goods are returned at once.
 * A successful result from REQUEST_SET_UNION_SPEC_PRICE also returns the stored goods.
 */
package com.dranolix.ui.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.goods.GoodsInfo;
import com.dranolix.bean.goods.SimpleGoodsInfo;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.dranolix.enumerate.ShopGoodsStatus;
import com.dranolix.global.BaseApp;
import com.dranolix.global.ParamKey;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.mine.newgoods.UpLoadGoodsActivity;
import com.dranolix.ui.adapter.shop.ShopChooseGoodsForAddUnionAdapter;
import com.dranolix.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class ShopChooseGoodsActivity extends BaseActivity {


    @Bind(R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.list_view)
    HomeLoadMoreListView mListView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    /**
     * Holds the loaded items and the page number. The adapter is built from getAll() and bound to
     * the list through bindAdapter.
     */
    private PageIndicator<SimpleGoodsInfo> mPageIndicator = new PageIndicator<>();
    private ShopChooseGoodsForAddUnionAdapter mAdapter;
    private int type;//0联合购买，1限量折扣购买
    /**
     * The goods from the latest detail request. setResult returns it directly, or after the spec
     * price screen reports back.
     */
    private GoodsInfo mGoodsInfo;

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, ShopChooseGoodsActivity.class);
        intent.putExtra("type", type);
        // Started for a result with request code REQUEST_CODE_SELECT_GOODS so the caller can
        // recognise the chosen goods.
        activity.startActivityForResult(intent, ParamKey.REQUEST_CODE_SELECT_GOODS);
    }


    @Override
    protected void initUI() {
        // type selects the spec price screen in the item click handler. It defaults to 0 when the
        // extra is absent.
        type = getIntent().getIntExtra("type", 0);
        mToolbar.setTitleText("选择商品");
        mToolbar.setLeftTextClickListener(this);
        // A single space leaves the refresh text blank while its color is still set to blue.
        mToolbar.setRefreshText(" ");
        mToolbar.findViewById(R.id.msg_layout).setVisibility(View.GONE);
        mToolbar.setRefreshTextColor(ContextCompat.getColor(this, R.color.blue));
        // The listener is set on the whole title bar, so a tap anywhere on it opens
        // UpLoadGoodsActivity.
        mToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpLoadGoodsActivity.start(ShopChooseGoodsActivity.this);
            }
        });
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPageIndicator.setPullRefresh(true);
                getShopGoodsList();
            }
        });
        mListView.setLoadMoreListener(new HomeLoadMoreListView.HomeLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPageIndicator.setPullRefresh(false);
                getShopGoodsList();
            }
        });
        mAdapter = new ShopChooseGoodsForAddUnionAdapter(this, mPageIndicator.getAll());
        mPageIndicator.bindAdapter(mListView, mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions at or beyond the number of held items are ignored, because
                // mPageIndicator.get(i) has no item for them.
                if (i >= mPageIndicator.getAll().size()) {
                    return;
                }
                showProgress();
                // The token is sent only when logged in. Otherwise an empty string goes in its
                // place.
                ApiClient.getGoodsApi().getGoodsInfo(ApiClient.toMap(new String[][]{{"goods_id", mPageIndicator.get(i).getId() + ""},{"token",BaseApp.isLogin()?getToken():""}}), new ApiCallback<GoodsInfo>() {
                    @Override
                    public void onApiSuccess(GoodsInfo goodsInfo) {
                        mGoodsInfo = goodsInfo;
                        // Spec pricing applies only when is_spec is 1 and the spec list is
                        // non-null and non-empty. For example, is_spec 1 with an empty list is
                        // returned as plain goods.
                        if (mGoodsInfo.getIs_spec() == 1 && mGoodsInfo.getSpec_info() != null && mGoodsInfo.getSpec_info().size() > 0) {
                            //多规格
                            if(type==0){
                                SetUnionSpecPriceActivity.start(ShopChooseGoodsActivity.this, goodsInfo, null);
                            }else {
                                SetDiscountSpecPriceActivity.start(ShopChooseGoodsActivity.this, goodsInfo, null);
                            }
                        } else {
                            setResult();
                        }
                    }
                });
            }
        });
    }

    /**
     * This no-argument overload wraps Activity.setResult(int, Intent) and then finishes, so the
     * caller receives mGoodsInfo under "data" with RESULT_OK.
     */
    private void setResult() {
        Intent intent = new Intent();
        intent.putExtra("data", mGoodsInfo);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initData() {
        getShopGoodsList();
    }

    /**
     * Only calls super, so returning to this screen does not reload the list.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void getShopGoodsList() {
        // Asks for goods in the PUTAWAY status for the page mPageIndicator currently reports, with
        // an empty string as the fourth argument.
        ApiClient.getGoodsApi().getShopGoodsList(getToken(), ShopGoodsStatus.PUTAWAY.getValue(), mPageIndicator.getPageNum(), "", new ApiCallback<Page<SimpleGoodsInfo>>() {
            @Override
            public void onApiSuccess(Page<SimpleGoodsInfo> shopGoodsInfoPage) {
                mPtrFrameLayout.refreshComplete();
                mPageIndicator.clear();
                if (shopGoodsInfoPage == null || shopGoodsInfoPage.getTotal() == 0) {
                    showErrorView("暂无符合的商品");
                    return;
                }
                mPageIndicator.add(shopGoodsInfoPage.getData());
                // Compares the server's total with the number of items mPageIndicator holds. Equal
                // values mark the list as complete. Otherwise loadComplete lets the list view
                // request more.
                if (shopGoodsInfoPage.getTotal()==mPageIndicator.getAll().size()) {
                    mListView.hasNoMoreDatas();
                } else {
                    mListView.loadComplete();
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_SET_UNION_SPEC_PRICE is the result from a spec price screen; on success the goods
        // are returned unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode==ParamKey.REQUEST_SET_UNION_SPEC_PRICE){
           setResult();
        }
    }

    /**
     * Uses a shared pull-to-refresh layout, which supplies the toolbar, list_view and
     * ptr_frame_layout ids bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.common_pull_to_refresh_activity_divider_1;
    }
}
