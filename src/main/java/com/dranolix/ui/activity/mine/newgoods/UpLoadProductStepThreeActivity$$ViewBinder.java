/*
 * Copies the three views the step-three screen needs from its layout into the target's fields, and
 * clears them again on unbind. findRequiredView fails with the given field description when an id
 * is missing, and castView converts the found view to the field's type.
 */
package com.dranolix.ui.activity.mine.newgoods;

import android.view.View;

import butterknife.ButterKnife;

import com.dranolix.R;

public class UpLoadProductStepThreeActivity$$ViewBinder<T extends com.dranolix.ui.activity.mine.newgoods.UpLoadProductStepThreeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.add_car_layout, "field 'add_car_layout'");
    target.add_car_layout = finder.castView(view, R.id.add_car_layout, "field 'add_car_layout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'list_view'");
    target.list_view = finder.castView(view, R.id.list_view, "field 'list_view'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.add_car_layout = null;
    target.list_view = null;
  }
}
