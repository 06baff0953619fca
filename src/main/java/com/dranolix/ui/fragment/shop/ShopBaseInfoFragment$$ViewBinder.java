/*
 * Binds the views of ShopBaseInfoFragment from a layout root to its annotated fields and clears
 * them again. bind looks up each id in turn through the Finder and casts the result to the field's
 * type. unbind nulls the same sixteen fields, so the two methods must stay in step whenever a
 * field is added or removed.
 */
package com.dranolix.ui.fragment.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.dranolix.R;

/**
 * The type bound T lets this binder fill the package-visible fields of ShopBaseInfoFragment or of
 * any subclass of it.
 */
public class ShopBaseInfoFragment$$ViewBinder<T extends ShopBaseInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the root view passed to ButterKnife.bind. Each step looks up one id and then
   * casts it to the declared type of the target field. The quoted description names the field in
   * the error raised when a required view is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once instead of returning null, so every id listed here must be
    // present in the inflated layout.
    view = finder.findRequiredView(source, R.id.store_name, "field 'mStoreName'");
    target.mStoreName = finder.castView(view, R.id.store_name, "field 'mStoreName'");
    view = finder.findRequiredView(source, R.id.store_type, "field 'mStoreType'");
    target.mStoreType = finder.castView(view, R.id.store_type, "field 'mStoreType'");
    view = finder.findRequiredView(source, R.id.store_address, "field 'mStoreAddress'");
    target.mStoreAddress = finder.castView(view, R.id.store_address, "field 'mStoreAddress'");
    view = finder.findRequiredView(source, R.id.main_category_text, "field 'mMainCategoryText'");
    target.mMainCategoryText = finder.castView(view, R.id.main_category_text, "field 'mMainCategoryText'");
    view = finder.findRequiredView(source, R.id.goods_number, "field 'mGoodsNumber'");
    target.mGoodsNumber = finder.castView(view, R.id.goods_number, "field 'mGoodsNumber'");
    view = finder.findRequiredView(source, R.id.main_category_container, "field 'mMainCatefgoryContainer'");
    target.mMainCatefgoryContainer = finder.castView(view, R.id.main_category_container, "field 'mMainCatefgoryContainer'");
    view = finder.findRequiredView(source, R.id.shop_describe_mark, "field 'mShopDescribeMark'");
    target.mShopDescribeMark = finder.castView(view, R.id.shop_describe_mark, "field 'mShopDescribeMark'");
    view = finder.findRequiredView(source, R.id.describe_mark_text, "field 'mDescribeMarkText'");
    target.mDescribeMarkText = finder.castView(view, R.id.describe_mark_text, "field 'mDescribeMarkText'");
    view = finder.findRequiredView(source, R.id.describe_mark, "field 'mDescribeMark'");
    target.mDescribeMark = finder.castView(view, R.id.describe_mark, "field 'mDescribeMark'");
    view = finder.findRequiredView(source, R.id.send_speed_text, "field 'mSendSpeedText'");
    target.mSendSpeedText = finder.castView(view, R.id.send_speed_text, "field 'mSendSpeedText'");
    view = finder.findRequiredView(source, R.id.send_speed_mark, "field 'mSendSpeedMark'");
    target.mSendSpeedMark = finder.castView(view, R.id.send_speed_mark, "field 'mSendSpeedMark'");
    view = finder.findRequiredView(source, R.id.service_attitude_text, "field 'mServiceAttitudeText'");
    target.mServiceAttitudeText = finder.castView(view, R.id.service_attitude_text, "field 'mServiceAttitudeText'");
    view = finder.findRequiredView(source, R.id.service_attitude_mark, "field 'mServiceAttitudeMark'");
    target.mServiceAttitudeMark = finder.castView(view, R.id.service_attitude_mark, "field 'mServiceAttitudeMark'");
    view = finder.findRequiredView(source, R.id.store_detail_address, "field 'mStoreDetailAddress'");
    target.mStoreDetailAddress = finder.castView(view, R.id.store_detail_address, "field 'mStoreDetailAddress'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    // The banner field is bound to the header_bg_img id, so that id must refer to a
    // ConvenientBanner in the layout, or the cast fails.
    view = finder.findRequiredView(source, R.id.header_bg_img, "field 'mConvenientBanner'");
    target.mConvenientBanner = finder.castView(view, R.id.header_bg_img, "field 'mConvenientBanner'");
  }

  /**
   * Dropping the view references after the view is destroyed keeps the fragment from holding on to
   * a dead view tree. After this call, any use of these fields throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mStoreName = null;
    target.mStoreType = null;
    target.mStoreAddress = null;
    target.mMainCategoryText = null;
    target.mGoodsNumber = null;
    target.mMainCatefgoryContainer = null;
    target.mShopDescribeMark = null;
    target.mDescribeMarkText = null;
    target.mDescribeMark = null;
    target.mSendSpeedText = null;
    target.mSendSpeedMark = null;
    target.mServiceAttitudeText = null;
    target.mServiceAttitudeMark = null;
    target.mStoreDetailAddress = null;
    target.mMapView = null;
    target.mConvenientBanner = null;
  }
}
