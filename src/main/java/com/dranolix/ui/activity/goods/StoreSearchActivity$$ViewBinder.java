/*
 * Binds the search screen's view fields to the inflated layout and releases them again. bind looks
 * up seventeen views by resource id and assigns each one to the matching field of the target
 * activity. unbind nulls the same seventeen fields, so the two methods must list the same fields.
 */
package com.dranolix.ui.activity.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.dranolix.R;

/**
 * T is bounded by StoreSearchActivity so the binder can write that activity's package-private
 * fields directly, which is why it sits in the same package as the activity.
 */
public class StoreSearchActivity$$ViewBinder<T extends StoreSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each view is first found as a plain View and then cast to the field's type, so a missing
        // id and a wrong widget type fail in separate steps, each reporting the quoted field
        // description.
        View view;
        // findRequiredView fails when the id is absent from source instead of returning null, so
        // every field assigned below is non-null once bind returns.
        view = finder.findRequiredView(source, R.id.search_text, "field 'mSearchText'");
        target.mSearchText = finder.castView(view, R.id.search_text, "field 'mSearchText'");
        view = finder.findRequiredView(source, R.id.header, "field 'layout_head'");
        target.layout_head = finder.castView(view, R.id.header, "field 'layout_head'");
        view = finder.findRequiredView(source, R.id.back_layout, "field 'back_layout'");
        target.back_layout = finder.castView(view, R.id.back_layout, "field 'back_layout'");
        view = finder.findRequiredView(source, R.id.red_point, "field 'mMsgRedDotTip'");
        target.mMsgRedDotTip = finder.castView(view, R.id.red_point, "field 'mMsgRedDotTip'");
        view = finder.findRequiredView(source, R.id.mSrlRefresh, "field 'mPtrLayout'");
        // castView's target type is inferred from the field it is assigned to, here the
        // pull-to-refresh frame, so the widget declared in the layout for this id must be that
        // type or the cast fails at bind time.
        target.mPtrLayout = finder.castView(view, R.id.mSrlRefresh, "field 'mPtrLayout'");
        view = finder.findRequiredView(source, R.id.mlistview, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.mlistview, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.comprehensive_sort_layout, "field 'comprehensive_sort_layout'");
        target.comprehensive_sort_layout = finder.castView(view, R.id.comprehensive_sort_layout, "field 'comprehensive_sort_layout'");
        view = finder.findRequiredView(source, R.id.price_layout, "field 'price_layout'");
        target.price_layout = finder.castView(view, R.id.price_layout, "field 'price_layout'");
        view = finder.findRequiredView(source, R.id.ll_locatiom, "field 'll_locatiom'");
        target.ll_locatiom = finder.castView(view, R.id.ll_locatiom, "field 'll_locatiom'");
        view = finder.findRequiredView(source, R.id.ll_first, "field 'll_first'");
        target.ll_first = finder.castView(view, R.id.ll_first, "field 'll_first'");
        view = finder.findRequiredView(source, R.id.comprehensive_sort_text, "field 'mCommonSortText'");
        target.mCommonSortText = finder.castView(view, R.id.comprehensive_sort_text, "field 'mCommonSortText'");
        view = finder.findRequiredView(source, R.id.sale_amount_text, "field 'mSaleSortText'");
        target.mSaleSortText = finder.castView(view, R.id.sale_amount_text, "field 'mSaleSortText'");
        view = finder.findRequiredView(source, R.id.sift_text, "field 'mFilterText'");
        target.mFilterText = finder.castView(view, R.id.sift_text, "field 'mFilterText'");
        view = finder.findRequiredView(source, R.id.city_text, "field 'mCitySortText'");
        target.mCitySortText = finder.castView(view, R.id.city_text, "field 'mCitySortText'");
        view = finder.findRequiredView(source, R.id.comprehensive_sort_triangle, "field 'mCommonIndicator'");
        target.mCommonIndicator = finder.castView(view, R.id.comprehensive_sort_triangle, "field 'mCommonIndicator'");
        view = finder.findRequiredView(source, R.id.city_triangle, "field 'mCityIndicator'");
        target.mCityIndicator = finder.castView(view, R.id.city_triangle, "field 'mCityIndicator'");
        view = finder.findRequiredView(source, R.id.header_container, "field 'header_container'");
        target.header_container = finder.castView(view, R.id.header_container, "field 'header_container'");
    }

    @Override
    public void unbind(T target) {
        target.mSearchText = null;
        target.layout_head = null;
        target.back_layout = null;
        target.mMsgRedDotTip = null;
        target.mPtrLayout = null;
        target.mListView = null;
        target.comprehensive_sort_layout = null;
        target.price_layout = null;
        target.ll_locatiom = null;
        target.ll_first = null;
        target.mCommonSortText = null;
        target.mSaleSortText = null;
        target.mFilterText = null;
        target.mCitySortText = null;
        target.mCommonIndicator = null;
        target.mCityIndicator = null;
        target.header_container = null;
    }
}
