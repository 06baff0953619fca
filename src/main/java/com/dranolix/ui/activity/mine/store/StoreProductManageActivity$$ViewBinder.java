/*
 * Binds the product management screen's header, search box, pull-to-refresh frame, list and four
 * status-tab labels onto the activity. It also attaches click listeners to the four tab layouts
 * that route every click to the activity's onViewClicked. The tab layouts get listeners only and
 * no fields, so unbind has nothing of theirs to clear.
 */
package com.dranolix.ui.activity.mine.store;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;
import com.dranolix.customctrls.homepulltorefresh.HomeLoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class StoreProductManageActivity$$ViewBinder<T extends StoreProductManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id throws during bind with the quoted field name in the
    // message, and castView throws if the view is not of the field's declared type.
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.head_left_text, "field 'head_left_text'");
    target.head_left_text = finder.castView(view, R.id.head_left_text, "field 'head_left_text'");
    view = finder.findRequiredView(source, R.id.search_text, "field 'search_text'");
    target.search_text = finder.castView(view, R.id.search_text, "field 'search_text'");
    view = finder.findRequiredView(source, R.id.search_delete_img, "field 'search_delete_img'");
    target.search_delete_img = finder.castView(view, R.id.search_delete_img, "field 'search_delete_img'");
    view = finder.findRequiredView(source, R.id.head_right_text, "field 'head_right_text'");
    target.head_right_text = finder.castView(view, R.id.head_right_text, "field 'head_right_text'");
    view = finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'ptr_frame_layout'");
    target.ptr_frame_layout = finder.castView(view, R.id.ptr_frame_layout, "field 'ptr_frame_layout'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'load_more_list_view_container'");
    target.load_more_list_view_container = finder.castView(view, R.id.load_more_list_view_container, "field 'load_more_list_view_container'");
    view = finder.findRequiredView(source, R.id.search_delete_layout, "field 'search_delete_layout'");
    target.search_delete_layout = finder.castView(view, R.id.search_delete_layout, "field 'search_delete_layout'");
    view = finder.findRequiredView(source, R.id.on_board_text, "field 'mOnBoardText'");
    target.mOnBoardText = finder.castView(view, R.id.on_board_text, "field 'mOnBoardText'");
    view = finder.findRequiredView(source, R.id.off_board_text, "field 'mOffBoardText'");
    target.mOffBoardText = finder.castView(view, R.id.off_board_text, "field 'mOffBoardText'");
    view = finder.findRequiredView(source, R.id.under_passing_text, "field 'mUnderPassingText'");
    target.mUnderPassingText = finder.castView(view, R.id.under_passing_text, "field 'mUnderPassingText'");
    view = finder.findRequiredView(source, R.id.unpassed_text, "field 'mUnpassedText'");
    target.mUnpassedText = finder.castView(view, R.id.unpassed_text, "field 'mUnpassedText'");
    // The four tab containers are looked up only to receive listeners. Their id sets the case that
    // onViewClicked takes, while the highlighted label is one of the text views bound above.
    view = finder.findRequiredView(source, R.id.on_board_layout, "method 'onViewClicked'");
    // ButterKnife's DebouncingOnClickListener drops further clicks until the one being handled has
    // been dispatched, so a rapid double tap on a tab triggers a single reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The off-board tab shares the same target method; onViewClicked distinguishes tabs by
    // view.getId(), not by which listener fired.
    view = finder.findRequiredView(source, R.id.off_board_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The under-review tab is wired like the others; any tab added to the layout needs both a
    // listener here and a case in onViewClicked.
    view = finder.findRequiredView(source, R.id.under_passing_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last of the four tab listeners; p0 is the tab layout itself, which is what onViewClicked
    // switches on.
    view = finder.findRequiredView(source, R.id.unpassed_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Unbinding nulls the twelve bound fields but leaves the tab click listeners on their views, so
   * callbacks that touch these fields must not run after unbind.
   */
  @Override
  public void unbind(T target) {
    target.header = null;
    target.head_left_text = null;
    target.search_text = null;
    target.search_delete_img = null;
    target.head_right_text = null;
    target.ptr_frame_layout = null;
    target.load_more_list_view_container = null;
    target.search_delete_layout = null;
    target.mOnBoardText = null;
    target.mOffBoardText = null;
    target.mUnderPassingText = null;
    target.mUnpassedText = null;
  }
}
