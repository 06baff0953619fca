/*
 * Binds the wallet screen's tab layout, pager, toolbar and right-hand text view by id, each as a
 * required view. Unbind clears all four fields.
 */
package com.dranolix.ui.fragment.mine;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.dranolix.R;

public class MineWallet2Activity$$ViewBinder<T extends MineWallet2Activity> implements ButterKnife.ViewBinder<T> {
    public MineWallet2Activity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The tab layout uses the id tab_layout, while the wallet fragment's binder uses
        // xTabLayout for its own tabs.
        target.xTabLayout = (XTabLayout)((XTabLayout)finder.castView((View)finder.findRequiredView(source, R.id.tab_layout, "field 'xTabLayout'"), R.id.tab_layout, "field 'xTabLayout'"));
        target.mViewPager = (ViewPager)((ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'"), R.id.mViewPager, "field 'mViewPager'"));
        target.toolbar = (Toolbar)((Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'"));
        // tv_right is later given the bill label and a click handler by the activity.
        target.tv_right = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'"), R.id.tv_right, "field 'tv_right'"));
    }

    @Override
    public void unbind(T target) {
        target.xTabLayout = null;
        target.mViewPager = null;
        target.toolbar = null;
        target.tv_right = null;
    }
}
