/*
 * Shows a paged list of recruitment entries from shopRecruitList, either for one shop or, when no
 * shop id arrives, the recommended set. initUI wires pull-to-refresh and load-more to
 * getCouponList, which builds the request from the page number and shop_id and refills
 * mPageIndicator, whose list backs the adapter. Merchants get an add action and swipeable rows;
 * users get neither.
 */
package com.dranolix.ui.activity.shop;

import android.app.Activity;
import android.content.Intent;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.ZpxxBean;
import com.dranolix.bean.base.Page;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.adapter.shop.MineZpxxListAdapter;
import com.dranolix.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.Map;

public class ShopZpxxActivity extends BaseActivity {

    @Bind(R.id.title)
    CommonTitleBar mToolbar;

    @Bind(R.id.list_view)
    HomeLoadMoreListView mListView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    private MineZpxxListAdapter mAdapter;
    private int shop_id;
    private PageIndicator<ZpxxBean> mPageIndicator = new PageIndicator<>();
    private boolean is_user;

    /**
     * A shopId of -1 asks for the recommended list instead of one shop's entries.
     */
    public static void start(Activity activity, int shopId, boolean is_user) {
        Intent intent = new Intent(activity, ShopZpxxActivity.class);
        intent.putExtra("shop_id", shopId);
        intent.putExtra("is_user", is_user);
        activity.startActivityForResult(intent, 4115);
    }

    @Override
    protected void initUI() {
        // -1 when the extra is absent, which getCouponList turns into is_recommend=1.
        shop_id = getIntent().getIntExtra("shop_id", -1);
        is_user = getIntent().getBooleanExtra("is_user", false);
        mToolbar.setLeftTextClickListener(this);

        if (is_user) {
            mToolbar.setRefreshText("");
        } else {
            // The add screen returns through onRestart, which reloads the list.
            mToolbar.setRefreshClickListener(v -> ShopAddZpxxActivity.start(ShopZpxxActivity.this));
        }


        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPageIndicator.setPullRefresh(true);
                getCouponList();
            }
        });

        mListView.setLoadMoreListener(() -> {
            mPageIndicator.setPullRefresh(false);
            getCouponList();
        });

        mAdapter = new MineZpxxListAdapter(this, mPageIndicator.getAll(), shop_id);

        // Users cannot swipe rows; the adapter also receives shop_id.
        if (is_user) {
            mAdapter.closeSwipe();
        }
        mPageIndicator.bindAdapter(mListView, mAdapter);
        // Horizontal drags stay with the rows instead of starting a pull refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
    }

    @Override
    protected void initData() {
        getCouponList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads as a pull refresh so entries added on the add screen show on return.
        mPageIndicator.setPullRefresh(true);
        getCouponList();
    }

    private void getCouponList() {
        Map<String, String> map = new HashMap();
        // The token is sent in both modes, unlike ShopVouchersActivity's merchant request.
        map.put("token", getToken());
        map.put("page", mPageIndicator.getPageNum() + "");
        if (shop_id == -1){
            map.put("is_recommend","1");
        }else {
            map.put("shop_id", shop_id + "");
        }

        ApiClient.getCouponApi().shopRecruitList(map, new ApiCallback<Page<ZpxxBean>>() {
            @Override
            public void onApiSuccess(Page<ZpxxBean> page) {
                mPtrFrameLayout.refreshComplete();
                // clear() empties the list only for a pull refresh, so a load-more reply is
                // appended. The stop-paging check below compares the server total with the number
                // of rows now held.
                mPageIndicator.clear();
                if (page == null || page.getTotal() == 0) {
                    showErrorView("暂无招聘信息");
                } else {
                    mPageIndicator.add(page.getData());
                    mAdapter.notifyDataSetChanged();
                    // Paging stops once the rows held match the server total: total 12 with 12
                    // held calls hasNoMoreDatas, while 10 held keeps load-more open.
                    if (page.getTotal() == mPageIndicator.getAll().size()) {
                        mListView.hasNoMoreDatas();
                    } else {
                        mListView.loadComplete();
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zpxx;
    }
}
