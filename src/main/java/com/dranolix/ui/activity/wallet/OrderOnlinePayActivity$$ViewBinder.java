/*
 * Wires OrderOnlinePayActivity's title bar, list view and new-card row into its fields by id for
 * ButterKnife. It throws at bind time if a view is missing or of the wrong type, and clears those
 * fields on unbind. No click handling is bound here; the activity sets its listeners itself.
 */
package com.dranolix.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.dranolix.R;

public class OrderOnlinePayActivity$$ViewBinder<T extends OrderOnlinePayActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.title = finder.castView(
                (View) finder.findRequiredView(source, R.id.title, "field 'title'"),
                R.id.title, "field 'title'");
        target.list_view = finder.castView(
                (View) finder.findRequiredView(source, R.id.list_view, "field 'list_view'"),
                R.id.list_view, "field 'list_view'");
        target.use_new_card_layout = finder.castView(
                (View) finder.findRequiredView(source, R.id.use_new_card_layout, "field 'use_new_card_layout'"),
                R.id.use_new_card_layout, "field 'use_new_card_layout'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.list_view = null;
        target.use_new_card_layout = null;
    }
}
