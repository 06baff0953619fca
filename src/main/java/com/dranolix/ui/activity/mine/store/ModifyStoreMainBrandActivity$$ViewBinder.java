/*
 * Connects ModifyStoreMainBrandActivity to its layout. bind finds and casts the title bar and the
 * list into mTitle and mListContainer, and makes the add area call the no-argument onViewClicked
 * through a debouncing listener. The add area is not kept in a field, so unbind clears only the
 * two fields.
 */
package com.dranolix.ui.activity.mine.store;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;

public class ModifyStoreMainBrandActivity$$ViewBinder<T extends ModifyStoreMainBrandActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.list_container, "field 'mListContainer'");
    target.mListContainer = finder.castView(view, R.id.list_container, "field 'mListContainer'");
    view = finder.findRequiredView(source, R.id.upload_img_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mListContainer = null;
  }
}
