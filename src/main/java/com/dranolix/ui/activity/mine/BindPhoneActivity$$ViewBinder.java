/*
 * Finds the eight views of the bind-phone screen in the source by resource id and assigns them to
 * the BindPhoneActivity fields. The three clickable views, the two code-request views and the bind
 * button, get a debouncing listener that passes the clicked view to onViewClicked. onViewClicked
 * then tells them apart by id. unbind nulls every field but does not remove the listeners.
 */
package com.dranolix.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    // The same view object is used twice: first it is cast into tvCode, then it is given the click
    // listener. The field and the handler therefore refer to one widget.
    view = finder.findRequiredView(source, R.id.verify_code_image, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = finder.castView(view, R.id.verify_code_image, "field 'tvCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here on belong to the new-number section, which the activity shows or hides
    // as one layout.
    view = finder.findRequiredView(source, R.id.layout_new_phone, "field 'layout_new_phone'");
    target.layout_new_phone = finder.castView(view, R.id.layout_new_phone, "field 'layout_new_phone'");
    view = finder.findRequiredView(source, R.id.et_new_phone, "field 'etNewPhone'");
    target.etNewPhone = finder.castView(view, R.id.et_new_phone, "field 'etNewPhone'");
    view = finder.findRequiredView(source, R.id.et_new_code, "field 'etNewCode'");
    target.etNewCode = finder.castView(view, R.id.et_new_code, "field 'etNewCode'");
    view = finder.findRequiredView(source, R.id.verify_new_code_image, "field 'tvNewCode' and method 'onViewClicked'");
    target.tvNewCode = finder.castView(view, R.id.verify_new_code_image, "field 'tvNewCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bind button shares onViewClicked with both code views. If an id is missing from the
    // layout, findRequiredView throws instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.bt_bind, "field 'bt_bind' and method 'onViewClicked'");
    target.bt_bind = finder.castView(view, R.id.bt_bind, "field 'bt_bind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.layout_new_phone = null;
    target.etNewPhone = null;
    target.etNewCode = null;
    target.tvNewCode = null;
    target.bt_bind = null;
  }
}
