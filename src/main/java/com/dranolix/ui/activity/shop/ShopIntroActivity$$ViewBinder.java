/*
 * Binds ShopIntroActivity's title bar, tab indicator and pager, and routes clicks on the
 * customer-service and dial-phone views to onViewClicked. Each required lookup fails when its id
 * is missing from the source.
 */
package com.dranolix.ui.activity.shop;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;
import com.google.android.material.tabs.TabLayout;

public class ShopIntroActivity$$ViewBinder<T extends ShopIntroActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mTitle = finder.castView((View)finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mIndicator = finder.castView((View)finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'"), R.id.indicator, "field 'mIndicator'");
    target.mViewPager = finder.castView((View)finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
    View view;
    // Both click targets reuse the one local variable and call the same onViewClicked, which tells
    // them apart by view id. DebouncingOnClickListener drops a second click that arrives while the
    // first is still being handled.
    view = (View)finder.findRequiredView(source, R.id.customer_service_text, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.dial_phone_text, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the three fields are nulled; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mIndicator = null;
    target.mViewPager = null;
  }
}
