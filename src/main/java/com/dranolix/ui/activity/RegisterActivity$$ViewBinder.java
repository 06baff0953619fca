/*
 * Copies six views of a RegisterActivity into its fields and clears them again. bind looks each
 * resource id up in the source through the finder, which requires every view to be present, then
 * casts it to the field's declared type. The quoted string passed along names the field for the
 * error message. unbind sets the same six fields back to null, so the activity holds no view
 * references after teardown.
 */
package com.dranolix.ui.activity;

import android.view.View;

import com.dranolix.R;

public class RegisterActivity$$ViewBinder<T extends com.dranolix.ui.activity.RegisterActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_activity_btn, "field 'register_activity_btn'");
    target.register_activity_btn = finder.castView(view, R.id.register_activity_btn, "field 'register_activity_btn'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.verify_code_image, "field 'verify_code_image'");
    target.verify_code_image = finder.castView(view, R.id.verify_code_image, "field 'verify_code_image'");
    view = finder.findRequiredView(source, R.id.user_mobile_text, "field 'user_mobile_text'");
    target.user_mobile_text = finder.castView(view, R.id.user_mobile_text, "field 'user_mobile_text'");
    view = finder.findRequiredView(source, R.id.user_password_text, "field 'user_password_text'");
    target.user_password_text = finder.castView(view, R.id.user_password_text, "field 'user_password_text'");
    view = finder.findRequiredView(source, R.id.verify_code_text, "field 'verify_code_text'");
    target.verify_code_text = finder.castView(view, R.id.verify_code_text, "field 'verify_code_text'");
  }

  /**
   * Clears exactly the fields bind assigned; RegisterActivity's handler checks verify_code_image
   * for null so that it copes with this reset.
   */
  @Override public void unbind(T target) {
    target.register_activity_btn = null;
    target.title = null;
    target.verify_code_image = null;
    target.user_mobile_text = null;
    target.user_password_text = null;
    target.verify_code_text = null;
  }
}
