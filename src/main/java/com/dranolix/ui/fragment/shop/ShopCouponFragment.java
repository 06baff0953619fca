/*
 * Lists coupons in a pull-to-refresh, load-more list and lets a logged-in user act on a tapped
 * coupon. A shop id of -1 switches the fragment to the user's own coupons, where a tap opens the
 * coupon's shop. Any other id lists that shop's coupons, and a tap claims the coupon and then
 * shows a dialog that closes itself. Both modes load through getShopCouponList into a
 * PageIndicator whose list also backs the adapter.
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
import com.dranolix.ui.adapter.shop.GetShopCouponListAdapter;
import com.dranolix.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class ShopCouponFragment extends BaseFragment implements AdapterView.OnItemClickListener {
  HomeLoadMoreListView mListView;
  PtrClassicFrameLayout mPtrFrameLayout;
  LinearLayout loading_error_view;
  TextView loading_error_msg_text;
  private GetShopCouponListAdapter adapter;
  /**
   * The value -1 selects the user-coupon mode. A missing argument defaults to 0, which is treated
   * as a real shop id.
   */
  private int mShopId;
  /**
   * This one object holds the loaded coupons, the next page number and the pull-refresh flag that
   * the two list listeners set before each request.
   */
  private PageIndicator<CouponInfo> mPageIndicator = new PageIndicator<>();

  public static ShopCouponFragment newInstance(int shop_id) {
    Bundle args = new Bundle();
    args.putInt("shop_id", shop_id);
    ShopCouponFragment fragment = new ShopCouponFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mShopId = getArguments().getInt("shop_id", 0);
    View view = inflater.inflate(R.layout.fragment_shop_coupon, container, false);
    mListView = view.findViewById(R.id.list_view);
    loading_error_view = view.findViewById(R.id.loading_error_view);
    mPtrFrameLayout = view.findViewById(R.id.ptr_frame_layout);
    loading_error_msg_text = view.findViewById(R.id.loading_error_msg_text);
    // This text is shown whenever a load returns no data or a total of zero.
    loading_error_msg_text.setText("暂无优惠券");
    return view;
  }

  /**
   * The list setup runs before the first request, so the adapter and listeners exist by the time
   * the first response arrives.
   */
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initUI();
    getShopCouponList();
  }

  protected void initUI() {
    mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull-down marks the next request as a refresh, while the load-more listener below
        // clears that mark before fetching.
        mPageIndicator.setPullRefresh(true);
        getShopCouponList();
      }
    });
    mListView.setLoadMoreListener(() -> {
      mPageIndicator.setPullRefresh(false);
      getShopCouponList();
    });
    // The adapter is built over the indicator's own list, so a notifyDataSetChanged after the
    // indicator changes is enough to redraw.
    adapter = new GetShopCouponListAdapter(getActivity(), mPageIndicator.getAll());
    mPageIndicator.bindAdapter(mListView, adapter);
    mListView.setOnItemClickListener(this);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Taps at positions at or past the number of loaded coupons are ignored. Users who are not
    // logged in are sent to the login screen instead.
    if (position >= mPageIndicator.getAll().size()) return;
    if (!BaseApp.isLogin()) {
      LoginActivity.start(getActivity());
      return;
    }
    final CouponInfo couponInfo = mPageIndicator.getAll().get(position);
    if (mShopId == -1) {
      ShopDetailActivity.start(getActivity(), couponInfo.getShop_id());
    } else {
      // Claiming sends the user token with the coupon id. The confirmation only appears on a
      // successful callback.
      ApiClient.getCouponApi()
          .addUserCoupon(ApiClient.toMap(new String[][] {
              { "token", getToken() }, { "coupon_id", couponInfo.getId() + "" } }),
              new ApiCallback<Void>() {
                @Override
                public void onApiSuccess(Void data) {
                  // The response can arrive after the fragment has left its activity. Without this
                  // check, showResult would build a Dialog with a null context.
                  if (getActivity() != null) {
                    showResult(couponInfo);
                  }
                }
              });
    }
  }

  /**
   * The dialog cannot be dismissed by the user. A Handler closes it after 3000 ms, and only if it
   * is still showing at that point.
   */
  private void showResult(CouponInfo couponInfo) {
    final Dialog dialog = new Dialog(getActivity());
    dialog.setContentView(R.layout.user_get_coupon_dialog);
    ((TextView) dialog.findViewById(R.id.tv_sub_title)).setText("获取" + couponInfo.getName() + "优惠券，");
    ((TextView) dialog.findViewById(R.id.tv_money)).setText("￥" + couponInfo.getMoney());
    dialog.setCancelable(false);
    dialog.getWindow().setWindowAnimations(R.style.in_out);
    dialog.show();
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (dialog != null && dialog.isShowing()) {
          dialog.dismiss();
        }
      }
    }, 3000);
  }

  private void getShopCouponList() {
    if (mShopId != -1) {
      ApiClient.getCouponApi()
          .getShopCoupon(
              ApiClient.toMap(new String[][] {
                  { "page", mPageIndicator.getPageNum() + "" }, { "shop_id", mShopId + "" } }),
              new ApiCallback<Page<CouponInfo>>() {
                @Override
                public void onApiSuccess(Page<CouponInfo> data) {
                  mPtrFrameLayout.refreshComplete();
                  loading_error_view.setVisibility(View.GONE);
                  mPageIndicator.clear();
                  // A null page or a total of zero shows the empty view and returns early, before
                  // the list is notified or its footer state is changed.
                  if (data == null || data.getTotal() == 0) {
                    loading_error_view.setVisibility(View.VISIBLE);
                    return;
                  }
                  mPageIndicator.add(data.getData());
                  // When the reported total equals the number of loaded items, for example 12 of
                  // 12, the list stops asking for more. Otherwise, loadComplete allows another
                  // load-more.
                  if (data.getTotal() == mPageIndicator.getAll().size()) {
                    mListView.hasNoMoreDatas();
                  } else {
                    mListView.loadComplete();
                  }
                  adapter.notifyDataSetChanged();
                }
              });
    } else {
      // The user-coupon request adds the token and still sends shop_id, which is -1 in this mode.
      ApiClient.getCouponApi()
          .getUserCoupon(
              ApiClient.toMap(new String[][] {
                  { "token", getToken() }, {
                     "page", mPageIndicator.getPageNum() + ""
                  }, {
                     "shop_id", mShopId + ""
                  }
              }),
              new ApiCallback<Page<CouponInfo>>() {
                @Override
                public void onApiSuccess(Page<CouponInfo> data) {
                  mPtrFrameLayout.refreshComplete();
                  loading_error_view.setVisibility(View.GONE);
                  mPageIndicator.clear();
                  if (data == null || data.getTotal() == 0) {
                    loading_error_view.setVisibility(View.VISIBLE);
                    return;
                  }
                  mPageIndicator.add(data.getData());
                  // This branch handles the response the same way as the shop branch, except that
                  // the adapter is notified before the load-more state is updated.
                  adapter.notifyDataSetChanged();
                  if (data.getTotal() == mPageIndicator.getAll().size()) {
                    mListView.hasNoMoreDatas();
                  } else {
                    mListView.loadComplete();
                  }
                }
              });
    }
  }
}
