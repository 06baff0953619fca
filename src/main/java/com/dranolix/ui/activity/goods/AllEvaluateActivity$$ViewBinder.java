/*
 * Connects AllEvaluateActivity's five view fields to their views in the layout, and clears them
 * again. bind finds each view by ID through the finder, casts it to the field's type and assigns
 * it. unbind sets the same five fields back to null.
 */
package com.dranolix.ui.activity.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.flowlayout.FlowLayout;
import com.dranolix.customctrls.homepulltorefresh.HomeLoadMoreListView;

public class AllEvaluateActivity$$ViewBinder<T extends AllEvaluateActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is required. The quoted field text names the field in the error if an ID is absent
     * or the view has another type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.flow_container,
                "field 'flow_container'");
        target.flow_container = (FlowLayout) finder.castView(view, R.id.flow_container,
                "field 'flow_container'");
        view = finder.findRequiredView(source, R.id.more_flag_container,
                "field 'more_flag_container'");
        target.more_flag_container = (LinearLayout) finder.castView(view, R.id.more_flag_container,
                "field 'more_flag_container'");
        view = finder.findRequiredView(source, R.id.more_flag,
                "field 'more_flag'");
        target.more_flag = (ImageView) finder.castView(view, R.id.more_flag,
                "field 'more_flag'");
        view = finder.findRequiredView(source, R.id.title,
                "field 'title'");
        target.title = (CommonTitleBar) finder.castView(view, R.id.title,
                "field 'title'");
        // The list_view ID fills the mListView field, so the ID and the field name differ only
        // here.
        view = finder.findRequiredView(source, R.id.list_view,
                "field 'mListView'");
        target.mListView = (HomeLoadMoreListView) finder.castView(view, R.id.list_view,
                "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        target.flow_container = null;
        target.more_flag_container = null;
        target.more_flag = null;
        target.title = null;
        target.mListView = null;
    }
}
