/*
 * Binds the order-confirmation screen's views to the activity's fields by layout id, and clears
 * them again on unbind. bind looks up each id through the Finder as a required view, casts it to
 * the field's type and stores it on the target. The create-order button also gets a click listener
 * that calls onViewClicked on the target. unbind nulls the same eight fields so the target no
 * longer holds its views after teardown.
 */
package com.dranolix.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;

public class OrderConfirmActivity$$ViewBinder<T extends OrderConfirmActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTitle = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
        target.mListView = finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'mListView'"), R.id.list_view, "field 'mListView'");
        target.mTotalAmountText = finder.castView((View) finder.findRequiredView(source, R.id.total_amount_text, "field 'mTotalAmountText'"), R.id.total_amount_text, "field 'mTotalAmountText'");
        // The button is kept in a local because it is used twice, for the field and for the click
        // listener. Its description names both uses, so a missing view is reported against each.
        View view = (View) finder.findRequiredView(source, R.id.create_order_btn, "field 'mCreateOrderBtn' and method 'onViewClicked'");
        target.mCreateOrderBtn = finder.castView(view, R.id.create_order_btn, "field 'mCreateOrderBtn'");
        // DebouncingOnClickListener ignores a second tap that arrives right after the first, so a
        // double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.mContentView = finder.castView((View) finder.findRequiredView(source, R.id.content_view, "field 'mContentView'"), R.id.content_view, "field 'mContentView'");
        target.mUnionContainer = finder.castView((View) finder.findRequiredView(source, R.id.union_container, "field 'mUnionContainer'"), R.id.union_container, "field 'mUnionContainer'");
        target.mOrderType = finder.castView((View) finder.findRequiredView(source, R.id.order_type, "field 'mOrderType'"), R.id.order_type, "field 'mOrderType'");
        target.mShippingFeeTip = finder.castView((View) finder.findRequiredView(source, R.id.shipping_fee_tip, "field 'mShippingFeeTip'"), R.id.shipping_fee_tip, "field 'mShippingFeeTip'");
    }

    @Override
    public void unbind(T target) {
        target.mTitle = null;
        target.mListView = null;
        target.mTotalAmountText = null;
        target.mCreateOrderBtn = null;
        target.mContentView = null;
        target.mUnionContainer = null;
        target.mOrderType = null;
        target.mShippingFeeTip = null;

    }

}
