/*
 * Copies the three views that MyFeedbackActivity marks with @Bind out of the inflated layout into
 * its fields, and clears them again in unbind.
 */
package com.dranolix.ui.activity.feedback;

import android.view.View;

import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.homepulltorefresh.HomeLoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyFeedbackActivity$$ViewBinder<T extends MyFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is absent from source, using the quoted text to name the
    // field in the message; castView then checks the view's type before it is assigned.
    target.mToolbar = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mListView = (HomeLoadMoreListView) finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'mListView'"), R.id.list_view, "field 'mListView'");
    target.mPtrFrameLayout = (PtrClassicFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'"), R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be released while the activity object itself lives
    // on.
    target.mToolbar = null;
    target.mListView = null;
    target.mPtrFrameLayout = null;
  }
}
