/*
 * Connects MessageListActivity's title bar, load-more list view and pull-to-refresh frame to views
 * found by id during bind, and nulls the three fields in unbind. Each lookup fails with the quoted
 * field name if the view is missing or has another type.
 */
package com.dranolix.ui.activity.message;

import android.view.View;

import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.homepulltorefresh.HomeLoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mToolbar'");
    // The field is called mToolbar but is bound to the same R.id.title view as the other message
    // screens.
    target.mToolbar = finder.<CommonTitleBar>castView(view, R.id.title, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.<HomeLoadMoreListView>castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.<PtrClassicFrameLayout>castView(view, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mListView = null;
    target.mPtrFrameLayout = null;
  }
}
