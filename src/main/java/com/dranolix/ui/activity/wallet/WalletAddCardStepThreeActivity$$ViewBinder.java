/*
 * Binds WalletAddCardStepThreeActivity's toolbar and its four preview images by id. It attaches
 * one click handler to each of the four add buttons and to the next button, and all of them call
 * the same onViewClicked, which tells them apart by view id. unbind clears only the five view
 * fields.
 */
package com.dranolix.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;

public class WalletAddCardStepThreeActivity$$ViewBinder<T extends WalletAddCardStepThreeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // The preview images and the add buttons are separate views: the images show the picked photo,
    // while the matching add ids start picking one.
    view = finder.findRequiredView(source, R.id.id_card_frond, "field 'mIdCardFrond'");
    target.mIdCardFrond = finder.castView(view, R.id.id_card_frond, "field 'mIdCardFrond'");
    view = finder.findRequiredView(source, R.id.id_card_end, "field 'mIdCardEnd'");
    target.mIdCardEnd = finder.castView(view, R.id.id_card_end, "field 'mIdCardEnd'");
    view = finder.findRequiredView(source, R.id.id_card_hold, "field 'mIdCardHold'");
    target.mIdCardHold = finder.castView(view, R.id.id_card_hold, "field 'mIdCardHold'");
    view = finder.findRequiredView(source, R.id.bank_front, "field 'mBankFront'");
    target.mBankFront = finder.castView(view, R.id.bank_front, "field 'mBankFront'");
    // Each button gets its own debouncing listener instance, and a missing id here makes bind fail
    // with the method description.
    view = finder.findRequiredView(source, R.id.id_card_frond_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_card_end_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_card_hold_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_front_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next button starts the upload of all four images, so debouncing here helps keep one tap
    // from starting two uploads.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views once it is unbound.
    target.mToolbar = null;
    target.mIdCardFrond = null;
    target.mIdCardEnd = null;
    target.mIdCardHold = null;
    target.mBankFront = null;
  }
}
