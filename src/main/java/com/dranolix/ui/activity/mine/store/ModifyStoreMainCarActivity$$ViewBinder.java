/*
 * Attaches the main-car-type editing screen's views. The title bar and list container are looked
 * up by id and cast into the activity's fields. The upload-image layout gets a debounced click
 * that calls onViewClicked.
 */
package com.dranolix.ui.activity.mine.store;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;

public class ModifyStoreMainCarActivity$$ViewBinder<T extends ModifyStoreMainCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mListContainer = finder.castView(finder.findRequiredView(source, R.id.list_container, "field 'mListContainer'"), R.id.list_container, "field 'mListContainer'");
    View view;
    view = finder.findRequiredView(source, R.id.upload_img_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the two view fields are cleared; the click listener stays attached to its view.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mListContainer = null;
  }
}
