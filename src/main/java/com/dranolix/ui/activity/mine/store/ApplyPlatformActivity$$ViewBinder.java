/*
 * Connects the fifteen view fields of ApplyPlatformActivity to the views in its layout, and clears
 * them again later. bind runs one lookup-then-cast pair per field, each pairing a resource id with
 * the field that plays that role. unbind sets the same fields back to null. Each description
 * string names its field, and ButterKnife puts it in the error it raises when a view is missing or
 * has the wrong type. The order of the pairs has no effect on the result.
 */
package com.dranolix.ui.activity.mine.store;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.NoScrollListView;

/**
 * The type parameter is bounded by ApplyPlatformActivity, so the same binder also fills these
 * inherited fields on a subclass instance.
 */
public class ApplyPlatformActivity$$ViewBinder<T extends ApplyPlatformActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // view is reused as a scratch holder for each lookup before the cast result is stored on
        // target.
        View view;
        // findRequiredView raises an error instead of returning null when the id is not found
        // under source, so every field is non-null once bind returns.
        view = finder.findRequiredView(source, R.id.tv_ruzhuqiye, "field 'mTvRuzhuqiye'");
        // castView casts to the type of the field being assigned, here TextView, and reports the
        // same field description if the view is of another class.
        target.mTvRuzhuqiye = finder.castView(view, R.id.tv_ruzhuqiye, "field 'mTvRuzhuqiye'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tv_apply_num, "field 'mTvApplyNum'");
        target.mTvApplyNum = finder.castView(view, R.id.tv_apply_num, "field 'mTvApplyNum'");
        view = finder.findRequiredView(source, R.id.tv_contact_style, "field 'tv_contact_style'");
        target.tv_contact_style = finder.castView(view, R.id.tv_contact_style, "field 'tv_contact_style'");
        view = finder.findRequiredView(source, R.id.tv_contact_persion, "field 'mTvContactPersion'");
        target.mTvContactPersion = finder.castView(view, R.id.tv_contact_persion, "field 'mTvContactPersion'");
        view = finder.findRequiredView(source, R.id.nianfei_select, "field 'mNianfeiSelect'");
        target.mNianfeiSelect = finder.castView(view, R.id.nianfei_select, "field 'mNianfeiSelect'");
        view = finder.findRequiredView(source, R.id.ck_tongyi, "field 'mCkTongyi'");
        target.mCkTongyi = finder.castView(view, R.id.ck_tongyi, "field 'mCkTongyi'");
        view = finder.findRequiredView(source, R.id.ck_chengruo, "field 'mCkChengruo'");
        target.mCkChengruo = finder.castView(view, R.id.ck_chengruo, "field 'mCkChengruo'");
        view = finder.findRequiredView(source, R.id.tv_tijiaoshenqing, "field 'mTvTijiaoshenqing'");
        target.mTvTijiaoshenqing = finder.castView(view, R.id.tv_tijiaoshenqing, "field 'mTvTijiaoshenqing'");
        view = finder.findRequiredView(source, R.id.tv_vip_tec_fee, "field 'mTvVipTecFee'");
        target.mTvVipTecFee = finder.castView(view, R.id.tv_vip_tec_fee, "field 'mTvVipTecFee'");
        view = finder.findRequiredView(source, R.id.vip_container, "field 'mVipContainer'");
        target.mVipContainer = finder.castView(view, R.id.vip_container, "field 'mVipContainer'");
        view = finder.findRequiredView(source, R.id.vip_tec_fee_sel, "field 'mVipTecFeeSel'");
        target.mVipTecFeeSel = finder.castView(view, R.id.vip_tec_fee_sel, "field 'mVipTecFeeSel'");
        view = finder.findRequiredView(source, R.id.vip_level_sel, "field 'mVipLevelSel'");
        target.mVipLevelSel = finder.castView(view, R.id.vip_level_sel, "field 'mVipLevelSel'");
        view = finder.findRequiredView(source, R.id.level_container, "field 'mLevelContainer'");
        target.mLevelContainer = finder.castView(view, R.id.level_container, "field 'mLevelContainer'");
        view = finder.findRequiredView(source, R.id.tv_apply_contract, "field 'mTvApplyContract'");
        target.mTvApplyContract = finder.castView(view, R.id.tv_apply_contract, "field 'mTvApplyContract'");
    }

    @Override
    public void unbind(T target) {
        target.mTvRuzhuqiye = null;
        target.title = null;
        target.mTvApplyNum = null;
        target.tv_contact_style = null;
        target.mTvContactPersion = null;
        target.mNianfeiSelect = null;
        target.mCkTongyi = null;
        target.mCkChengruo = null;
        target.mTvTijiaoshenqing = null;
        target.mTvVipTecFee = null;
        target.mVipContainer = null;
        target.mVipTecFeeSel = null;
        target.mVipLevelSel = null;
        target.mLevelContainer = null;
        target.mTvApplyContract = null;
    }
}
