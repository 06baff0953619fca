/*
 * Connects ChooseCityActivity to its layout. bind finds each of the eight required views by id,
 * casts it to the field's declared type and assigns it to the target, and unbind sets all eight
 * fields back to null. No click listeners are bound here; row taps are handled by the activity's
 * adapter.
 */
package com.dranolix.ui.activity.mine.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;

public class ChooseCityActivity$$ViewBinder<T extends ChooseCityActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If any id is missing from the layout, findRequiredView raises an error naming the field
        // from the quoted text, so a renamed layout id fails as soon as the screen binds rather
        // than later.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.choose_city_province, "field 'choose_city_province'");
        target.choose_city_province = finder.castView(view, R.id.choose_city_province, "field 'choose_city_province'");
        view = finder.findRequiredView(source, R.id.choose_city_city, "field 'choose_city_city'");
        target.choose_city_city = finder.castView(view, R.id.choose_city_city, "field 'choose_city_city'");
        view = finder.findRequiredView(source, R.id.choose_city_district, "field 'choose_city_district'");
        target.choose_city_district = finder.castView(view, R.id.choose_city_district, "field 'choose_city_district'");
        view = finder.findRequiredView(source, R.id.choose_city_province_line, "field 'choose_city_province_line'");
        target.choose_city_province_line = finder.castView(view, R.id.choose_city_province_line, "field 'choose_city_province_line'");
        view = finder.findRequiredView(source, R.id.choose_city_city_line, "field 'choose_city_city_line'");
        target.choose_city_city_line = finder.castView(view, R.id.choose_city_city_line, "field 'choose_city_city_line'");
        view = finder.findRequiredView(source, R.id.choose_city_district_line, "field 'choose_city_district_line'");
        target.choose_city_district_line = finder.castView(view, R.id.choose_city_district_line, "field 'choose_city_district_line'");
        // The RecyclerView is bound like the other fields; the activity sets its layout manager
        // and adapter afterwards.
        view = finder.findRequiredView(source, R.id.choose_city_listview, "field 'choose_city_listview'");
        target.choose_city_listview = finder.castView(view, R.id.choose_city_listview, "field 'choose_city_listview'");
    }

    @Override
    public void unbind(T target) {
        // After unbind these view fields are null, so a network callback that arrives later would
        // find them null.
        target.title = null;
        target.choose_city_province = null;
        target.choose_city_city = null;
        target.choose_city_district = null;
        target.choose_city_province_line = null;
        target.choose_city_city_line = null;
        target.choose_city_district_line = null;
        target.choose_city_listview = null;
    }
}
