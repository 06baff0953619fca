/*
 * Binds PartnerActivity's views and click handling. bind finds each required view by id in source,
 * casts it and stores it in the target's field. It then puts debounced click listeners on four
 * views, and each listener forwards to the single onViewClicked method, which switches on the view
 * id. unbind clears the view fields again, but the listeners stay on the views. bind has to run
 * before any of these fields is read.
 */
package com.dranolix.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;

public class PartnerActivity$$ViewBinder<T extends PartnerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout.
    // castView fails if the view is not of the cast type, so each of these ids must exist in the
    // inflated layout with a matching widget type.
    target.contactText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.contact_text, "field 'contactText'"), R.id.contact_text, "field 'contactText'");
    target.etPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
    target.etAddress = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_address, "field 'etAddress'"), R.id.et_address, "field 'etAddress'");
    target.etCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.verify_code_text, "field 'etCode'"), R.id.verify_code_text, "field 'etCode'");
    target.storeTypeText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.store_type_text, "field 'storeTypeText'"), R.id.store_type_text, "field 'storeTypeText'");
    target.sfTypeText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sf_type_text, "field 'sfTypeText'"), R.id.sf_type_text, "field 'sfTypeText'");
    // verify_code_image is both a field and a click target, so one lookup feeds both the cast and
    // the listener.
    view = (View) finder.findRequiredView(source, R.id.verify_code_image, "field 'verify_code_image' and method 'onViewClicked'");
    target.verify_code_image = (TextView) finder.castView(view, R.id.verify_code_image, "field 'verify_code_image'");
    // DebouncingOnClickListener drops a second click that comes in quick succession, so a double
    // tap triggers only one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two containers and the submit button have no field, so only a listener is attached to
    // them.
    view = (View) finder.findRequiredView(source, R.id.store_type_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.sf_type_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are nulled. The listeners set in bind and the activity's own state
    // fields are left as they are.
    target.contactText = null;
    target.etPhone = null;
    target.etAddress = null;
    target.etCode = null;
    target.storeTypeText = null;
    target.sfTypeText = null;
    target.verify_code_image = null;
  }
}
