/*
 * Connects MineCollectionActivity's tab layout, view pager and toolbar to its fields. No click
 * listeners are attached here. unbind sets all three fields back to null. Each lookup is required,
 * so the layout must contain all three ids.
 */
package com.dranolix.ui.activity.mine;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.dranolix.R;

public class MineCollectionActivity$$ViewBinder<T extends MineCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'xTabLayout'");
    target.xTabLayout = finder.castView(view, R.id.tab_layout, "field 'xTabLayout'");
    view = finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.mViewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.xTabLayout = null;
    target.mViewPager = null;
    target.toolbar = null;
  }
}
