/*
 * Connects StoreCertifyActivity's annotated view fields to the views of its inflated layout, and
 * releases them again. bind looks up each view by resource id through the ButterKnife Finder,
 * casts it to the field's declared type and assigns it. unbind sets the same fields back to null.
 * bind must run before the activity touches any of these fields, because its click setup and text
 * updates dereference them.
 */
package com.dranolix.ui.activity.mine.store;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranolix.R;

/**
 * The type bound T lets one binder fill the fields of StoreCertifyActivity or any subclass, since
 * it writes the package-visible fields directly.
 */
public class StoreCertifyActivity$$ViewBinder<T extends StoreCertifyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from source, so
   * a layout missing any of these views stops binding instead of leaving a null field. castView
   * likewise reports a view whose class does not fit the field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reason_layout, "field 'reason_layout'");
    target.reason_layout = finder.castView(view, R.id.reason_layout, "field 'reason_layout'");
    view = finder.findRequiredView(source, R.id.contact_text, "field 'contact_text'");
    target.contact_text = finder.castView(view, R.id.contact_text, "field 'contact_text'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.store_name_text, "field 'store_name_text'");
    target.store_name_text = finder.castView(view, R.id.store_name_text, "field 'store_name_text'");
    view = finder.findRequiredView(source, R.id.et_id, "field 'et_id'");
    target.et_id = finder.castView(view, R.id.et_id, "field 'et_id'");
    view = finder.findRequiredView(source, R.id.store_address_container, "field 'store_address_container'");
    target.store_address_container = finder.castView(view, R.id.store_address_container, "field 'store_address_container'");
    view = finder.findRequiredView(source, R.id.store_address_text, "field 'store_address_text'");
    target.store_address_text = finder.castView(view, R.id.store_address_text, "field 'store_address_text'");
    view = finder.findRequiredView(source, R.id.store_type_container, "field 'store_type_container'");
    target.store_type_container = finder.castView(view, R.id.store_type_container, "field 'store_type_container'");
    view = finder.findRequiredView(source, R.id.level_container, "field 'level_container'");
    target.level_container = finder.castView(view, R.id.level_container, "field 'level_container'");
    view = finder.findRequiredView(source, R.id.store_type_text, "field 'store_type_text'");
    target.store_type_text = finder.castView(view, R.id.store_type_text, "field 'store_type_text'");
    view = finder.findRequiredView(source, R.id.reason_text, "field 'reason_text'");
    target.reason_text = finder.castView(view, R.id.reason_text, "field 'reason_text'");
    view = finder.findRequiredView(source, R.id.store_level_text, "field 'store_level_text'");
    target.store_level_text = finder.castView(view, R.id.store_level_text, "field 'store_level_text'");
    view = finder.findRequiredView(source, R.id.sfzzm_img, "field 'sfzzm_img'");
    target.sfzzm_img = finder.castView(view, R.id.sfzzm_img, "field 'sfzzm_img'");
    // The view id here is img_sfzfm while the field is sfzfm_img, so a rename must keep this id,
    // the @Bind annotation and the onClick case for img_sfzfm in step.
    view = finder.findRequiredView(source, R.id.img_sfzfm, "field 'sfzfm_img'");
    target.sfzfm_img = finder.castView(view, R.id.img_sfzfm, "field 'sfzfm_img'");
    view = finder.findRequiredView(source, R.id.licence_img, "field 'licence_img'");
    target.licence_img = finder.castView(view, R.id.licence_img, "field 'licence_img'");
    view = finder.findRequiredView(source, R.id.shop_img, "field 'shop_img'");
    target.shop_img = finder.castView(view, R.id.shop_img, "field 'shop_img'");
    view = finder.findRequiredView(source, R.id.next_step_btn, "field 'next_step_btn'");
    target.next_step_btn = finder.castView(view, R.id.next_step_btn, "field 'next_step_btn'");
  }

  /**
   * Clears each field that bind assigned, so the activity holds no view references once unbound;
   * any code reading these fields after this call sees null.
   */
  @Override
  public void unbind(T target) {
    target.reason_layout = null;
    target.contact_text = null;
    target.etPhone = null;
    target.store_name_text = null;
    target.et_id = null;
    target.store_address_container = null;
    target.store_address_text = null;
    target.store_type_container = null;
    target.level_container = null;
    target.store_type_text = null;
    target.reason_text = null;
    target.store_level_text = null;
    target.sfzzm_img = null;
    target.sfzfm_img = null;
    target.licence_img = null;
    target.shop_img = null;
    target.next_step_btn = null;
  }
}
