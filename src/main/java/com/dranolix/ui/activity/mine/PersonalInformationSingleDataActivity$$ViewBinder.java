/*
 * Connects the nickname editor's text field, clear button and save button to
 * PersonalInformationSingleDataActivity through ButterKnife. bind finds each id in the source,
 * casts it to the field's type and fails with the quoted field name when a view is missing or of
 * another type; unbind sets the three fields back to null. The activity's initData and initEvent
 * use all three without checks, so bind has to run first.
 */
package com.dranolix.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dranolix.R;

public class PersonalInformationSingleDataActivity$$ViewBinder<T extends com.dranolix.ui.activity.mine.PersonalInformationSingleDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.single_data_edit_text, "field 'single_data_edit_text'");
    target.single_data_edit_text = finder.castView(view, R.id.single_data_edit_text, "field 'single_data_edit_text'");
    view = finder.findRequiredView(source, R.id.single_data_delete, "field 'single_data_delete'");
    target.single_data_delete = finder.castView(view, R.id.single_data_delete, "field 'single_data_delete'");
    view = finder.findRequiredView(source, R.id.single_data_save_btn, "field 'single_data_save_btn'");
    target.single_data_save_btn = finder.castView(view, R.id.single_data_save_btn, "field 'single_data_save_btn'");
  }

  @Override
  public void unbind(T target) {
    target.single_data_edit_text = null;
    target.single_data_delete = null;
    target.single_data_save_btn = null;
  }
}
