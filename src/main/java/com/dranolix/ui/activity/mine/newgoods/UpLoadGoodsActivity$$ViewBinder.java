/*
 * Binds the views of the goods upload screen to the fields of an UpLoadGoodsActivity and sends
 * clicks on four of those views to its onClick. bind looks up each view by id in the source, casts
 * it to the field's type and assigns it; unbind clears the same fields. The description strings
 * passed to the finder are only used in its error messages.
 */
package com.dranolix.ui.activity.mine.newgoods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;

/**
 * ButterKnife instantiates this binder for the activity and calls bind when the activity binds its
 * views and unbind when it releases them.
 */
public class UpLoadGoodsActivity$$ViewBinder<T extends UpLoadGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached before the next
    // findRequiredView replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar, "field 'title'");
    view = finder.findRequiredView(source, R.id.banner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.banner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.upload_img_container, "field 'upload_img_container' and method 'onClick'");
    target.upload_img_container = finder.castView(view, R.id.upload_img_container, "field 'upload_img_container'");
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a fast double tap cannot open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.upload_img_btn, "field 'upload_img_btn'");
    target.upload_img_btn = finder.castView(view, R.id.upload_img_btn, "field 'upload_img_btn'");
    view = finder.findRequiredView(source, R.id.goods_name_text, "field 'goods_name_text'");
    target.goods_name_text = finder.castView(view, R.id.goods_name_text, "field 'goods_name_text'");
    view = finder.findRequiredView(source, R.id.goods_desc_text, "field 'goods_desc_text'");
    target.goods_desc_text = finder.castView(view, R.id.goods_desc_text, "field 'goods_desc_text'");
    view = finder.findRequiredView(source, R.id.category_layout, "field 'category_layout' and method 'onClick'");
    target.category_layout = finder.castView(view, R.id.category_layout, "field 'category_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.category_name, "field 'category_name'");
    target.category_name = finder.castView(view, R.id.category_name, "field 'category_name'");
    view = finder.findRequiredView(source, R.id.input_price_text, "field 'input_price_text'");
    target.input_price_text = finder.castView(view, R.id.input_price_text, "field 'input_price_text'");
    view = finder.findRequiredView(source, R.id.banner_container, "field 'banner_container'");
    target.banner_container = finder.castView(view, R.id.banner_container, "field 'banner_container'");
    view = finder.findRequiredView(source, R.id.tv_edit_detail_tip, "field 'mTvEditDetailTip'");
    target.mTvEditDetailTip = finder.castView(view, R.id.tv_edit_detail_tip, "field 'mTvEditDetailTip'");
    view = finder.findRequiredView(source, R.id.upload_img_container_buttom, "field 'upload_img_container_buttom' and method 'onClick'");
    target.upload_img_container_buttom = finder.castView(view, R.id.upload_img_container_buttom, "field 'upload_img_container_buttom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_num, "field 'et_num'");
    target.et_num = finder.castView(view, R.id.et_num, "field 'et_num'");
    view = finder.findRequiredView(source, R.id.tv_type_hint, "field 'tv_type_hint'");
    target.tv_type_hint = finder.castView(view, R.id.tv_type_hint, "field 'tv_type_hint'");
    // goods_detail has no field on the activity. It is looked up only to attach the click
    // listener, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.goods_detail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind assigned, so the activity keeps no view references after
   * unbinding. Click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    // The order here follows bind. A view field added to bind also needs a null assignment here.
    target.title = null;
    target.convenientBanner = null;
    target.upload_img_container = null;
    target.upload_img_btn = null;
    target.goods_name_text = null;
    target.goods_desc_text = null;
    target.category_layout = null;
    target.category_name = null;
    target.input_price_text = null;
    target.banner_container = null;
    target.mTvEditDetailTip = null;
    target.upload_img_container_buttom = null;
    target.et_num = null;
    target.tv_type_hint = null;
  }
}
