/*
 * Connects the store profile screen to its layout. Each view field is found by id and cast to its
 * declared type. Four tappable areas (praise, collect, chat and the phone row) each get a
 * debounced listener that passes the tapped view to onViewClicked, which tells them apart by id.
 * The phone row is bound both as a field and as a click source through a single lookup, and unbind
 * nulls every field.
 */
package com.dranolix.ui.activity.mine.store;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;

public class MyStoreActivity$$ViewBinder<T extends MyStoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when an id is absent from the layout, so a missing view fails at
    // bind time rather than as a null field later on.
    target.mTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mConvenientBanner = finder.castView(finder.findRequiredView(source, R.id.convenient_banner, "field 'mConvenientBanner'"), R.id.convenient_banner, "field 'mConvenientBanner'");
    target.mStoreName = finder.castView(finder.findRequiredView(source, R.id.store_name, "field 'mStoreName'"), R.id.store_name, "field 'mStoreName'");
    target.mStoreAddress = finder.castView(finder.findRequiredView(source, R.id.store_address, "field 'mStoreAddress'"), R.id.store_address, "field 'mStoreAddress'");
    target.mStorePhone = finder.castView(finder.findRequiredView(source, R.id.store_phone, "field 'mStorePhone'"), R.id.store_phone, "field 'mStorePhone'");
    View view;
    // One lookup serves both uses; the description names both the field and the method, so a
    // failure message points at both.
    view = finder.findRequiredView(source, R.id.store_phone_layout, "field 'mStorePhoneLayout' and method 'onViewClicked'");
    target.mStorePhoneLayout = finder.castView(view, R.id.store_phone_layout, "field 'mStorePhoneLayout'");
    // DebouncingOnClickListener ignores further clicks, across all such listeners, until the
    // current click has been handled, so two quick taps produce one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mStoreSaleType = finder.castView(finder.findRequiredView(source, R.id.store_sale_type, "field 'mStoreSaleType'"), R.id.store_sale_type, "field 'mStoreSaleType'");
    target.mLvStoreGoods = finder.castView(finder.findRequiredView(source, R.id.lv_store_goods, "field 'mLvStoreGoods'"), R.id.lv_store_goods, "field 'mLvStoreGoods'");
    target.mStoreDescMark = finder.castView(finder.findRequiredView(source, R.id.store_desc_mark, "field 'mStoreDescMark'"), R.id.store_desc_mark, "field 'mStoreDescMark'");
    target.mSendSpeedMark = finder.castView(finder.findRequiredView(source, R.id.send_speed_mark, "field 'mSendSpeedMark'"), R.id.send_speed_mark, "field 'mSendSpeedMark'");
    target.mServiceAttitudeMark = finder.castView(finder.findRequiredView(source, R.id.service_attitude_mark, "field 'mServiceAttitudeMark'"), R.id.service_attitude_mark, "field 'mServiceAttitudeMark'");
    // These three areas are click sources only; no field holds them.
    view = finder.findRequiredView(source, R.id.store_praise_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_collect, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_chat, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mConvenientBanner = null;
    target.mStoreName = null;
    target.mStoreAddress = null;
    target.mStorePhone = null;
    target.mStorePhoneLayout = null;
    target.mStoreSaleType = null;
    target.mLvStoreGoods = null;
    target.mStoreDescMark = null;
    target.mSendSpeedMark = null;
    target.mServiceAttitudeMark = null;
  }
}
