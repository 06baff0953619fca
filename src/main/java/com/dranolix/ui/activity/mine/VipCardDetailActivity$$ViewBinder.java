/*
 * Wires VipCardDetailActivity's views: bind looks up each required view by id in the source, casts
 * it into the matching target field, and routes clicks on tv_evaluation and tv_hx to
 * onViewClicked, while unbind nulls the fields again. findRequiredView fails with the quoted field
 * or method description when a view is missing, so every id here must be present in the inflated
 * layout.
 */
package com.dranolix.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;

public class VipCardDetailActivity$$ViewBinder<T extends VipCardDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    target.tvShopName = finder.castView((View) finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'"), R.id.tv_shop_name, "field 'tvShopName'");
    target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvHaveTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_have_time, "field 'tvHaveTime'"), R.id.tv_have_time, "field 'tvHaveTime'");
    target.tvSymbol = finder.castView((View) finder.findRequiredView(source, R.id.tv_symbol, "field 'tvSymbol'"), R.id.tv_symbol, "field 'tvSymbol'");
    target.tvPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    target.imgQrCode = finder.castView((View) finder.findRequiredView(source, R.id.img_qrcode, "field 'imgQrCode'"), R.id.img_qrcode, "field 'imgQrCode'");
    target.img_bg = finder.castView((View) finder.findRequiredView(source, R.id.img_bg, "field 'img_bg'"), R.id.img_bg, "field 'img_bg'");
    // tv_evaluation is looked up once and then used both for the field and for the click listener,
    // since it is bound to both.
    View view = (View) finder.findRequiredView(source, R.id.tv_evaluation, "field 'tvEvaluation' and method 'onViewClicked'");
    target.tvEvaluation = finder.castView(view, R.id.tv_evaluation, "field 'tvEvaluation'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the earlier one has been
    // handled, so one tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_hx = finder.castView((View) finder.findRequiredView(source, R.id.layout_hx, "field 'layout_hx'"), R.id.layout_hx, "field 'layout_hx'");
    target.layout_code = finder.castView((View) finder.findRequiredView(source, R.id.layout_code, "field 'layout_code'"), R.id.layout_code, "field 'layout_code'");
    target.et_money = finder.castView((View) finder.findRequiredView(source, R.id.et_money, "field 'et_money'"), R.id.et_money, "field 'et_money'");
    // tv_hx has only a click binding and no field, which is why unbind has nothing to clear for
    // it.
    view = (View) finder.findRequiredView(source, R.id.tv_hx, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvShopName = null;
    target.tvTime = null;
    target.tvHaveTime = null;
    target.tvSymbol = null;
    target.tvPrice = null;
    target.imgQrCode = null;
    target.img_bg = null;
    target.tvEvaluation = null;
    target.layout_hx = null;
    target.layout_code = null;
    target.et_money = null;
  }
}
