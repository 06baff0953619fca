/*
 * Connects a WalletWithDrawActivity to its inflated layout. bind looks up each view by resource id
 * through the supplied Finder, casts it to the field's widget type and stores it on the target,
 * then attaches debounced click listeners that send taps to target.onViewClicked. unbind clears
 * the same view fields so the activity stops holding the views. bind must run once the layout
 * exists and before the activity reads any of these fields; the two methods share nothing but the
 * target's fields.
 */
package com.dranolix.ui.activity.wallet;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;

/**
 * The type parameter lets this binder serve WalletWithDrawActivity or any subclass, since it only
 * touches fields and the onViewClicked method declared there.
 */
public class WalletWithDrawActivity$$ViewBinder<T extends WalletWithDrawActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each required lookup throws if the id is absent from source, and each cast throws if the
     * view is not of the field's type, so a layout change that drops or retypes one of these ids
     * fails here rather than later with a null field; the string argument only labels the field or
     * method in that error.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener has to be attached before the
        // next lookup reassigns it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.et_withdraw_fee_text, "field 'mEtWithdrawFeeText'");
        target.mEtWithdrawFeeText = (EditText) finder.castView(view, R.id.et_withdraw_fee_text, "field 'mEtWithdrawFeeText'");
        view = (View) finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
        target.et_pwd = (EditText) finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
        view = (View) finder.findRequiredView(source, R.id.et_withdraw_bank_name, "field 'mEtWithdrawBankName'");
        target.mEtWithdrawBankName = (EditText) finder.castView(view, R.id.et_withdraw_bank_name, "field 'mEtWithdrawBankName'");
        view = (View) finder.findRequiredView(source, R.id.cb_zhifu, "field 'mCbZhifu'");
        target.mCbZhifu = (CheckBox) finder.castView(view, R.id.cb_zhifu, "field 'mCbZhifu'");
        view = (View) finder.findRequiredView(source, R.id.cb_weixin, "field 'mCbWeixin'");
        target.mCbWeixin = (CheckBox) finder.castView(view, R.id.cb_weixin, "field 'mCbWeixin'");
        view = (View) finder.findRequiredView(source, R.id.et_withdraw_real_name, "field 'mEtWithdrawRealName'");
        target.mEtWithdrawRealName = (EditText) finder.castView(view, R.id.et_withdraw_real_name, "field 'mEtWithdrawRealName'");
        view = (View) finder.findRequiredView(source, R.id.et_withdraw_account, "field 'mEtWithdrawAccount'");
        target.mEtWithdrawAccount = (EditText) finder.castView(view, R.id.et_withdraw_account, "field 'mEtWithdrawAccount'");
        view = (View) finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'");
        target.tv_balance = (TextView) finder.castView(view, R.id.tv_balance, "field 'tv_balance'");
        view = (View) finder.findRequiredView(source, R.id.layout_name, "field 'layout_name'");
        target.layout_name = (LinearLayout) finder.castView(view, R.id.layout_name, "field 'layout_name'");
        view = (View) finder.findRequiredView(source, R.id.layout_card, "field 'layout_card'");
        target.layout_card = (LinearLayout) finder.castView(view, R.id.layout_card, "field 'layout_card'");
        view = (View) finder.findRequiredView(source, R.id.layout_bank_name, "field 'mLayoutBankName'");
        target.mLayoutBankName = (LinearLayout) finder.castView(view, R.id.layout_bank_name, "field 'mLayoutBankName'");
        view = (View) finder.findRequiredView(source, R.id.layout_bank_info, "field 'layout_bank_info'");
        target.layout_bank_info = (LinearLayout) finder.castView(view, R.id.layout_bank_info, "field 'layout_bank_info'");
        // rl_weixin is both stored and clickable, which is why its description names the field and
        // the method; the listener goes on the same view that was just cast.
        view = (View) finder.findRequiredView(source, R.id.rl_weixin, "field 'rl_weixin' and method 'onViewClicked'");
        target.rl_weixin = (LinearLayout) finder.castView(view, R.id.rl_weixin, "field 'rl_weixin'");
        // DebouncingOnClickListener forwards a tap through doClick and drops taps that arrive
        // before it re-enables itself, so a fast double tap on confirm does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener calls the one onViewClicked, which switches on the view id, so a
                // new clickable view here also needs a case there.
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_zhifubao, "field 'rl_zhifubao' and method 'onViewClicked'");
        target.rl_zhifubao = (LinearLayout) finder.castView(view, R.id.rl_zhifubao, "field 'rl_zhifubao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_phone, "field 'layout_phone'");
        target.layout_phone = (LinearLayout) finder.castView(view, R.id.layout_phone, "field 'layout_phone'");
        view = (View) finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
        target.etCode = (EditText) finder.castView(view, R.id.et_code, "field 'etCode'");
        // verify_code_image is declared as a TextView, so the cast must stay TextView even though
        // it acts as the send-code button.
        view = (View) finder.findRequiredView(source, R.id.verify_code_image, "field 'verify_code_image' and method 'onViewClicked'");
        target.verify_code_image = (TextView) finder.castView(view, R.id.verify_code_image, "field 'verify_code_image'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_explain, "field 'tv_explain'");
        target.tv_explain = (TextView) finder.castView(view, R.id.tv_explain, "field 'tv_explain'");
        view = (View) finder.findRequiredView(source, R.id.layout_pwd, "field 'layout_pwd'");
        target.layout_pwd = (LinearLayout) finder.castView(view, R.id.layout_pwd, "field 'layout_pwd'");
        // confirm_btn, tv_history and tv_pwd are bound for clicks only and have no field, which is
        // why unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.confirm_btn, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_history, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_pwd, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls the nineteen view fields set in bind; the click listeners stay attached to the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.mEtWithdrawFeeText = null;
        target.et_pwd = null;
        target.mEtWithdrawBankName = null;
        target.mCbZhifu = null;
        target.mCbWeixin = null;
        target.mEtWithdrawRealName = null;
        target.mEtWithdrawAccount = null;
        target.tv_balance = null;
        target.layout_name = null;
        target.layout_card = null;
        target.mLayoutBankName = null;
        target.layout_bank_info = null;
        target.rl_weixin = null;
        target.rl_zhifubao = null;
        target.layout_phone = null;
        target.etCode = null;
        target.verify_code_image = null;
        target.tv_explain = null;
        target.layout_pwd = null;
    }
}
