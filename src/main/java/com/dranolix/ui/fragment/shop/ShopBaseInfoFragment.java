/*
 * Shows a shop's profile from a ShopInfo passed in the fragment arguments: name, type, region,
 * categories, goods count, three rating scores, full address, a map marker and an image banner.
 * onCreate reads the shop. onCreateView binds the views, sizes the banner, sets up the map and
 * then fills every view. The lifecycle callbacks forward resume, pause and destroy to the embedded
 * MapView.
 */
package com.dranolix.ui.fragment.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dranolix.R;
import com.dranolix.base.BaseFragment;
import com.dranolix.bean.shop.ShopCategory;
import com.dranolix.bean.shop.ShopInfo;
import com.dranolix.ui.Utils.MyUtils;
import com.dranolix.ui.holderview.HolderView;
import com.dranolix.util.BaseUtils;

import java.util.Arrays;

public class ShopBaseInfoFragment extends BaseFragment {
  @Bind(R.id.store_name) TextView mStoreName;
  @Bind(R.id.store_type) TextView mStoreType;
  @Bind(R.id.store_address) TextView mStoreAddress;
  @Bind(R.id.main_category_text) TextView mMainCategoryText;
  @Bind(R.id.goods_number) TextView mGoodsNumber;
  @Bind(R.id.main_category_container) RelativeLayout mMainCatefgoryContainer;
  @Bind(R.id.shop_describe_mark) RatingBar mShopDescribeMark;
  @Bind(R.id.describe_mark_text) TextView mDescribeMarkText;
  @Bind(R.id.describe_mark) RatingBar mDescribeMark;
  @Bind(R.id.send_speed_text) TextView mSendSpeedText;
  @Bind(R.id.send_speed_mark) RatingBar mSendSpeedMark;
  @Bind(R.id.service_attitude_text) TextView mServiceAttitudeText;
  @Bind(R.id.service_attitude_mark) RatingBar mServiceAttitudeMark;
  @Bind(R.id.store_detail_address) TextView mStoreDetailAddress;
  @Bind(R.id.bmapView) MapView mMapView;
  @Bind(R.id.header_bg_img) ConvenientBanner mConvenientBanner;

  /**
   * This is taken from mMapView in initMapView, so it only exists after the view has been created.
   */
  private BaiduMap mBaiduMap;
  /**
   * This is read in onCreate. Both initMyLocation and showShopBaseInfo dereference it, so the
   * fragment must be created through newInstance with a non-null shop.
   */
  private ShopInfo mShopInfo;
  boolean isFirstLoc = true;

