/*
 * Looks up each of five views of the custom specification screen by resource id, casts it to the
 * field's declared type and stores it on the target activity. unbind clears the same five fields.
 * The title field is bound to the toolbar id.
 */
package com.dranolix.ui.activity.mine.newgoods;

import android.view.View;

import butterknife.ButterKnife;

import com.dranolix.R;

public class CustomSpecificationActivity$$ViewBinder<T extends CustomSpecificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an error naming the field when the id is missing, so binding stops
    // at the first absent view.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar, "field 'title'");
    view = finder.findRequiredView(source, R.id.custom_spec_name, "field 'custom_spec_name'");
    target.custom_spec_name = finder.castView(view, R.id.custom_spec_name, "field 'custom_spec_name'");
    view = finder.findRequiredView(source, R.id.upload_img_btn, "field 'upload_img_btn'");
    target.upload_img_btn = finder.castView(view, R.id.upload_img_btn, "field 'upload_img_btn'");
    view = finder.findRequiredView(source, R.id.result_img, "field 'result_img'");
    target.result_img = finder.castView(view, R.id.result_img, "field 'result_img'");
    view = finder.findRequiredView(source, R.id.photo_container, "field 'photo_container'");
    target.photo_container = finder.castView(view, R.id.photo_container, "field 'photo_container'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every reference set in bind, so the activity no longer holds these views after
    // unbinding.
    target.title = null;
    target.custom_spec_name = null;
    target.upload_img_btn = null;
    target.result_img = null;
    target.photo_container = null;
  }
}
