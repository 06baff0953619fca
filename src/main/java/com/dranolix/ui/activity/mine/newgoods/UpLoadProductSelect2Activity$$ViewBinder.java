/*
 * ButterKnife binder for the car series screen: bind finds each of the seven required views by id
 * in the source, casts it to the declared field type and assigns it to the activity, and unbind
 * sets all seven fields back to null.
 */
package com.dranolix.ui.activity.mine.newgoods;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.ui.activity.mine.newgoods.sortlistview.SideBar;

public class UpLoadProductSelect2Activity$$ViewBinder<T extends UpLoadProductSelect2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops the binding with an error if the id is missing from the layout, and
    // the quoted field description is the text used in that error.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.sidebar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sidebar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    // The view id is list_view while the field is sortListView; the description string names the
    // field.
    view = finder.findRequiredView(source, R.id.list_view, "field 'sortListView'");
    target.sortListView = finder.castView(view, R.id.list_view, "field 'sortListView'");
    view = finder.findRequiredView(source, R.id.button_layout, "field 'button_layout'");
    target.button_layout = finder.castView(view, R.id.button_layout, "field 'button_layout'");
    view = finder.findRequiredView(source, R.id.select_next_btn, "field 'select_next_btn'");
    target.select_next_btn = finder.castView(view, R.id.select_next_btn, "field 'select_next_btn'");
    view = finder.findRequiredView(source, R.id.confirm_btn_small, "field 'confirm_btn_small'");
    target.confirm_btn_small = finder.castView(view, R.id.confirm_btn_small, "field 'confirm_btn_small'");
  }

  /**
   * Unbind touches only the fields that bind assigned, so the activity releases its references to
   * these views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.sideBar = null;
    target.dialog = null;
    target.sortListView = null;
    target.button_layout = null;
    target.select_next_btn = null;
    target.confirm_btn_small = null;
  }
}
