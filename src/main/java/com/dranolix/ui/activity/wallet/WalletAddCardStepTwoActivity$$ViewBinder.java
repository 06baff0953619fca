/*
 * Binds WalletAddCardStepTwoActivity's toolbar, card fields, city label and next button, and sends
 * clicks on the city label and the next button to onViewClicked. Each of those two views fills its
 * field and gets its listener from a single lookup. unbind nulls all six fields.
 */
package com.dranolix.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;

public class WalletAddCardStepTwoActivity$$ViewBinder<T extends WalletAddCardStepTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.card_num, "field 'mCardNum'");
    target.mCardNum = finder.castView(view, R.id.card_num, "field 'mCardNum'");
    view = finder.findRequiredView(source, R.id.card_type, "field 'mCardType'");
    target.mCardType = finder.castView(view, R.id.card_type, "field 'mCardType'");
    // The city label works as a button: tapping it opens city selection instead of taking typed
    // input.
    view = finder.findRequiredView(source, R.id.card_city, "field 'mCardCity' and method 'onViewClicked'");
    target.mCardCity = finder.castView(view, R.id.card_city, "field 'mCardCity'");
    // Debounced, which helps keep a double tap from opening the city picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_phone, "field 'mCardPhone'");
    target.mCardPhone = finder.castView(view, R.id.card_phone, "field 'mCardPhone'");
    // One lookup serves both the field and the listener, so the description names both uses for
    // any failure message.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mCardNum = null;
    target.mCardType = null;
    target.mCardCity = null;
    target.mCardPhone = null;
    target.mBtnNext = null;
  }
}
