/*
 * Connects the goods detail screen's views to the activity. The base binder runs first, then each
 * view is looked up by id, eight of them are stored in the activity's fields, and clicks on nine
 * views go to the activity's one onViewClicked handler, which tells them apart by id. Unbinding
 * clears the eight fields after the base class clears its own.
 */
package com.dranolix.ui.activity.goods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;

/**
 * The type parameter lets this binder also bind subclasses of GoodsDetailActivity, since every
 * field it sets is reached through target.
 */
public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> extends BaseGoodsDetailActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Runs first so the base activity's fields and listeners are in place before these are
        // added; unbind below keeps the same order.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with an error that quotes the given description when the id is
        // missing from the source view tree, so every id used here must exist in the activity's
        // layout.
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
        view = finder.findRequiredView(source, R.id.header_container, "field 'mHeaderContainer'");
        target.mHeaderContainer = finder.castView(view, R.id.header_container, "field 'mHeaderContainer'");
        view = finder.findRequiredView(source, R.id.head_left_text, "field 'mHeadLeftText' and method 'onViewClicked'");
        target.mHeadLeftText = finder.castView(view, R.id.head_left_text, "field 'mHeadLeftText'");
        // A DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched, so a fast double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.show_message_layout, "field 'mShowMsgLayout' and method 'onViewClicked'");
        target.mShowMsgLayout = finder.castView(view, R.id.show_message_layout, "field 'mShowMsgLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // header1 and header are two copies of the top bar; the activity's scroll handling fades
        // the second one in and out over the first.
        view = finder.findRequiredView(source, R.id.header1, "field 'mHeaderApphaRl'");
        target.mHeaderApphaRl = finder.castView(view, R.id.header1, "field 'mHeaderApphaRl'");
        view = finder.findRequiredView(source, R.id.header, "field 'mHeaderUnAlphaRl'");
        target.mHeaderUnAlphaRl = finder.castView(view, R.id.header, "field 'mHeaderUnAlphaRl'");
        view = finder.findRequiredView(source, R.id.head_left_text1, "field 'mHeadLeftText1' and method 'onViewClicked'");
        target.mHeadLeftText1 = finder.castView(view, R.id.head_left_text1, "field 'mHeadLeftText1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.show_message_layout1, "field 'mShowMsgLayout1' and method 'onViewClicked'");
        target.mShowMsgLayout1 = finder.castView(view, R.id.show_message_layout1, "field 'mShowMsgLayout1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on the views only get a click listener and no field keeps them, which is why
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.customer_service, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.collection_btn, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.add_cart_btn, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.buy_now_btn, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.head_right_text, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Nulls just the eight fields set in bind, so the activity no longer holds those views;
        // the click listeners stay on the views.
        target.container = null;
        target.mHeaderContainer = null;
        target.mHeadLeftText = null;
        target.mShowMsgLayout = null;
        target.mHeaderApphaRl = null;
        target.mHeaderUnAlphaRl = null;
        target.mHeadLeftText1 = null;
        target.mShowMsgLayout1 = null;
    }
}
