/*
 * Binds the two RecyclerView fields of a ClassifyFragment to the views with ids mLeftRv and
 * mRightRv in the given source, casting each to RecyclerView, and nulls both fields in unbind so
 * the fragment stops referencing those views.
 */
package com.dranolix.ui.fragment.classify;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dranolix.R;

public class ClassifyFragment$$ViewBinder<T extends ClassifyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source, so the layout must contain
        // both lists.
        view = (View) finder.findRequiredView(source, R.id.mLeftRv, "field 'mLeftRv'");
        target.mLeftRv = (RecyclerView) finder.castView(view, R.id.mLeftRv, "field 'mLeftRv'");
        view = (View) finder.findRequiredView(source, R.id.mRightRv, "field 'mRightRv'");
        target.mRightRv = (RecyclerView) finder.castView(view, R.id.mRightRv, "field 'mRightRv'");
    }

    @Override
    public void unbind(T target) {
        target.mLeftRv = null;
        target.mRightRv = null;
    }
}
