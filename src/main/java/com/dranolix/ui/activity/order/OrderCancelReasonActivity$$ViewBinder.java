/*
 * Binds the cancel screen's title bar, reason input and order-number text by id, and routes clicks
 * on the next-step button to onViewClicked. The click goes through ButterKnife's
 * DebouncingOnClickListener, which ignores further clicks until the first has been handled, so a
 * quick double tap does not send two cancel requests.
 */
package com.dranolix.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;

public class OrderCancelReasonActivity$$ViewBinder<T extends com.dranolix.ui.activity.order.OrderCancelReasonActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.input_text, "field 'mInputText'");
        target.mInputText = finder.castView(view, R.id.input_text, "field 'mInputText'");
        view = finder.findRequiredView(source, R.id.order_sn, "field 'mOrderSn'");
        target.mOrderSn = finder.castView(view, R.id.order_sn, "field 'mOrderSn'");
        // This id is looked up only to attach the listener, so the description names the method
        // instead of a field.
        view = finder.findRequiredView(source, R.id.next_step_btn, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the three fields are cleared; the click listener stays on the button view.
        target.mTitle = null;
        target.mInputText = null;
        target.mOrderSn = null;
    }
}