  /**
   * The shop is stored under the key "data", which onCreate reads back. Using the arguments Bundle
   * lets the value survive the fragment being recreated by the system.
   */
  public static ShopBaseInfoFragment newInstance(ShopInfo mShopInfo) {
    Bundle args = new Bundle();
    args.putParcelable("data", mShopInfo);
    ShopBaseInfoFragment fragment = new ShopBaseInfoFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mShopInfo = getArguments().getParcelable("data");
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.vip_store_base_info_fragment, container, false);
    ButterKnife.bind(this, view);
    // The banner height is derived from the activity and a ratio from BaseUtils before any pages
    // are set.
    BaseUtils.setViewHeightRadio(getActivity(), mConvenientBanner, BaseUtils.getBannerRadio());
    // Both calls below read the views bound on the previous line, so they must stay after
    // ButterKnife.bind.
    initMapView();
    showShopBaseInfo();
    return view;
  }

  private void initMapView() {
    mBaiduMap = mMapView.getMap();
    initMyLocation();
    // The listener goes on the map's first child rather than on the MapView itself. When there is
    // no child, no touch handling is installed.
    View child = mMapView.getChildAt(0);
    if (child != null) {
      // Keep the parent from stealing drag gestures while the map is being panned
      child.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
          switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
              // Once the finger lifts or the gesture is cancelled, the parent may intercept
              // touches again. Without this, the parent could stay blocked after a pan.
              mMapView.requestDisallowInterceptTouchEvent(false);
              break;
            case MotionEvent.ACTION_MOVE:
              mMapView.requestDisallowInterceptTouchEvent(true);
              break;
            default:
              break;
          }
          // Returning false leaves the event unconsumed, so the map still receives it and pans
          // normally.
          return false;
        }
      });
    }
  }

  /**
   * Places a draggable marker at the shop's latitude and longitude, and animates the camera to
   * that point.
   */
  private void initMyLocation() {
    mBaiduMap.setMyLocationEnabled(true);
    LatLng point = new LatLng(mShopInfo.getLatitude(), mShopInfo.getLongitude());
    MarkerOptions option = new MarkerOptions().position(point)
        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ease_icon_marka))
        .zIndex(4)
        .draggable(true);
    mBaiduMap.addOverlay(option);
    // The number 17 is the zoom level passed to the map status, which centres the view on the
    // marker.
    MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(point, 17);
    mBaiduMap.animateMapStatus(u);
  }

  /**
   * 显示商店的基本信息
   */
  private void showShopBaseInfo() {
    mStoreName.setText(mShopInfo.getShop_name());
    mStoreType.setText(mShopInfo.getShop_type());
    // Only province and city are shown here. The detail line further down also appends the area
    // and street address.
    mStoreAddress.setText(mShopInfo.getProvince_text() + mShopInfo.getCity_text());
    mMainCategoryText.setText(getMainCategory());
    // An empty category string hides the whole category row rather than showing a blank label.
    // getMainCategory is evaluated a second time for this test.
    if (TextUtils.isEmpty(getMainCategory())) mMainCatefgoryContainer.setVisibility(View.GONE);
    mGoodsNumber.setText(mShopInfo.getGoods_num() + "");
    // getEvaNum combines each score with the review count dp_count, and its result is a String.
    // The same String is shown with a "分" suffix and parsed into a float for the matching
    // RatingBar, so it must always be numeric.
    mDescribeMarkText.setText(BaseUtils.getEvaNum(Double.valueOf(mShopInfo.getDesc_score()),
        mShopInfo.getDp_count()) + "分");
    mSendSpeedText.setText(BaseUtils.getEvaNum(Double.valueOf(mShopInfo.getLogistics_score()),
        mShopInfo.getDp_count()) + "分");
    mServiceAttitudeText.setText(BaseUtils.getEvaNum(Double.valueOf(mShopInfo.getService_score()),
        mShopInfo.getDp_count()) + "分");
    mDescribeMark.setRating(Float.valueOf(BaseUtils.getEvaNum(Double.valueOf(mShopInfo.getDesc_score()),
        mShopInfo.getDp_count())));
    mSendSpeedMark.setRating(Float.parseFloat(
        BaseUtils.getEvaNum(Double.valueOf(mShopInfo.getLogistics_score()), mShopInfo.getDp_count())));
    mServiceAttitudeMark.setRating(Float.parseFloat(
        BaseUtils.getEvaNum(Double.valueOf(mShopInfo.getService_score()), mShopInfo.getDp_count())));
    mStoreDetailAddress.setText(mShopInfo.getProvince_text()
        + mShopInfo.getCity_text()
        + mShopInfo.getArea_text()
        + mShopInfo.getAddress());
    // The pic field is a comma-separated list of images. For example, "a.jpg,b.jpg" becomes two
    // banner pages. With no pictures, the banner gets no pages, no click listener and no
    // auto-turning.
    if (!TextUtils.isEmpty(mShopInfo.getPic())) {
      final String[] split = mShopInfo.getPic().split(",");
      mConvenientBanner.setPages(new CBViewHolderCreator() {
        @Override public Object createHolder() {
          return new HolderView();
        }
      }, Arrays.asList(split))
          .setPageIndicator(new int[] { R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused })
          .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
      mConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
        @Override public void onItemClick(int position) {
          // The image viewer receives the tapped position together with the same split list, so
          // the index lines up with the page that was tapped.
          MyUtils.imageBrower(getActivity(), position, Arrays.asList(split));
        }
      }).startTurning(3000);
    }
  }

  /**
   * Joins the category names with "、" and adds no separator after the last one. For example, names
   * A, B and C give "A、B、C", and an empty list gives "". The explicit cast shows the list is read
   * as holding ShopCategory items.
   */
  private String getMainCategory() {
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < mShopInfo.getCategory_infos().size(); i++) {
      builder.append(((ShopCategory) mShopInfo.getCategory_infos().get(i)).getCategory_name());
      if (i != mShopInfo.getCategory_infos().size() - 1) {
        builder.append("、");
      }
    }
    return builder.toString();
  }

  @Override public void onResume() {
    super.onResume();
    // MapView needs these lifecycle calls forwarded so that its rendering pauses and resumes with
    // the fragment.
    mMapView.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    mMapView.onPause();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // The map is destroyed before unbind nulls mMapView, so this order must be kept.
    mMapView.onDestroy();
    ButterKnife.unbind(this);
  }
}
