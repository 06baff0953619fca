/*
 * Wires MineWalletActivity's views for ButterKnife. bind stores the three amount text views, the
 * pager and the tab layout into the activity's fields by id, and routes both the withdraw and
 * top-up buttons to the single onClick, which tells them apart by view id. unbind clears the five
 * fields but leaves the button listeners in place.
 */
package com.dranolix.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;

public class MineWalletActivity$$ViewBinder<T extends MineWalletActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup throws if the id is missing from the layout or the view is not the field's
        // type, so a mismatched layout fails here rather than at first use.
        target.mBalanceText = finder.castView(
                (View) finder.findRequiredView(source, R.id.balance_text, "field 'mBalanceText'"),
                R.id.balance_text, "field 'mBalanceText'");
        target.mYesterdayProfit = finder.castView(
                (View) finder.findRequiredView(source, R.id.yesterday_profit_text, "field 'mYesterdayProfit'"),
                R.id.yesterday_profit_text, "field 'mYesterdayProfit'");
        target.mAllProfitText = finder.castView(
                (View) finder.findRequiredView(source, R.id.all_profit_text, "field 'mAllProfitText'"),
                R.id.all_profit_text, "field 'mAllProfitText'");
        target.mViewPager = finder.castView(
                (View) finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'"),
                R.id.mViewPager, "field 'mViewPager'");
        target.xTabLayout = finder.castView(
                (View) finder.findRequiredView(source, R.id.xTabLayout, "field 'xTabLayout'"),
                R.id.xTabLayout, "field 'xTabLayout'");
        ((View) finder.findRequiredView(source, R.id.withdraw_btn, "method 'onClick'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    // Debounced, so clicks that arrive too close together reach onClick once.
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.top_up_btn, "method 'onClick'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.mBalanceText = null;
        target.mYesterdayProfit = null;
        target.mAllProfitText = null;
        target.mViewPager = null;
        target.xTabLayout = null;
    }
}
