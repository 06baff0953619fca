/*
 * Binds the goods-collection fragment's refresh layout and list by id, failing if either view is
 * missing, and clears both fields on unbind.
 */
package com.dranolix.ui.fragment.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.dranolix.R;

public class CollectionGoodsFragment$$ViewBinder<T extends CollectionGoodsFragment> implements ButterKnife.ViewBinder<T> {
    public CollectionGoodsFragment$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.refresh = (SwipeRefreshLayout)((SwipeRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'"));
        // The list id comes from the picture library's R class, not the app's. This matches the
        // fragment's own binding, which imports that R.
        target.recyclerView = (RecyclerView)((RecyclerView)finder.castView((View)finder.findRequiredView(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'"), com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'"));
    }

    @Override
    public void unbind(T target) {
        target.refresh = null;
        target.recyclerView = null;
    }
}
