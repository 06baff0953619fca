/*
 * Binds the goods detail screen's views into the activity's fields and routes taps on nine views
 * to one handler, after the parent binder has done its own binding. bind looks up each id in
 * source, casts it into the matching field where there is one, and attaches a debouncing listener
 * that passes the tapped view to onViewClicked. unbind lets the parent clear its part first and
 * then nulls the seven fields set here. The quoted strings name the field or method in the
 * finder's error when a view is missing.
 */
package com.dranolix.ui.activity.goods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;

public class ShopGoodsDetailActivity$$ViewBinder<T extends ShopGoodsDetailActivity> extends BaseShopGoodsDetailActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so the target's inherited views are in place before this
    // class's views are looked up.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws instead of returning null when the id is absent from source, so
    // every id used here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.header_container, "field 'mHeaderContainer'");
    target.mHeaderContainer = finder.castView(view, R.id.header_container, "field 'mHeaderContainer'");
    view = finder.findRequiredView(source, R.id.header1, "field 'mHeaderApphaRl'");
    target.mHeaderApphaRl = finder.castView(view, R.id.header1, "field 'mHeaderApphaRl'");
    view = finder.findRequiredView(source, R.id.head_left_text, "field 'mHeadLeftText' and method 'onViewClicked'");
    target.mHeadLeftText = finder.castView(view, R.id.head_left_text, "field 'mHeadLeftText'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.show_message_layout, "field 'mShowMsgLayout' and method 'onViewClicked'");
    target.mShowMsgLayout = finder.castView(view, R.id.show_message_layout, "field 'mShowMsgLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header, "field 'mHeaderUnAlphaRl'");
    target.mHeaderUnAlphaRl = finder.castView(view, R.id.header, "field 'mHeaderUnAlphaRl'");
    view = finder.findRequiredView(source, R.id.head_left_text1, "field 'mHeadLeftText1' and method 'onViewClicked'");
    target.mHeadLeftText1 = finder.castView(view, R.id.head_left_text1, "field 'mHeadLeftText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views get only a click listener and no field, so the activity knows them
    // only by the id of the tapped view.
    view = finder.findRequiredView(source, R.id.customer_service, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collection_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_cart_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_now_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_right_text, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.show_message_layout1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The parent clears its fields first; nulling these drops the activity's references to the
    // layout's views.
    super.unbind(target);

    target.container = null;
    target.mHeaderContainer = null;
    target.mHeaderApphaRl = null;
    target.mHeadLeftText = null;
    target.mShowMsgLayout = null;
    target.mHeaderUnAlphaRl = null;
    target.mHeadLeftText1 = null;
  }
}
