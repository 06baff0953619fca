/*
 * Finds the title bar, the consignee name and mobile inputs, the area row, the street-address
 * input and the area label by resource id. Each view is assigned to the CreateAddressActivity
 * field of the same name. No click handlers are set here; the activity wires the title bar and the
 * area row itself in initEvent. unbind nulls all six fields.
 */
package com.dranolix.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;

public class CreateAddressActivity$$ViewBinder<T extends CreateAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.consignee_text, "field 'consignee_text'");
    target.consignee_text = finder.castView(view, R.id.consignee_text, "field 'consignee_text'");
    view = finder.findRequiredView(source, R.id.consignee_mobile_text, "field 'consignee_mobile_text'");
    target.consignee_mobile_text = finder.castView(view, R.id.consignee_mobile_text, "field 'consignee_mobile_text'");
    // The area row is bound as a RelativeLayout, so a view of another type under this id fails in
    // castView.
    view = finder.findRequiredView(source, R.id.address_location_layout, "field 'address_location_layout'");
    target.address_location_layout = finder.castView(view, R.id.address_location_layout, "field 'address_location_layout'");
    view = finder.findRequiredView(source, R.id.address_text, "field 'address_text'");
    target.address_text = finder.castView(view, R.id.address_text, "field 'address_text'");
    view = finder.findRequiredView(source, R.id.address_location_text, "field 'address_location_text'");
    target.address_location_text = finder.castView(view, R.id.address_location_text, "field 'address_location_text'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.consignee_text = null;
    target.consignee_mobile_text = null;
    target.address_location_layout = null;
    target.address_text = null;
    target.address_location_text = null;
  }
}
