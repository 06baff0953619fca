/*
 * Binds the single search_layout field of SearchCommonActivity to the view with the same id and
 * clears it on unbind. A missing or mismatched view makes bind fail, reporting the quoted field
 * name.
 */
package com.dranolix.ui.activity.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.customctrls.searchview.Search_View;

public class SearchCommonActivity$$ViewBinder<T extends SearchCommonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.search_layout = (Search_View) finder.castView((View) finder.findRequiredView(source, R.id.search_layout, "field 'search_layout'"), R.id.search_layout, "field 'search_layout'");
  }

  @Override
  public void unbind(T target) {
    target.search_layout = null;
  }
}
