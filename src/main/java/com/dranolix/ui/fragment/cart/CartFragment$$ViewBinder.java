/*
 * Connects CartFragment's bound fields and its single click handler to views looked up in the
 * given source, following ButterKnife's ViewBinder contract. bind runs when
 * CartFragment.onCreateView calls ButterKnife.bind, and unbind runs from CartFragment.onDestroy.
 * Every lookup uses findRequiredView, so a missing id fails at bind time, and the description
 * string names the field or method involved. Five views (three buttons and two check layouts)
 * forward clicks to onViewClicked, which tells them apart by view id.
 */
package com.dranolix.ui.fragment.cart;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The bound type is T extends CartFragment, so a subclass of the fragment can reuse this binder
 * with the same fields.
 */
public class CartFragment$$ViewBinder<T extends CartFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView converts the found view to the field's declared type; the id and description are
    // passed so a type mismatch can report which field failed.
    target.mTitleBar = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitleBar'"), R.id.title, "field 'mTitleBar'");
    target.header = finder.castView(finder.findRequiredView(source, R.id.header, "field 'header'"), R.id.header, "field 'header'");
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'mRefreshLayout'"), R.id.ptr_frame_layout, "field 'mRefreshLayout'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'mRecyclerView'"), R.id.list_view, "field 'mRecyclerView'");
    target.mCartLayout = finder.castView(finder.findRequiredView(source, R.id.cart_layout, "field 'mCartLayout'"), R.id.cart_layout, "field 'mCartLayout'");
    target.mProgressView = finder.castView(finder.findRequiredView(source, R.id.progressView, "field 'mProgressView'"), R.id.progressView, "field 'mProgressView'");
    target.mLoadingEmpty = finder.castView(finder.findRequiredView(source, R.id.loading_empty_view, "field 'mLoadingEmpty'"), R.id.loading_empty_view, "field 'mLoadingEmpty'");
    target.mLoadingEmptyMsg = finder.castView(finder.findRequiredView(source, R.id.loading_empty_msg_text, "field 'mLoadingEmptyMsg'"), R.id.loading_empty_msg_text, "field 'mLoadingEmptyMsg'");
    // One local is reused for each view that needs both a field and a listener, so the instance
    // stored in the field is the same one that gets the click listener.
    View view;
    view = finder.findRequiredView(source, R.id.loading_empty_btn, "field 'mLoadingEmptyBtn' and method 'onViewClicked'");
    target.mLoadingEmptyBtn = finder.castView(view, R.id.loading_empty_btn, "field 'mLoadingEmptyBtn'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, which
    // passes the clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBalanceView = finder.castView(finder.findRequiredView(source, R.id.balance_view, "field 'mBalanceView'"), R.id.balance_view, "field 'mBalanceView'");
    target.mBallanceAllBtn = finder.castView(finder.findRequiredView(source, R.id.balance_all_check_btn, "field 'mBallanceAllBtn'"), R.id.balance_all_check_btn, "field 'mBallanceAllBtn'");
    target.mBalanceAmount = finder.castView(finder.findRequiredView(source, R.id.total_amount_integer, "field 'mBalanceAmount'"), R.id.total_amount_integer, "field 'mBalanceAmount'");
    view = finder.findRequiredView(source, R.id.balance_btn, "field 'mBalanceBtn' and method 'onViewClicked'");
    target.mBalanceBtn = finder.castView(view, R.id.balance_btn, "field 'mBalanceBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDeleteView = finder.castView(finder.findRequiredView(source, R.id.delete_view, "field 'mDeleteView'"), R.id.delete_view, "field 'mDeleteView'");
    target.mDeleteAllBtn = finder.castView(finder.findRequiredView(source, R.id.delete_all_check_btn, "field 'mDeleteAllBtn'"), R.id.delete_all_check_btn, "field 'mDeleteAllBtn'");
    view = finder.findRequiredView(source, R.id.delete_btn, "field 'mDeleteBtn' and method 'onViewClicked'");
    target.mDeleteBtn = finder.castView(view, R.id.delete_btn, "field 'mDeleteBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two select-all layouts have no field, only a listener, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.balance_all_check_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_all_check_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets each of the sixteen bound fields to null so the fragment keeps no view references; the
   * click listeners attached in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.header = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mCartLayout = null;
    target.mProgressView = null;
    target.mLoadingEmpty = null;
    target.mLoadingEmptyMsg = null;
    target.mLoadingEmptyBtn = null;
    target.mBalanceView = null;
    target.mBallanceAllBtn = null;
    target.mBalanceAmount = null;
    target.mBalanceBtn = null;
    target.mDeleteView = null;
    target.mDeleteAllBtn = null;
    target.mDeleteBtn = null;
  }
}
