/*
 * Attaches the coupon form's views to the fields of a ShopAddCouponActivity and detaches them
 * again. bind looks up each view by id inside source, casts it to the field's type and stores it
 * on target. The two time views also get click listeners that forward to target.onViewClicked.
 * unbind clears the same eight fields, so it only has meaning after bind has run.
 */
package com.dranolix.ui.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;

public class ShopAddCouponActivity$$ViewBinder<T extends com.dranolix.ui.activity.shop.ShopAddCouponActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when an id is absent from source, so
        // every id used here must exist in the layout the activity inflates.
        view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
        target.mToolBar = finder.<CommonTitleBar>castView(view, R.id.tool_bar, "field 'mToolBar'");
        view = finder.findRequiredView(source, R.id.name_text, "field 'mNameText'");
        target.mNameText = finder.<EditText>castView(view, R.id.name_text, "field 'mNameText'");
        view = finder.findRequiredView(source, R.id.amount_text, "field 'mAmountText'");
        target.mAmountText = finder.<TextView>castView(view, R.id.amount_text, "field 'mAmountText'");
        view = finder.findRequiredView(source, R.id.use_range, "field 'mUseRange'");
        target.mUseRange = finder.<EditText>castView(view, R.id.use_range, "field 'mUseRange'");
        view = finder.findRequiredView(source, R.id.total_num, "field 'mTotalNum'");
        target.mTotalNum = finder.<EditText>castView(view, R.id.total_num, "field 'mTotalNum'");
        view = finder.findRequiredView(source, R.id.each_tatal, "field 'mEachTatal'");
        target.mEachTatal = finder.<EditText>castView(view, R.id.each_tatal, "field 'mEachTatal'");
        // The description names both a field and a method because this one view backs both. The
        // same view object is then reused for the click listener below.
        view = finder.findRequiredView(source, R.id.start_time, "field 'mStartTime' and method 'onViewClicked'");
        target.mStartTime = finder.<TextView>castView(view, R.id.start_time, "field 'mStartTime'");
        // DebouncingOnClickListener drops a click that comes right after another, so a fast double
        // tap opens the picker only once. The view is passed through so that onViewClicked can
        // switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.express_time, "field 'mExpressTime' and method 'onViewClicked'");
        target.mExpressTime = finder.<TextView>castView(view, R.id.express_time, "field 'mExpressTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Setting the fields to null lets the activity drop its view references. Any access to
        // these fields after unbind sees null.
        target.mToolBar = null;
        target.mNameText = null;
        target.mAmountText = null;
        target.mUseRange = null;
        target.mTotalNum = null;
        target.mEachTatal = null;
        target.mStartTime = null;
        target.mExpressTime = null;
    }
}
