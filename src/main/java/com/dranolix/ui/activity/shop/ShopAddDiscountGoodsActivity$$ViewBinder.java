/*
 * Attaches the discount-goods form's views to the fields of a ShopAddDiscountGoodsActivity and
 * detaches them again. bind looks up ten views by id in source, casts each one to its field's type
 * and stores it on target. Three of them also get click listeners that forward to
 * target.onViewClicked: the time text, the selected-goods row and the select-goods prompt.
 * onViewClicked tells them apart by id. unbind sets the same ten fields back to null.
 */
package com.dranolix.ui.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;

public class ShopAddDiscountGoodsActivity$$ViewBinder<T extends com.dranolix.ui.activity.shop.ShopAddDiscountGoodsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail with the quoted field description, so the
        // layout must contain all ten ids.
        view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
        target.mToolBar = finder.<CommonTitleBar>castView(view, R.id.tool_bar, "field 'mToolBar'");
        view = finder.findRequiredView(source, R.id.amount_text, "field 'mAmountText'");
        target.mAmountText = finder.<EditText>castView(view, R.id.amount_text, "field 'mAmountText'");
        view = finder.findRequiredView(source, R.id.goods_intro, "field 'mGoodsIntro'");
        target.mGoodsIntro = finder.<EditText>castView(view, R.id.goods_intro, "field 'mGoodsIntro'");
        view = finder.findRequiredView(source, R.id.min_sell_num, "field 'mMineSellNum'");
        target.mMineSellNum = finder.<EditText>castView(view, R.id.min_sell_num, "field 'mMineSellNum'");
        // The view with id start_time is stored in mExpireTime. The activity's click handler
        // switches on R.id.start_time, so the id and the field must stay paired this way.
        view = finder.findRequiredView(source, R.id.start_time, "field 'mExpireTime' and method 'onViewClicked'");
        target.mExpireTime = finder.<TextView>castView(view, R.id.start_time, "field 'mExpireTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The selected-goods row and the prompt text further down both lead to goods selection.
        // Tapping either one opens the chooser again.
        view = finder.findRequiredView(source, R.id.product_list_item_layout, "field 'mGoodsLayout' and method 'onViewClicked'");
        target.mGoodsLayout = finder.<LinearLayout>castView(view, R.id.product_list_item_layout, "field 'mGoodsLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.product_img, "field 'mGoodsImg'");
        target.mGoodsImg = finder.<ImageView>castView(view, R.id.product_img, "field 'mGoodsImg'");
        view = finder.findRequiredView(source, R.id.product_name, "field 'mGoodsName'");
        target.mGoodsName = finder.<TextView>castView(view, R.id.product_name, "field 'mGoodsName'");
        view = finder.findRequiredView(source, R.id.goods_price, "field 'mGoodsPrice'");
        target.mGoodsPrice = finder.<TextView>castView(view, R.id.goods_price, "field 'mGoodsPrice'");
        view = finder.findRequiredView(source, R.id.select_goods_text, "field 'mSelectGoodsText' and method 'onViewClicked'");
        target.mSelectGoodsText = finder.<TextView>castView(view, R.id.select_goods_text, "field 'mSelectGoodsText'");
        // DebouncingOnClickListener ignores a click that follows another too closely, which keeps
        // a double tap from opening the chooser twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set, so the activity holds no view references
        // afterwards.
        target.mToolBar = null;
        target.mAmountText = null;
        target.mGoodsIntro = null;
        target.mMineSellNum = null;
        target.mExpireTime = null;
        target.mGoodsLayout = null;
        target.mGoodsImg = null;
        target.mGoodsName = null;
        target.mGoodsPrice = null;
        target.mSelectGoodsText = null;
    }
}
