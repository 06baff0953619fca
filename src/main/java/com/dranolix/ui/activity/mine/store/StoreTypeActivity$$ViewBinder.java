/*
 * Binds the four view fields of StoreTypeActivity from its layout and clears them again on unbind.
 * Each view is looked up by id and then cast to the field's declared type.
 */
package com.dranolix.ui.activity.mine.store;

import android.view.View;

import butterknife.ButterKnife;

import com.dranolix.R;

public class StoreTypeActivity$$ViewBinder<T extends StoreTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is not in the inflated layout, so the
    // layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'title'");
    target.title = finder.castView(view, R.id.titlebar, "field 'title'");
    view = finder.findRequiredView(source, R.id.flow_container, "field 'flow_container'");
    target.flow_container = finder.castView(view, R.id.flow_container, "field 'flow_container'");
    view = finder.findRequiredView(source, R.id.save_btn, "field 'save_btn'");
    target.save_btn = finder.castView(view, R.id.save_btn, "field 'save_btn'");
    // The id comes from the com.luck.picture.lib R class, not the app's own R, matching the
    // activity's @Bind annotation.
    view = finder.findRequiredView(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the activity from holding its views after unbinding.
    target.title = null;
    target.flow_container = null;
    target.save_btn = null;
    target.recyclerView = null;
  }
}
