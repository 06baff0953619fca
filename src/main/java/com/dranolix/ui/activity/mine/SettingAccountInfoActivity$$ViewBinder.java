/*
 * Attaches the account-info screen's title bar and text view to the activity's fields. bind finds
 * each one by resource id, fails with the field name if it is missing, and casts it; unbind sets
 * both fields back to null.
 */
package com.dranolix.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;

public class SettingAccountInfoActivity$$ViewBinder<T extends SettingAccountInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.title = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.info_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.info_text, "field 'info_text'"), R.id.info_text, "field 'info_text'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.info_text = null;
  }
}
