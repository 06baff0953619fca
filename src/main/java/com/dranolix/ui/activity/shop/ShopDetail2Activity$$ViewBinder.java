/*
 * Binds the shop detail activity's layout to its fields by view id and routes taps on eight of
 * those views to the activity's onViewClicked, which tells them apart by id. bind must run after
 * the layout is in place, because each lookup requires its view to exist. unbind clears every
 * field that bind filled, so a torn-down activity no longer holds its views. The click listeners
 * are not removed there; they stay on the views themselves.
 */
package com.dranolix.ui.activity.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;

/**
 * The type bound T lets the same binder serve ShopDetail2Activity and its subclasses, writing
 * straight into their package-visible fields.
 */
public class ShopDetail2Activity$$ViewBinder<T extends ShopDetail2Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source (the activity, for an activity binding) is what the finder searches. Each view is
   * found and then cast to its field's declared type. Clickable views also get a listener that
   * forwards to the target.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup in turn, so every assignment and listener below refers
    // only to the view found just before it.
    View view;
    // findRequiredView throws, using the quoted description in its message, when the id is absent
    // from the layout, so a layout missing any of these ids fails here rather than leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView converts the found view to the field's type and reports a wrong widget type under
    // the same description instead of a bare cast error.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.shop_banner, "field 'mConvenientBanner'");
    target.mConvenientBanner = finder.castView(view, R.id.shop_banner, "field 'mConvenientBanner'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.mFlowLayout, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.mFlowLayout, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    // The description names both the field and the method because this one view fills a field and
    // also gets a click listener.
    view = finder.findRequiredView(source, R.id.ll_goods_more, "field 'llGoodsMore' and method 'onViewClicked'");
    target.llGoodsMore = finder.castView(view, R.id.ll_goods_more, "field 'llGoodsMore'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.goodsRecycler, "field 'goodsRecycler'");
    target.goodsRecycler = finder.castView(view, R.id.goodsRecycler, "field 'goodsRecycler'");
    view = finder.findRequiredView(source, R.id.ll_shop_des, "field 'llShopDes' and method 'onViewClicked'");
    target.llShopDes = finder.castView(view, R.id.ll_shop_des, "field 'llShopDes'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_des, "field 'tvShopDes'");
    target.tvShopDes = finder.castView(view, R.id.tv_shop_des, "field 'tvShopDes'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.my_gridView, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.my_gridView, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.ll_shop_dynamic_content, "field 'll_shop_dynamic_content'");
    target.ll_shop_dynamic_content = finder.castView(view, R.id.ll_shop_dynamic_content, "field 'll_shop_dynamic_content'");
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum'");
    target.tvCommentNum = finder.castView(view, R.id.tv_comment_num, "field 'tvCommentNum'");
    view = finder.findRequiredView(source, R.id.ll_shop_comment, "field 'll_shop_comment'");
    target.ll_shop_comment = finder.castView(view, R.id.ll_shop_comment, "field 'll_shop_comment'");
    view = finder.findRequiredView(source, R.id.store_img, "field 'storeImg'");
    target.storeImg = finder.castView(view, R.id.store_img, "field 'storeImg'");
    view = finder.findRequiredView(source, R.id.img_collect, "field 'img_collect' and method 'onViewClicked'");
    target.img_collect = finder.castView(view, R.id.img_collect, "field 'img_collect'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.store_name, "field 'storeName'");
    target.storeName = finder.castView(view, R.id.store_name, "field 'storeName'");
    view = finder.findRequiredView(source, R.id.time_text, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.time_text, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.eva_desc, "field 'evaDesc'");
    target.evaDesc = finder.castView(view, R.id.eva_desc, "field 'evaDesc'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    // These ids only take clicks and have no field, so nothing is cast or assigned and unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_to_map, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shop_dynamic, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shop_comments, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.img_qrcode, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Only the fields are nulled; the activity's other state and the listeners attached in bind are
   * left as they are.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.mConvenientBanner = null;
    target.tvShopName = null;
    target.mFlowLayout = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.llGoodsMore = null;
    target.goodsRecycler = null;
    target.llShopDes = null;
    target.tvShopDes = null;
    target.tvContent = null;
    target.mGridView = null;
    target.ll_shop_dynamic_content = null;
    target.tvCommentNum = null;
    target.ll_shop_comment = null;
    target.storeImg = null;
    target.img_collect = null;
    target.storeName = null;
    target.timeText = null;
    target.evaDesc = null;
    target.gridView = null;
  }
}
