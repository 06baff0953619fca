/*
 * Connects AllReGoodsActivity's refresh layout and grid list to their views, and clears both on
 * unbind. The refresh ID comes from the app's R and the recycler ID from the picture library's R,
 * matching the IDs the activity's annotations use.
 */
package com.dranolix.ui.activity.goods;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.dranolix.R;

public class AllReGoodsActivity$$ViewBinder<T extends AllReGoodsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Both views are required; a missing ID or a wrong view type fails with the quoted field name.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = (SwipeRefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.refresh = null;
        target.recyclerView = null;

    }
}
