/*
 * Connects the two collection-state ImageViews of BaseGoodsDetailActivity to their layout views by
 * id, and clears them again on unbind. bind must run before showCollectState uses them.
 */
package com.dranolix.ui.activity.goods;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dranolix.R;

public class BaseGoodsDetailActivity$$ViewBinder<T extends BaseGoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.collection_btn, "field 'mCollectStateTv'");
    target.mCollectStateTv = (ImageView) finder.castView(view, R.id.collection_btn, "field 'mCollectStateTv'");
    view = finder.findRequiredView(source, R.id.head_right_text, "field 'mHeadRightText'");
    target.mHeadRightText = (ImageView) finder.castView(view, R.id.head_right_text, "field 'mHeadRightText'");
  }

  /**
   * Drops both view references, so after unbinding the activity holds neither image.
   */
  @Override public void unbind(T target) {
    target.mCollectStateTv = null;
    target.mHeadRightText = null;
  }
}
