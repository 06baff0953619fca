/*
 * Binds the seven views of the recruitment form onto a ShopAddZpxxActivity and releases them
 * again. bind finds each view by id in the source, casts it to the field's declared type and
 * assigns it. Unlike the voucher binder, it attaches no click listeners. unbind sets the same
 * seven fields back to null.
 */
package com.dranolix.ui.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;

public class ShopAddZpxxActivity$$ViewBinder<T extends ShopAddZpxxActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a wrong view type stops binding with an exception that names the quoted
    // field.
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'mNameText'");
    target.mNameText = finder.castView(view, R.id.name_text, "field 'mNameText'");
    view = finder.findRequiredView(source, R.id.amount_text, "field 'mAmountText'");
    target.mAmountText = finder.castView(view, R.id.amount_text, "field 'mAmountText'");
    view = finder.findRequiredView(source, R.id.work_address, "field 'work_address'");
    target.work_address = finder.castView(view, R.id.work_address, "field 'work_address'");
    view = finder.findRequiredView(source, R.id.etEdu, "field 'etEdu'");
    target.etEdu = finder.castView(view, R.id.etEdu, "field 'etEdu'");
    view = finder.findRequiredView(source, R.id.etNum, "field 'etNum'");
    target.etNum = finder.castView(view, R.id.etNum, "field 'etNum'");
    view = finder.findRequiredView(source, R.id.etCompany, "field 'etCompany'");
    target.etCompany = finder.castView(view, R.id.etCompany, "field 'etCompany'");
  }

  @Override
  public void unbind(T target) {
    // After this the activity must not read its form fields, because they stay null until bind
    // runs again.
    target.mToolBar = null;
    target.mNameText = null;
    target.mAmountText = null;
    target.work_address = null;
    target.etEdu = null;
    target.etNum = null;
    target.etCompany = null;
  }
}
