/*
 * Binds the ShopDetailActivity layout to its fields and click handler. bind looks up each view by
 * id in the source, casts it into the matching field on the target, and gives each clickable id a
 * debouncing listener that forwards to target.onViewClick. unbind nulls the same seven fields, so
 * it only undoes bind's field writes. It leaves the click listeners on the views.
 */
package com.dranolix.ui.activity.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;

public class ShopDetailActivity$$ViewBinder<T extends ShopDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails for any id missing from the source, so every id listed here must
     * exist in the inflated layout. The description string names the field or method in that
     * failure message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.root, "field 'root'");
        target.root = finder.castView(view, R.id.root, "field 'root'");
        view = finder.findRequiredView(source, R.id.header_container, "field 'header_container'");
        target.header_container = finder.castView(view, R.id.header_container, "field 'header_container'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.view_pager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
        // The banner field is bound to the header_bg_img id, not to an id named after the field.
        view = finder.findRequiredView(source, R.id.header_bg_img, "field 'mConvenientBanner'");
        target.mConvenientBanner = finder.castView(view, R.id.header_bg_img, "field 'mConvenientBanner'");
        // tv_shop_flow is both a field and a click source, so the same view is cast into the field
        // and then given a listener.
        view = finder.findRequiredView(source, R.id.tv_shop_flow, "field 'tv_shop_flow' and method 'onViewClick'");
        target.tv_shop_flow = finder.castView(view, R.id.tv_shop_flow, "field 'tv_shop_flow'");
        // DebouncingOnClickListener drops a click that arrives right after another one, so a rapid
        // double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'mTvShopName' and method 'onViewClick'");
        target.mTvShopName = finder.castView(view, R.id.tv_shop_name, "field 'mTvShopName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The remaining six ids are click-only: no field is kept, and each view forwards its
        // clicks to onViewClick, which switches on the view id.
        view = finder.findRequiredView(source, R.id.scan_btn_layout, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.goods_classify, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.store_chat, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.show_message_layout, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.store_zpxx, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.store_dpzx, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    /**
     * Clears only the fields set in bind; views bound purely for clicks keep their listeners.
     */
    @Override public void unbind(T target) {
        target.root = null;
        target.header_container = null;
        target.viewpager = null;
        target.tabLayout = null;
        target.mConvenientBanner = null;
        target.tv_shop_flow = null;
        target.mTvShopName = null;
    }
}
