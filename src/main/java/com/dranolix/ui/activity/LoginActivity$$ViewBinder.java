/*
 * Copies the eight views of the login layout into LoginActivity's fields, and clears those fields
 * again. bind finds each id in source through the Finder, casts the view to the field's widget
 * type and stores it on target. The quoted string names the field in the error ButterKnife raises
 * when a view is missing or has the wrong type. unbind sets the same eight fields to null, so bind
 * must run before the activity uses any of them.
 */
package com.dranolix.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranolix.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails instead of returning null, so a layout without this id stops
        // binding at once rather than leaving the field empty.
        target.login_activity_btn = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.login_activity_btn, "field 'login_activity_btn'"), R.id.login_activity_btn, "field 'login_activity_btn'"));
        target.find_password_text = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.find_password_text, "field 'find_password_text'"), R.id.find_password_text, "field 'find_password_text'"));
        target.register_text = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.register_text, "field 'register_text'"), R.id.register_text, "field 'register_text'"));
        target.user_name_text = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.user_name_text, "field 'user_name_text'"), R.id.user_name_text, "field 'user_name_text'"));
        target.user_password_text = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.user_password_text, "field 'user_password_text'"), R.id.user_password_text, "field 'user_password_text'"));
        target.wx_login = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.wx_login, "field 'wx_login'"), R.id.wx_login, "field 'wx_login'"));
        target.ll_phone_login = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_phone_login, "field 'll_phone_login'"), R.id.ll_phone_login, "field 'll_phone_login'"));
        // onClick reads this checkbox to decide whether WeChat login may start.
        target.cb_agreement = ((CheckBox)finder.castView((View)finder.findRequiredView(source, R.id.cb_agreement, "field 'cb_agreement'"), R.id.cb_agreement, "field 'cb_agreement'"));
    }

    @Override
    public void unbind(T target) {
        // Dropping these references lets the views be released with the layout; the activity must
        // not touch the fields after this.
        target.login_activity_btn = null;
        target.find_password_text = null;
        target.register_text = null;
        target.user_name_text = null;
        target.user_password_text = null;
        target.wx_login = null;
        target.ll_phone_login = null;
        target.cb_agreement = null;
    }
}
