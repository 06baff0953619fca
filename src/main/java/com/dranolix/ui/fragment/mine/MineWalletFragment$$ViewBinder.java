/*
 * Binds the wallet fragment's three amount texts, inner pager and tab layout by id. It also wires
 * the withdraw and top-up buttons to the fragment's onClick through debouncing listeners. Every
 * lookup is a required view, so a layout missing any id fails during bind. Unbind clears only the
 * five fields, because the buttons are not kept in fields.
 */
package com.dranolix.ui.fragment.mine;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.androidkun.xtablayout.XTabLayout;
import com.dranolix.R;

public class MineWalletFragment$$ViewBinder<T extends MineWalletFragment> implements ButterKnife.ViewBinder<T> {
    public MineWalletFragment$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mBalanceText = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, R.id.balance_text, "field 'mBalanceText'"), R.id.balance_text, "field 'mBalanceText'"));
        target.mYesterdayProfit = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, R.id.yesterday_profit_text, "field 'mYesterdayProfit'"), R.id.yesterday_profit_text, "field 'mYesterdayProfit'"));
        target.mAllProfitText = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, R.id.all_profit_text, "field 'mAllProfitText'"), R.id.all_profit_text, "field 'mAllProfitText'"));
        target.mViewPager = (ViewPager)((ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'"), R.id.mViewPager, "field 'mViewPager'"));
        target.xTabLayout = (XTabLayout)((XTabLayout)finder.castView((View)finder.findRequiredView(source, R.id.xTabLayout, "field 'xTabLayout'"), R.id.xTabLayout, "field 'xTabLayout'"));
        // One local variable is reused for both buttons. Each handler passes the clicked view on,
        // so onClick tells the buttons apart by id.
        View view = (View)finder.findRequiredView(source, R.id.withdraw_btn, "method 'onClick'");
        // The ButterKnife debouncing listener drops a click that follows too closely after another
        // before reaching doClick. This keeps a double tap from opening two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.top_up_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * The button listeners set in bind stay on their views, since no field references them here.
     */
    @Override
    public void unbind(T target) {
        target.mBalanceText = null;
        target.mYesterdayProfit = null;
        target.mAllProfitText = null;
        target.mViewPager = null;
        target.xTabLayout = null;
    }
}
