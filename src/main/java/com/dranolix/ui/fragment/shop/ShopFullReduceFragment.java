/*
 * Shows one shop's full-reduction coupons as a paged list with pull-to-refresh and load-more.
 * newInstance stores the shop id, and onCreateView reads it and binds the views. onActivityCreated
 * then wires both gestures and the adapter before making the first request. Each gesture sets the
 * PageIndicator's pull-refresh flag and calls getCouponList. Its success callback fills the shared
 * PageIndicator and switches between the empty view and the list's load-more state.
 */
package com.dranolix.ui.fragment.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dranolix.R;
import com.dranolix.base.BaseFragment;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.coupon.CouponInfo;
import com.dranolix.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.adapter.shop.MineFullReduceListAdapter;
import com.dranolix.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class ShopFullReduceFragment extends BaseFragment {

    HomeLoadMoreListView mListView;
    LinearLayout loading_error_view;
    PtrClassicFrameLayout mPtrFrameLayout;
    TextView loading_error_msg_text;

    private PageIndicator<CouponInfo> mPageIndicator = new PageIndicator<>();

    private MineFullReduceListAdapter adapter;
    private boolean is_user;
    private int mShopId;

    /**
     * onCreateView reads "shop_id" from the arguments, so the fragment must be created here: built
     * any other way, getArguments() returns null there.
     */
    public static ShopFullReduceFragment newInstance(int shopId) {
        Bundle bundle = new Bundle();
        bundle.putInt("shop_id", shopId);
        ShopFullReduceFragment fragment = new ShopFullReduceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // The default 0 is used only when the bundle has no "shop_id" key.
        mShopId = getArguments().getInt("shop_id", 0);
        View rootView = inflater.inflate(R.layout.fragment_shop_coupon, container, false);
        mListView = (HomeLoadMoreListView) rootView.findViewById(R.id.list_view);
        loading_error_view = (LinearLayout) rootView.findViewById(R.id.loading_error_view);
        mPtrFrameLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.ptr_frame_layout);
        loading_error_msg_text = (TextView) rootView.findViewById(R.id.loading_error_msg_text);
        // This empty-state text is shown whenever a response makes loading_error_view visible.
        loading_error_msg_text.setText("暂无满减活动");
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initUI must run before the first request, because it creates the adapter that the
        // success callback notifies.
        initUI();
        getCouponList();
    }


    protected void initUI() {
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The flag is set before getCouponList builds its request, so it is in place when
                // the page number is read.
                mPageIndicator.setPullRefresh(true);
                getCouponList();
            }
        });

        mListView.setLoadMoreListener(() -> {
            mPageIndicator.setPullRefresh(false);
            getCouponList();
        });

        // is_user is never assigned in this class, so the adapter always receives false.
        adapter = new MineFullReduceListAdapter(getActivity(), mPageIndicator.getAll(), is_user);
        adapter.closeSwipe();
        mPageIndicator.bindAdapter(mListView, adapter);

    }

    private void getCouponList() {
        // Parameters go as strings: the token, the indicator's current page number and the shop
        // id.
        ApiClient.getCouponApi().fullDisList(ApiClient.toMap(new String[][]{
                {"token", getToken()},
                {"page", mPageIndicator.getPageNum() + ""},
                {"shop_id", mShopId + ""}
        }), new ApiCallback<Page<CouponInfo>>() {
            @Override
            public void onApiSuccess(Page<CouponInfo> result) {
                // The empty view is hidden and the refresh indicator stopped on every success, so
                // each response starts from the same state.
                loading_error_view.setVisibility(View.GONE);
                mPtrFrameLayout.refreshComplete();
                mPageIndicator.clear();
                // A null page or a total of 0 counts as empty: only the empty view is shown and
                // the adapter is not notified.
                if (result == null || result.getTotal() == 0) {
                    loading_error_view.setVisibility(View.VISIBLE);
                } else {
                    mPageIndicator.add(result.getData());
                    adapter.notifyDataSetChanged();
                    // Paging stops once the loaded count equals the server total. With total 25
                    // and 10 items loaded, loadComplete lets another page be requested; with total
                    // 10 and 10 loaded, hasNoMoreDatas is called.
                    if (result.getTotal() == mPageIndicator.getAll().size()) {
                        mListView.hasNoMoreDatas();
                    } else {
                        mListView.loadComplete();
                    }
                }
            }
        });
    }
}
