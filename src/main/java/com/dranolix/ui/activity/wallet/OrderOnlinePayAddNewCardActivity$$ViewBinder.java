/*
 * Wires OrderOnlinePayAddNewCardActivity's title bar, next-step button and card-number text view
 * into its fields by id for ButterKnife. It fails at bind time on a missing or mistyped view and
 * nulls the fields on unbind. The activity registers its own click listeners.
 */
package com.dranolix.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.dranolix.R;

public class OrderOnlinePayAddNewCardActivity$$ViewBinder<T extends OrderOnlinePayAddNewCardActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.titleBar = finder.castView(
                (View) finder.findRequiredView(source, R.id.title, "field 'titleBar'"),
                R.id.title, "field 'titleBar'");
        target.next_step_btn = finder.castView(
                (View) finder.findRequiredView(source, R.id.next_step_btn, "field 'next_step_btn'"),
                R.id.next_step_btn, "field 'next_step_btn'");
        target.bank_id_text = finder.castView(
                (View) finder.findRequiredView(source, R.id.bank_id_text, "field 'bank_id_text'"),
                R.id.bank_id_text, "field 'bank_id_text'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.next_step_btn = null;
        target.bank_id_text = null;
    }
}
