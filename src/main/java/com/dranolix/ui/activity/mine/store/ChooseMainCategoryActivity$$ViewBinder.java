/*
 * Binds the two views that ChooseMainCategoryActivity declares: bind looks up the title bar and
 * grid by id in the given source and casts each one to its field type. unbind sets both fields
 * back to null.
 */
package com.dranolix.ui.activity.mine.store;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;

public class ChooseMainCategoryActivity$$ViewBinder<T extends com.dranolix.ui.activity.mine.store.ChooseMainCategoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Both lookups use findRequiredView, so a layout without either id fails during binding,
        // with the field named in the message.
        target.mTitle = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
        target.mGridView = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.grid_view, "field 'mGridView'"), R.id.grid_view, "field 'mGridView'");
    }

    @Override
    public void unbind(T target) {
        target.mTitle = null;
        target.mGridView = null;
    }
}
