/*
 * Shows a shop's goods categories in a pull-to-refresh list and opens StoreSearchActivity for the
 * chosen one. initUI reads the shop id and wires a fixed header row plus item clicks. initData
 * fetches the category list for that id and is also what a pull-down reruns. Each successful fetch
 * stores the list in mGoodsCategories and installs a new adapter over it, and the click handler
 * reads that same list, so both must stay in step.
 */
package com.dranolix.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.goods.GoodsCategory;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.goods.StoreSearchActivity;
import com.dranolix.ui.adapter.RecyclerViewAbout.CommonListviewAdapter;
import com.dranolix.ui.adapter.RecyclerViewAbout.ViewHolder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class ShopGoodsCategoryActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.list_view)
    ListView mListView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    private int                  mShopId;
    private List<GoodsCategory> mGoodsCategories;

    public static void start(Context context,int shopId){
        Intent intent = new Intent(context,ShopGoodsCategoryActivity.class);
        intent.putExtra("shop_id",shopId);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        // Defaults to 0 when no extra is present; initData sends whatever this holds, so it must
        // be read before the first fetch.
        mShopId = getIntent().getIntExtra("shop_id",0);
        mToolbar.setLeftTextClickListener(this);
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();
            }
        });
        View headerView = LayoutInflater.from(this).inflate(R.layout.goods_category_all_item,null);
        // The header takes ListView position 0, which shifts every category row down by one.
        mListView.addHeaderView(headerView);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header row searches the shop with 0 in place of a category id.
                StoreSearchActivity.start(ShopGoodsCategoryActivity.this,mShopId,0);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts one to undo the header offset: tapping the first category gives
                // position 1 and reads index 0.
                StoreSearchActivity.start(ShopGoodsCategoryActivity.this,mShopId, mGoodsCategories.get(position-1).getId());
            }
        });
    }

    @Override
    protected void initData() {
        ApiClient.getShopApi().getShopCategoryList(mShopId, new ApiCallback<List<GoodsCategory>>() {
            @Override
            public void onApiSuccess(List<GoodsCategory> data) {
                mGoodsCategories = data;
                mPtrFrameLayout.refreshComplete();
                // A fresh adapter is set on every success, so a refresh replaces the rows rather
                // than appending to them.
                mListView.setAdapter(new CommonListviewAdapter<GoodsCategory>(ShopGoodsCategoryActivity.this,
                        data,R.layout.goods_category_item) {
                    @Override
                    public void convert(ViewHolder helper, GoodsCategory item, int position) {
                        helper.setText(R.id.item_title,item.getName());
                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_goods_catefgory_activity;
    }

}
