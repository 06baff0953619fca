/*
 * Wires MyFeedbackDetailActivity's @Bind fields and @OnClick handler to the views in its inflated
 * layout. Nine views are assigned to fields. Three clickable views, the next-step button,
 * solve_problem and not_solve_problem, all forward their clicks to the single onViewClicked(View),
 * which tells them apart by id. unbind nulls the fields but leaves the listeners on the views.
 */
package com.dranolix.ui.activity.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.NoScrollGridView;

public class MyFeedbackDetailActivity$$ViewBinder<T extends MyFeedbackDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each clickable view, because the lookup result is needed both for
    // the cast and for attaching the listener.
    View view;
    target.mTitle = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mFirstName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.first_name, "field 'mFirstName'"), R.id.first_name, "field 'mFirstName'");
    target.mFirstFeedbackTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.first_feedback_time, "field 'mFirstFeedbackTime'"), R.id.first_feedback_time, "field 'mFirstFeedbackTime'");
    target.mFirstQuestionText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.first_question_text, "field 'mFirstQuestionText'"), R.id.first_question_text, "field 'mFirstQuestionText'");
    target.mGridView = (NoScrollGridView) finder.castView((View) finder.findRequiredView(source, R.id.grid_view, "field 'mGridView'"), R.id.grid_view, "field 'mGridView'");
    target.mFeedBackContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.feed_back_container, "field 'mFeedBackContainer'"), R.id.feed_back_container, "field 'mFeedBackContainer'");
    target.mBottomContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.bottom_container, "field 'mBottomContainer'"), R.id.bottom_container, "field 'mBottomContainer'");
    target.mInputText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.input_text, "field 'mInputText'"), R.id.input_text, "field 'mInputText'");
    // next_step_btn is both a field and a click source, so its lookup message names both, and the
    // same View is cast for the field and given the listener.
    view = (View) finder.findRequiredView(source, R.id.next_step_btn, "field 'mNextStepBtn' and method 'onViewClicked'");
    target.mNextStepBtn = (TextView) finder.castView(view, R.id.next_step_btn, "field 'mNextStepBtn'");
    // DebouncingOnClickListener ignores further clicks until the main thread runs the re-enable
    // step it posts, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // solve_problem has no field, so only the handler is named and nothing is cast.
    view = (View) finder.findRequiredView(source, R.id.solve_problem, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.not_solve_problem, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the nine fields are cleared; the three listeners still reference target for as long as
    // their views exist.
    target.mTitle = null;
    target.mFirstName = null;
    target.mFirstFeedbackTime = null;
    target.mFirstQuestionText = null;
    target.mGridView = null;
    target.mFeedBackContainer = null;
    target.mBottomContainer = null;
    target.mInputText = null;
    target.mNextStepBtn = null;
  }
}
