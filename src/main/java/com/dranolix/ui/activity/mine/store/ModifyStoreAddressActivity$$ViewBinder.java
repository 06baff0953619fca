/*
 * Wires the store-address screen's views into its fields and its click handlers. bind looks up
 * each view by resource id in source, casts it to the field's type and assigns it to target. It
 * then attaches click listeners to the locate and set-location buttons, and both listeners call
 * target.onViewClicked. unbind clears the six view fields again, so bind must run before the
 * activity touches those fields.
 */
package com.dranolix.ui.activity.mine.store;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;

public class ModifyStoreAddressActivity$$ViewBinder<T extends ModifyStoreAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws, naming the quoted field, when the id is missing from the
        // layout, so a renamed or removed view fails at bind time instead of leaving a null field.
        target.mTitleBar = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitleBar'"), R.id.title, "field 'mTitleBar'");
        target.address_area_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.address_area_layout, "field 'address_area_layout'"), R.id.address_area_layout, "field 'address_area_layout'");
        target.address_area_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.address_area_text, "field 'address_area_text'"), R.id.address_area_text, "field 'address_area_text'");
        target.detail_address_text = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.detail_address_text, "field 'detail_address_text'"), R.id.detail_address_text, "field 'detail_address_text'");
        target.modify_store_address_btn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.modify_store_address_btn, "field 'modify_store_address_btn'"), R.id.modify_store_address_btn, "field 'modify_store_address_btn'");
        target.mMapView = (MapView) finder.castView((View) finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'"), R.id.bmapView, "field 'mMapView'");
        // One local View is reused for both buttons and no field keeps them, so unbind has nothing
        // to clear for these two.
        View view;
        view = (View) finder.findRequiredView(source, R.id.my_location_btn, "method 'onViewClicked'");
        // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.set_location_btn, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are dropped here; the listeners set on the two buttons stay
        // attached to their views.
        target.mTitleBar = null;
        target.address_area_layout = null;
        target.address_area_text = null;
        target.detail_address_text = null;
        target.modify_store_address_btn = null;
        target.mMapView = null;
    }
}
