/*
 * Wires the views of SignGetPointActivity's layout into its fields and click handler. bind looks
 * up each id in source with findRequiredView, casts it to the field's declared type and assigns
 * it. Five of the views also get a DebouncingOnClickListener that forwards to the activity's
 * single onViewClick, which then switches on the view id. unbind clears every field that bind set,
 * and the activity's delayed lottery callbacks test for this when they check mLuckyPanel for null.
 * bind must run before any of these fields is read.
 */
package com.dranolix.ui.activity.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.lotteryview.LuckyMonkeyPanelView;

/**
 * The binder writes the activity's package-private fields directly, so it has to stay in the
 * activity's package, and T must be bounded by SignGetPointActivity.
 */
public class SignGetPointActivity$$ViewBinder<T extends SignGetPointActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * target is final because the anonymous click listeners below capture it and call onViewClick
     * on it later.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted field description when the id is missing from
        // the layout. A layout without any of these ids therefore fails here at bind time, not
        // later as a null field.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.toolbar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.ll_calendar, "field 'll_calendar' and method 'onViewClick'");
        target.ll_calendar = finder.castView(view, R.id.ll_calendar, "field 'll_calendar'");
        // The debouncing listener drops repeat clicks that arrive before the main thread
        // re-enables it. This keeps a fast double tap from, for example, toggling the calendar
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The sign button uses the same forwarding. The activity later turns its clicks off with
        // setClickable once today's sign-in is reported, and that change stays in effect because
        // this listener is set only once, at bind time.
        view = finder.findRequiredView(source, R.id.btn_sign, "field 'mBtnSign' and method 'onViewClick'");
        target.mBtnSign = finder.castView(view, R.id.btn_sign, "field 'mBtnSign'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The rule row forwards to onViewClick, which does nothing until the activity's rule
        // request has returned.
        view = finder.findRequiredView(source, R.id.jifen_rule, "field 'jifen_rule' and method 'onViewClick'");
        target.jifen_rule = finder.castView(view, R.id.jifen_rule, "field 'jifen_rule'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.jifen_detail, "field 'jifen_detail' and method 'onViewClick'");
        target.jifen_detail = finder.castView(view, R.id.jifen_detail, "field 'jifen_detail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // mMyScore has no listener, but its text is not only for display: the activity's canStart
        // parses it back as the user's score.
        view = finder.findRequiredView(source, R.id.my_jifen, "field 'mMyScore'");
        target.mMyScore = finder.castView(view, R.id.my_jifen, "field 'mMyScore'");
        view = finder.findRequiredView(source, R.id.arrow_updown, "field 'mArrowUpdown'");
        target.mArrowUpdown = finder.castView(view, R.id.arrow_updown, "field 'mArrowUpdown'");
        view = finder.findRequiredView(source, R.id.sign_calendar, "field 'mSignCalendar'");
        target.mSignCalendar = finder.castView(view, R.id.sign_calendar, "field 'mSignCalendar'");
        // The win-history row is the last of the five clickable views; the remaining views are
        // only written by the activity.
        view = finder.findRequiredView(source, R.id.ll_winhistory, "field 'll_winhistory' and method 'onViewClick'");
        target.ll_winhistory = finder.castView(view, R.id.ll_winhistory, "field 'll_winhistory'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.left_point_tip, "field 'left_point_tip'");
        target.left_point_tip = finder.castView(view, R.id.left_point_tip, "field 'left_point_tip'");
        view = finder.findRequiredView(source, R.id.center_point_tip, "field 'center_point_tip'");
        target.center_point_tip = finder.castView(view, R.id.center_point_tip, "field 'center_point_tip'");
        view = finder.findRequiredView(source, R.id.right_point_tip, "field 'right_point_tip'");
        target.right_point_tip = finder.castView(view, R.id.right_point_tip, "field 'right_point_tip'");
        view = finder.findRequiredView(source, R.id.left_text, "field 'left_text'");
        target.left_text = finder.castView(view, R.id.left_text, "field 'left_text'");
        view = finder.findRequiredView(source, R.id.center_text, "field 'center_text'");
        target.center_text = finder.castView(view, R.id.center_text, "field 'center_text'");
        view = finder.findRequiredView(source, R.id.right_text, "field 'right_text'");
        target.right_text = finder.castView(view, R.id.right_text, "field 'right_text'");
        // The activity registers its start listener on mLuckyPanel and later drives the spin and
        // stop through this field.
        view = finder.findRequiredView(source, R.id.lucky_panel, "field 'mLuckyPanel'");
        target.mLuckyPanel = finder.castView(view, R.id.lucky_panel, "field 'mLuckyPanel'");
        // The view id lucky_des is bound to the field mWebView, which the activity fills with the
        // lottery description from the rule request.
        view = finder.findRequiredView(source, R.id.lucky_des, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.lucky_des, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.indicator_1, "field 'mIndicator1'");
        target.mIndicator1 = finder.castView(view, R.id.indicator_1, "field 'mIndicator1'");
        view = finder.findRequiredView(source, R.id.indicator_2, "field 'mIndicator2'");
        target.mIndicator2 = finder.castView(view, R.id.indicator_2, "field 'mIndicator2'");
        view = finder.findRequiredView(source, R.id.indicator_3, "field 'mIndicator3'");
        target.mIndicator3 = finder.castView(view, R.id.indicator_3, "field 'mIndicator3'");
        view = finder.findRequiredView(source, R.id.progressBar1, "field 'mProgressBar1'");
        target.mProgressBar1 = finder.castView(view, R.id.progressBar1, "field 'mProgressBar1'");
        view = finder.findRequiredView(source, R.id.progressBar2, "field 'mProgressBar2'");
        target.mProgressBar2 = finder.castView(view, R.id.progressBar2, "field 'mProgressBar2'");
        // The measured width of this container is used by the activity to place mIndicator1 along
        // the streak bar.
        view = finder.findRequiredView(source, R.id.progress_bar_container, "field 'progress_bar_container'");
        target.progress_bar_container = finder.castView(view, R.id.progress_bar_container, "field 'progress_bar_container'");
    }

    /**
     * Nulls exactly the 23 fields that bind assigned, in the same order.
     */
    @Override public void unbind(T target) {
        target.mTitleBar = null;
        target.ll_calendar = null;
        target.mBtnSign = null;
        target.jifen_rule = null;
        target.jifen_detail = null;
        target.mMyScore = null;
        target.mArrowUpdown = null;
        target.mSignCalendar = null;
        target.ll_winhistory = null;
        target.left_point_tip = null;
        target.center_point_tip = null;
        target.right_point_tip = null;
        target.left_text = null;
        target.center_text = null;
        target.right_text = null;
        // The activity's postDelayed runnables check this field for null, so they do nothing once
        // unbind has run.
        target.mLuckyPanel = null;
        target.mWebView = null;
        target.mIndicator1 = null;
        target.mIndicator2 = null;
        target.mIndicator3 = null;
        target.mProgressBar1 = null;
        target.mProgressBar2 = null;
        target.progress_bar_container = null;
    }
}
