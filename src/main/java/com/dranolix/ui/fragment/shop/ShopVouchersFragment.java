/*
 * Lists vouchers in one of two modes, chosen by the shop id given to newInstance. An id of -1
 * shows the user's own vouchers and opens a coupon's shop on tap. Any other id shows that shop's
 * vouchers, and a tap claims one. Pull-to-refresh and load-more both go through getShopCouponList,
 * which picks the API by mode and fills the shared PageIndicator. A tap needs a logged-in user; a
 * successful claim shows a dialog that closes itself after three seconds.
 */
package com.dranolix.ui.fragment.shop;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dranolix.R;
import com.dranolix.base.BaseFragment;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.coupon.CouponInfo;
import com.dranolix.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.LoginActivity;
import com.dranolix.ui.activity.shop.ShopDetailActivity;
import com.dranolix.ui.adapter.shop.MineVouchersListAdapter;
import com.dranolix.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class ShopVouchersFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    HomeLoadMoreListView mListView;
    LinearLayout loading_error_view;
    PtrClassicFrameLayout mPtrFrameLayout;
    TextView loading_error_msg_text;

    private PageIndicator<CouponInfo> mPageIndicator = new PageIndicator<>();

    private MineVouchersListAdapter adapter;
    /**
     * True only when mShopId is -1; it is set in onCreateView before initUI hands it to the
     * adapter.
     */
    private boolean is_user;
    private int mShopId;

    /**
     * onCreateView reads "shop_id" from these arguments, so the fragment must be created through
     * this method.
     */
    public static ShopVouchersFragment newInstance(int shopId) {
        Bundle bundle = new Bundle();
        bundle.putInt("shop_id", shopId);
        ShopVouchersFragment fragment = new ShopVouchersFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        mShopId = getArguments().getInt("shop_id", 0);
        // -1 is the sentinel for the user's own vouchers; it chooses the adapter mode, the tap
        // action and which list API is called.
        if (mShopId == -1) {
            is_user = true;
        } else {
            is_user = false;
        }
        View rootView = inflater.inflate(R.layout.fragment_shop_coupon, container, false);
        mListView = (HomeLoadMoreListView) rootView.findViewById(R.id.list_view);
        loading_error_view = (LinearLayout) rootView.findViewById(R.id.loading_error_view);
        mPtrFrameLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.ptr_frame_layout);
        loading_error_msg_text = (TextView) rootView.findViewById(R.id.loading_error_msg_text);
        loading_error_msg_text.setText("暂无代金券");
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initUI runs first because it creates the adapter that the list callbacks notify.
        initUI();
        getShopCouponList();
    }


    protected void initUI() {
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The flag is set before the request is built, so it is in place when the page
                // number is read.
                mPageIndicator.setPullRefresh(true);
                getShopCouponList();
            }
        });

        mListView.setLoadMoreListener(() -> {
            mPageIndicator.setPullRefresh(false);
            getShopCouponList();
        });

        // onActivityCreated runs after onCreateView, so is_user already holds its final value
        // here.
        adapter = new MineVouchersListAdapter(getActivity(), mPageIndicator.getAll(), is_user);
        adapter.closeSwipe(true);
        mPageIndicator.bindAdapter(mListView, adapter);

        // Taps are handled by onItemClick below, on this fragment.
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any position at or beyond the loaded item count is ignored, which keeps the get below in
        // range.
        if (position >= mPageIndicator.getAll().size()) return;
        // A user who is not logged in is sent to login, and nothing is opened or claimed.
        if (!BaseApp.isLogin()) {
            LoginActivity.start(getActivity());
            return;
        }
        CouponInfo couponInfo = mPageIndicator.getAll().get(position);
        // In user mode a tap opens the coupon's shop; in shop mode it claims the voucher.
        if (mShopId == -1) {
            ShopDetailActivity.start(getActivity(), couponInfo.getShop_id());
        } else {
            // The dialog is shown only from onApiSuccess, so a failed claim triggers nothing in
            // this class.
            ApiClient.getCouponApi().addUserVouchers(ApiClient.toMap(new String[][]{
                    {"token", getToken()},
                    {"coupon_id", couponInfo.getId() + ""}
            }), new ApiCallback<Void>() {
                @Override
                public void onApiSuccess(Void result) {
                    showResult(couponInfo);

                }
            });
        }
    }

    private void showResult(CouponInfo couponInfo) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.user_get_coupon_dialog);
        TextView title = dialog.findViewById(R.id.tv_sub_title);
        // The title uses the coupon's name, and the amount is prefixed with the yuan sign.
        title.setText("获取" + couponInfo.getName() + "代金券，");
        TextView money = dialog.findViewById(R.id.tv_money);
        money.setText("￥" + couponInfo.getMoney());
        // The dialog is not cancelable, so the delayed runnable below is what normally closes it.
        dialog.setCancelable(false);
        dialog.getWindow().setWindowAnimations(R.style.in_out);
        dialog.show();
        // new Handler() uses the calling thread's Looper, here the UI thread, so the dismiss runs
        // there 3000 ms after show.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // isShowing skips dismiss if the dialog has already closed.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, 3000);
    }

    private void getShopCouponList() {
        // Shop mode: that shop's vouchers, one page per request.
        if (mShopId != -1) {
            ApiClient.getCouponApi().getShopVouchers(ApiClient.toMap(new String[][]{
                    {"token", getToken()},
                    {"page", mPageIndicator.getPageNum() + ""},
                    {"shop_id", mShopId + ""}
            }), new ApiCallback<Page<CouponInfo>>() {
                @Override
                public void onApiSuccess(Page<CouponInfo> result) {
                    loading_error_view.setVisibility(View.GONE);
                    mPtrFrameLayout.refreshComplete();
                    mPageIndicator.clear();
                    // A null page or a total of 0 shows only the empty view, and the adapter is
                    // not notified.
                    if (result == null || result.getTotal() == 0) {
                        loading_error_view.setVisibility(View.VISIBLE);
                    } else {
                        mPageIndicator.add(result.getData());
                        adapter.notifyDataSetChanged();
                        // Paging stops when the loaded count equals the total. With total 12 and
                        // 12 loaded, hasNoMoreDatas is called; with 5 loaded, loadComplete allows
                        // another page.
                        if (result.getTotal() == mPageIndicator.getAll().size()) {
                            mListView.hasNoMoreDatas();
                        } else {
                            mListView.loadComplete();
                        }
                    }
                }
            });
        } else {
            // User mode still sends shop_id, whose value here is always -1.
            ApiClient.getCouponApi().getUserVouchers(ApiClient.toMap(new String[][]{
                    {"token", getToken()},
                    {"page", mPageIndicator.getPageNum() + ""},
                    {"shop_id", mShopId + ""}
            }), new ApiCallback<Page<CouponInfo>>() {
                @Override
                public void onApiSuccess(Page<CouponInfo> result) {
                    // The steps run in a different order from the shop branch but end in the same
                    // state: refresh stopped, indicator cleared, and the empty view hidden unless
                    // the page is empty.
                    mPtrFrameLayout.refreshComplete();
                    mPageIndicator.clear();
                    loading_error_view.setVisibility(View.GONE);
                    if (result == null || result.getTotal() == 0) {
                        loading_error_view.setVisibility(View.VISIBLE);
                    } else {
                        mPageIndicator.add(result.getData());
                        adapter.notifyDataSetChanged();
                        // The same total-versus-loaded check as the shop branch decides whether
                        // load-more stays available.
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
}
