/*
 * Binds the specification screen's views to its fields and releases them again. bind looks up each
 * of eight required views by resource id in the given source and casts it to the declared field
 * type. unbind nulls the same eight fields, so the activity no longer holds the views once it is
 * torn down. The quoted field names are used only to label the error for a view that is missing or
 * of the wrong type.
 */
package com.dranolix.ui.activity.mine.newgoods;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.flowlayout.FlowLayout;
import com.dranolix.customctrls.nestlistview.NestFullListView;

public class GoodsSpecificationActivity$$ViewBinder<T extends GoodsSpecificationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched as required, so a layout that lacks any of these ids fails here during
   * binding rather than later with a null field. The toolbar id is stored in the field named
   * title.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar, "field 'title'");
    view = finder.findRequiredView(source, R.id.main_specification_container, "field 'main_specification_container'");
    target.main_specification_container = finder.castView(view, R.id.main_specification_container, "field 'main_specification_container'");
    view = finder.findRequiredView(source, R.id.deputy_specification_container, "field 'deputy_specification_container'");
    target.deputy_specification_container = finder.castView(view, R.id.deputy_specification_container, "field 'deputy_specification_container'");
    view = finder.findRequiredView(source, R.id.goods_specification_tip_text, "field 'goods_specification_tip_text'");
    target.goods_specification_tip_text = finder.castView(view, R.id.goods_specification_tip_text, "field 'goods_specification_tip_text'");
    view = finder.findRequiredView(source, R.id.sku_container, "field 'sku_container'");
    target.sku_container = finder.castView(view, R.id.sku_container, "field 'sku_container'");
    view = finder.findRequiredView(source, R.id.main_specification_text, "field 'main_specification_text'");
    target.main_specification_text = finder.castView(view, R.id.main_specification_text, "field 'main_specification_text'");
    view = finder.findRequiredView(source, R.id.deputy_specification_text, "field 'deputy_specification_text'");
    target.deputy_specification_text = finder.castView(view, R.id.deputy_specification_text, "field 'deputy_specification_text'");
    view = finder.findRequiredView(source, R.id.batch_set_price_text, "field 'batch_set_price_text'");
    target.batch_set_price_text = finder.castView(view, R.id.batch_set_price_text, "field 'batch_set_price_text'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order, leaving the target with no view
   * references.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.main_specification_container = null;
    target.deputy_specification_container = null;
    target.goods_specification_tip_text = null;
    target.sku_container = null;
    target.main_specification_text = null;
    target.deputy_specification_text = null;
    target.batch_set_price_text = null;
  }
}
