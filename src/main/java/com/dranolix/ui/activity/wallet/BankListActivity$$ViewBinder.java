/*
 * Wires BankListActivity's views for ButterKnife. bind looks up the title bar, list and
 * pull-to-refresh frame in the source by id and stores them in the activity's fields, and hooks
 * clicks on the add-card row to onViewClicked. unbind clears those three fields again.
 */
package com.dranolix.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;

public class BankListActivity$$ViewBinder<T extends BankListActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent from the layout, and castView throws when
        // the view found is not the field's type, so a mismatched layout fails at bind time rather
        // than at first use.
        target.mTitle = finder.castView(
                (View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"),
                R.id.title, "field 'mTitle'");
        target.mListView = finder.castView(
                (View) finder.findRequiredView(source, R.id.list_view, "field 'mListView'"),
                R.id.list_view, "field 'mListView'");
        target.mPtrFrameLayout = finder.castView(
                (View) finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'"),
                R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
        ((View) finder.findRequiredView(source, R.id.ll_add_banklist, "method 'onViewClicked'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    // Debounced, so clicks that follow one another too closely reach onViewClicked
                    // only once.
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the click listener set in bind stays on the view.
        target.mTitle = null;
        target.mListView = null;
        target.mPtrFrameLayout = null;
    }
}
