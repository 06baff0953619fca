/*
 * Connects WalletAddCardStepOneActivity to its inflated layout through ButterKnife. bind looks up
 * each required view by id, casts it into the matching field, and routes clicks on the next button
 * to onViewClicked. unbind clears the fields again. bind must run before the activity reads any of
 * these fields.
 */
package com.dranolix.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;

public class WalletAddCardStepOneActivity$$ViewBinder<T extends WalletAddCardStepOneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so every view bound here must exist in it.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.add_fail_reason, "field 'mAddFailReason'");
    target.mAddFailReason = finder.castView(view, R.id.add_fail_reason, "field 'mAddFailReason'");
    view = finder.findRequiredView(source, R.id.ll_ressue_error, "field 'mLlRessueError'");
    target.mLlRessueError = finder.castView(view, R.id.ll_ressue_error, "field 'mLlRessueError'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'mNameText'");
    target.mNameText = finder.castView(view, R.id.name_text, "field 'mNameText'");
    view = finder.findRequiredView(source, R.id.id_num_text, "field 'mIdNumText'");
    target.mIdNumText = finder.castView(view, R.id.id_num_text, "field 'mIdNumText'");
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, which helps keep a double tap from opening step two twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared, and the click listener stays attached to the button.
    target.mToolbar = null;
    target.mAddFailReason = null;
    target.mLlRessueError = null;
    target.mNameText = null;
    target.mIdNumText = null;
  }
}
