/*
 * Connects the views of the personal information screen to fields of PersonalInformationActivity
 * through ButterKnife. bind looks up each of eleven ids in the given source, casts the view to the
 * field's declared type and stores it on the target; unbind clears the same eleven fields. bind
 * needs a source that already holds these views, and the activity's initEvent and initUser
 * dereference these fields without checks, so they depend on bind having filled them first.
 */
package com.dranolix.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.customctrls.CircleImageView;
import com.dranolix.customctrls.CommonTitleBar;

public class PersonalInformationActivity$$ViewBinder<T extends com.dranolix.ui.activity.mine.PersonalInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.information_my_icon_layout, "field 'information_my_icon_layout'");
    target.information_my_icon_layout = finder.castView(view, R.id.information_my_icon_layout, "field 'information_my_icon_layout'");
    view = finder.findRequiredView(source, R.id.information_my_nickname_layout, "field 'information_my_nickname_layout'");
    target.information_my_nickname_layout = finder.castView(view, R.id.information_my_nickname_layout, "field 'information_my_nickname_layout'");
    view = finder.findRequiredView(source, R.id.information_my_gender_layout, "field 'information_my_gender_layout'");
    target.information_my_gender_layout = finder.castView(view, R.id.information_my_gender_layout, "field 'information_my_gender_layout'");
    view = finder.findRequiredView(source, R.id.information_my_banner, "field 'information_my_banner'");
    target.information_my_banner = finder.castView(view, R.id.information_my_banner, "field 'information_my_banner'");
    view = finder.findRequiredView(source, R.id.information_my_icon, "field 'information_my_icon'");
    target.information_my_icon = finder.castView(view, R.id.information_my_icon, "field 'information_my_icon'");
    view = finder.findRequiredView(source, R.id.information_my_gender_text, "field 'information_my_gender_text'");
    target.information_my_gender_text = finder.castView(view, R.id.information_my_gender_text, "field 'information_my_gender_text'");
    view = finder.findRequiredView(source, R.id.information_my_nickname_text, "field 'information_my_nickname_text'");
    target.information_my_nickname_text = finder.castView(view, R.id.information_my_nickname_text, "field 'information_my_nickname_text'");
    view = finder.findRequiredView(source, R.id.information_my_banner_tip, "field 'information_my_banner_tip'");
    target.information_my_banner_tip = finder.castView(view, R.id.information_my_banner_tip, "field 'information_my_banner_tip'");
    // The field name differs from the id here: the view with id information_my_phone_text lands in
    // tvPhone, and the quoted text names tvPhone so any error points at the field.
    view = finder.findRequiredView(source, R.id.information_my_phone_text, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.information_my_phone_text, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tv_id'");
    target.tv_id = finder.castView(view, R.id.tv_id, "field 'tv_id'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.information_my_icon_layout = null;
    target.information_my_nickname_layout = null;
    target.information_my_gender_layout = null;
    target.information_my_banner = null;
    target.information_my_icon = null;
    target.information_my_gender_text = null;
    target.information_my_nickname_text = null;
    target.information_my_banner_tip = null;
    target.tvPhone = null;
    target.tv_id = null;
  }
}
