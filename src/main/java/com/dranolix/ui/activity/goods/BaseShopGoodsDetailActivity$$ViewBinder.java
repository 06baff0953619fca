/*
 * Binds the collection-button and header-right ImageViews of BaseShopGoodsDetailActivity by layout
 * id. It fails with the quoted field name if a view is absent or of another type, and it nulls
 * both fields on unbind.
 */
package com.dranolix.ui.activity.goods;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dranolix.R;

public class BaseShopGoodsDetailActivity$$ViewBinder<T extends BaseShopGoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both ids are required, so the shop layout must contain both views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.collection_btn, "field 'mCollectStateTv'");
    target.mCollectStateTv = (ImageView) finder.castView(view, R.id.collection_btn, "field 'mCollectStateTv'");
    view = finder.findRequiredView(source, R.id.head_right_text, "field 'mHeadRightText'");
    target.mHeadRightText = (ImageView) finder.castView(view, R.id.head_right_text, "field 'mHeadRightText'");
  }

  @Override public void unbind(T target) {
    target.mCollectStateTv = null;
    target.mHeadRightText = null;
  }
}
