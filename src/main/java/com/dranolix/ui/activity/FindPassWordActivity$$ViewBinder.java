/*
 * Connects FindPassWordActivity's annotated view fields to the views with matching ids, and clears
 * those fields again. bind looks up each id in the source and casts the view to the field's
 * declared type. unbind sets the same six fields back to null, which is why the activity's
 * countdown handler checks verify_code_image for null before using it.
 */
package com.dranolix.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;

public class FindPassWordActivity$$ViewBinder<T extends FindPassWordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the inflated layout, so every id bound
        // here must exist in find_password_activity.
        view = finder.findRequiredView(source, R.id.next_step_btn, "field 'next_step_btn'");
        target.next_step_btn = finder.castView(view, R.id.next_step_btn, "field 'next_step_btn'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.verify_code_image, "field 'verify_code_image'");
        target.verify_code_image = finder.castView(view, R.id.verify_code_image, "field 'verify_code_image'");
        view = finder.findRequiredView(source, R.id.user_mobile_text, "field 'user_mobile_text'");
        target.user_mobile_text = finder.castView(view, R.id.user_mobile_text, "field 'user_mobile_text'");
        view = finder.findRequiredView(source, R.id.user_password_text, "field 'user_password_text'");
        target.user_password_text = finder.castView(view, R.id.user_password_text, "field 'user_password_text'");
        view = finder.findRequiredView(source, R.id.verify_code_text, "field 'verify_code_text'");
        target.verify_code_text = finder.castView(view, R.id.verify_code_text, "field 'verify_code_text'");
    }

    @Override
    public void unbind(T target) {
        target.next_step_btn = null;
        target.title = null;
        target.verify_code_image = null;
        target.user_mobile_text = null;
        target.user_password_text = null;
        target.verify_code_text = null;
    }
}
