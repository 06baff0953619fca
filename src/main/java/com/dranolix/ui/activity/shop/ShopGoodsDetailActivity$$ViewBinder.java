/*
 * Connects ShopGoodsDetailActivity's fields to its layout and routes two taps to its
 * onViewClicked. bind finds each required view by id in source and casts it into the matching
 * target field. The status button is both stored in mGoodsStatus and given a click listener, while
 * select_sku_layout only gets a listener and has no field. unbind nulls the nine view fields.
 */
package com.dranolix.ui.activity.shop;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;

public class ShopGoodsDetailActivity$$ViewBinder<T extends com.dranolix.ui.activity.shop.ShopGoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.convenient_banner, "field 'mConvenientBanner'");
    target.mConvenientBanner = finder.castView(view, R.id.convenient_banner, "field 'mConvenientBanner'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'mGoodsName'");
    target.mGoodsName = finder.castView(view, R.id.goods_name, "field 'mGoodsName'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'mGoodsPrice'");
    target.mGoodsPrice = finder.castView(view, R.id.goods_price, "field 'mGoodsPrice'");
    view = finder.findRequiredView(source, R.id.goods_area, "field 'mGoodsArea'");
    target.mGoodsArea = finder.castView(view, R.id.goods_area, "field 'mGoodsArea'");
    view = finder.findRequiredView(source, R.id.goods_format, "field 'mGoodsFormat'");
    target.mGoodsFormat = finder.castView(view, R.id.goods_format, "field 'mGoodsFormat'");
    view = finder.findRequiredView(source, R.id.goods_car_style, "field 'mGoodsCarStyle'");
    target.mGoodsCarStyle = finder.castView(view, R.id.goods_car_style, "field 'mGoodsCarStyle'");
    // The description names both the field and the method because this one view serves both; the
    // same view object then receives the listener below.
    view = finder.findRequiredView(source, R.id.goods_status, "field 'mGoodsStatus' and method 'onViewClicked'");
    target.mGoodsStatus = finder.castView(view, R.id.goods_status, "field 'mGoodsStatus'");
    // ButterKnife's DebouncingOnClickListener lets one tap through and drops taps that arrive
    // right after it, then passes the tapped view to onViewClicked, which switches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    // Looked up only for its click listener; a layout without select_sku_layout still fails
    // binding.
    view = finder.findRequiredView(source, R.id.select_sku_layout, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mConvenientBanner = null;
    target.mGoodsName = null;
    target.mGoodsPrice = null;
    target.mGoodsArea = null;
    target.mGoodsFormat = null;
    target.mGoodsCarStyle = null;
    target.mGoodsStatus = null;
    target.webview = null;
  }
}
