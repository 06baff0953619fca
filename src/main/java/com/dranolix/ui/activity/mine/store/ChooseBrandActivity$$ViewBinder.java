/*
 * Connects ChooseBrandActivity to its layout. bind looks up each required view by id, casts it to
 * the field's type and stores it on the target, then wires the search button to onViewClicked;
 * unbind clears the same four fields.
 */
package com.dranolix.ui.activity.mine.store;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.ui.activity.mine.newgoods.sortlistview.SideBar;

public class ChooseBrandActivity$$ViewBinder<T extends ChooseBrandActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each quoted description names the field or method in the error ButterKnife raises when
        // the id is missing from the layout, so bind fails at once rather than leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.dialog, "field 'mSideBarTip'");
        target.mSideBarTip = finder.castView(view, R.id.dialog, "field 'mSideBarTip'");
        view = finder.findRequiredView(source, R.id.sidebar, "field 'mSidebar'");
        target.mSidebar = finder.castView(view, R.id.sidebar, "field 'mSidebar'");
        view = finder.findRequiredView(source, R.id.search_text_search, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTitle = null;
        target.mListView = null;
        target.mSideBarTip = null;
        target.mSidebar = null;
    }
}
