/*
 * Connects the eleven annotated view fields of BrandSearchActivity to views in an inflated layout,
 * and later clears them. bind looks up each ID through the ButterKnife finder, casts the view to
 * the field's declared type and assigns it. unbind sets the same fields back to null, so the
 * activity no longer holds those views.
 */
package com.dranolix.ui.activity.mine.newgoods;

import android.view.View;

import butterknife.ButterKnife;

import com.dranolix.R;

public class BrandSearchActivity$$ViewBinder<T extends com.dranolix.ui.activity.mine.newgoods.BrandSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls uses the ID both to find the view and to cast it. The quoted text only
   * names the field in the error reported when a required view is absent or has the wrong type.
   * Several IDs differ from their field names: R.id.rl_content fills recyclerView, R.id.list_view
   * fills search_list_view and R.id.sidrbar fills sideBar. Renaming a layout ID therefore means
   * changing both lines of its pair here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.head_left_text, "field 'head_left_text'");
    target.head_left_text = finder.castView(view, R.id.head_left_text, "field 'head_left_text'");
    view = finder.findRequiredView(source, R.id.search_text, "field 'search_text'");
    target.search_text = finder.castView(view, R.id.search_text, "field 'search_text'");
    view = finder.findRequiredView(source, R.id.search_delete_img, "field 'search_delete_img'");
    target.search_delete_img = finder.castView(view, R.id.search_delete_img, "field 'search_delete_img'");
    view = finder.findRequiredView(source, R.id.head_right_text, "field 'head_right_text'");
    target.head_right_text = finder.castView(view, R.id.head_right_text, "field 'head_right_text'");
    view = finder.findRequiredView(source, R.id.sort_list_view, "field 'sortListView'");
    target.sortListView = finder.castView(view, R.id.sort_list_view, "field 'sortListView'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'search_list_view'");
    target.search_list_view = finder.castView(view, R.id.list_view, "field 'search_list_view'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rl_content, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.search_delete_layout, "field 'search_delete_layout'");
    target.search_delete_layout = finder.castView(view, R.id.search_delete_layout, "field 'search_delete_layout'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sidrbar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
  }

  /**
   * Nulls every field that bind assigns, in the same order. Any field added to bind needs a
   * matching line here.
   */
  @Override public void unbind(T target) {
    target.header = null;
    target.head_left_text = null;
    target.search_text = null;
    target.search_delete_img = null;
    target.head_right_text = null;
    target.sortListView = null;
    target.search_list_view = null;
    target.recyclerView = null;
    target.search_delete_layout = null;
    target.sideBar = null;
    target.dialog = null;
  }
}
