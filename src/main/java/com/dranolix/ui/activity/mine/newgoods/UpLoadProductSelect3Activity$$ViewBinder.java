/*
 * Connects the inflated layout's views to the six view fields of UpLoadProductSelect3Activity.
 * bind looks up each view by id in the source, casts it to the field's type and stores it on the
 * target. unbind sets the same six fields back to null.
 */
package com.dranolix.ui.activity.mine.newgoods;

import android.view.View;

import butterknife.ButterKnife;

import com.dranolix.R;

/**
 * findRequiredView fails with the quoted field name when an id is absent from the layout, so every
 * id bound here must exist in upload_product_select_activity. bind must run after setContentView.
 */
public class UpLoadProductSelect3Activity$$ViewBinder<T extends com.dranolix.ui.activity.mine.newgoods.UpLoadProductSelect3Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.sidebar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sidebar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'sortListView'");
    target.sortListView = finder.castView(view, R.id.list_view, "field 'sortListView'");
    view = finder.findRequiredView(source, R.id.button_layout, "field 'button_layout'");
    target.button_layout = finder.castView(view, R.id.button_layout, "field 'button_layout'");
    view = finder.findRequiredView(source, R.id.confirm_btn_large, "field 'confirm_btn_large'");
    target.confirm_btn_large = finder.castView(view, R.id.confirm_btn_large, "field 'confirm_btn_large'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.sideBar = null;
    target.dialog = null;
    target.sortListView = null;
    target.button_layout = null;
    target.confirm_btn_large = null;
  }
}
